/*
 * Runs a screen that lets a signed-in user change their password by sending the current, new and
 * confirmation passwords to the server. The submit handler trims the three inputs and checks them
 * locally in a fixed order: non-empty, new password at least six characters, new and confirmation
 * equal, network reachable. Only when all of these pass does it call callChangePasswordApi. That
 * method reads the password fields the handler just stored, so the handler must fill them before
 * the call. The Retrofit callback then either shows a success dialog that closes the screen, shows
 * a server validation message, opens the logout dialog on 401, or falls back to a generic
 * connection error.
 */
package com.garnerel.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garnerel.Model.ChangePasswordModel;
import com.garnerel.R;

import org.json.JSONObject;

import retrofit2.Response;

import app.driver.DriverApi;
import app.driver.RetrofitClient;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;

public class ChangePassword extends BaseActivity {
    // vars declarations
    private LinearLayout backArrow;
    private Button submitButton;
    /**
     * Written by the submit handler on each tap and read by callChangePasswordApi, so they always
     * hold the most recently submitted values.
     */
    private String apiToken, currentPassword, newPassword, confirmPassword;
    TextView currentPasswordError, newPasswordError;
    private TextInputLayout currentPasswordLayout, newPasswordLayout, confirmPasswordLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password1);
        // ui binding
        backArrow = findViewById(R.id.pwd_back_arrow);

        // Closes the screen without sending anything, discarding whatever was typed.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        currentPasswordLayout = findViewById(R.id.et_currentpwd);
        newPasswordLayout = findViewById(R.id.et_newPassword);
        confirmPasswordLayout = findViewById(R.id.et_confirmPassword);
        currentPasswordError = findViewById(R.id.tv_currentPasswordError);
        newPasswordError = findViewById(R.id.tv_newPasswordError);
        RelativeLayout rl_pwd = findViewById(R.id.rl_pwd);
        // ui functionality
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means whitespace-only input counts as empty, and padded input is sent
                // without its padding, e.g. "  abc123 " is sent as "abc123".
                currentPassword = currentPasswordLayout.getEditText().getText().toString().trim();
                newPassword = newPasswordLayout.getEditText().getText().toString().trim();
                confirmPassword = confirmPasswordLayout.getEditText().getText().toString().trim();
                // Only the first failing check shows a message. Every error snackbar here is built
                // the same way: anchored on rl_pwd, long duration, white text on the
                // snackbar_alert colour.
                if (currentPassword.isEmpty()) {
                    Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.enter_current_pwd), Snackbar.LENGTH_LONG);
                    View sbView = snackbar_error.getView();
                    snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar_error.show();
                } else if (newPassword.isEmpty()) {

                    Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.enter_new_pwd), Snackbar.LENGTH_LONG);
                    View sbView = snackbar_error.getView();
                    snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar_error.show();

                } else if (confirmPassword.isEmpty()) {

                    Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.enter_confirm_pwd), Snackbar.LENGTH_LONG);
                    View sbView = snackbar_error.getView();
                    snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar_error.show();

                } else {
                    // Only the new password is length-checked, after trimming: "abc12" (5 chars)
                    // is rejected and "abc123" (6) passes. The confirmation needs no separate
                    // check because it must equal the new password.
                    if (newPassword.length() < 6) {
                        Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.pwd_mustbe_6), Snackbar.LENGTH_LONG);
                        View sbView = snackbar_error.getView();
                        snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                        sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar_error.show();

                    } else {
                        // String.equals is case-sensitive, so "Secret1" and "secret1" do not
                        // match.
                        if (newPassword.equals(confirmPassword)) {
                            // When offline no request is made, and the button stays enabled so the
                            // user can retry.
                            if (isNetworkAvailable()) {
                                callChangePasswordApi();
                            } else {
                                Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                                View sbView = snackbar_error.getView();
                                snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                                snackbar_error.show();
                            }
                        } else {
                            currentPasswordError.setVisibility(View.GONE);
                            newPasswordError.setVisibility(View.GONE);
                            Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.pwd_not_match), Snackbar.LENGTH_LONG);
                            View sbView = snackbar_error.getView();
                            snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                            sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                            snackbar_error.show();

                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the stored passwords with the saved token. Disabling the button first blocks a second
     * submission while the request is in flight. onFailure and the 422 branch re-enable it. On 200
     * it stays disabled and shows "Done" until the dialog closes the screen.
     */
    private void callChangePasswordApi() {
        // If no token has been stored, the empty-string default is sent as the token.
        apiToken = SplashScreenActivity.sharedPreferences.getString("apitokenKey", "");
        submitButton.setEnabled(false);
        submitButton.setText(getResources().getString(R.string.please_wait));
        DriverApi driverApi = RetrofitClient.getRetrofit().create(DriverApi.class);


        // Also sends the send_language string resource, so the request carries the language of the
        // current locale's resources. enqueue runs the request asynchronously, and on Android
        // Retrofit delivers the callback on the main thread, so it can touch views directly.
        driverApi.changePassword(apiToken, currentPassword, newPassword, confirmPassword, getString(R.string.send_language)).enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> apiCall, Response<ChangePasswordModel> response) {
                // isSuccessful only means an HTTP 2xx response. The outcome is then decided by the
                // status code inside the body, so a 2xx response can still carry a 422 validation
                // result.
                if (response.isSuccessful()) {
                    Log.e("change_pwd", new Gson().toJson(response.body()));
                    // The body's status code is turned into a string and compared as text against
                    // "200" and "422".
                    String s_status = response.body().getStatusCode().toString();

                    if (s_status.equalsIgnoreCase("200")) {
                        String s_message = response.body().getData().getMessage().toString();
                        String s_text = "Done";
                        submitButton.setText(s_text);
                        // The dialog cannot be cancelled, so the OK button is the only way out. It
                        // dismisses the dialog and finishes the activity.
                        final Dialog dialog = new Dialog(ChangePassword.this, R.style.CustomAlertDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.change_pwd_dialog);
                        // Starts from the dialog window's current attributes and overrides only
                        // size and gravity, so the dialog wraps its content and sits centred.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setAttributes(layoutParams);

                        //ui binding
                        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
                        TextView tv_ok = dialog.findViewById(R.id.tv_Ok);
                        tv_msg.setText(s_message);
                        //actions
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    } else if (s_status.equalsIgnoreCase("422")) {
                        // A 422 body carries per-field messages. The current-password message
                        // takes priority; the new-password message is shown only when the
                        // current-password one is null.
                        String s_currentPassword_error = response.body().getError().getCurrent_password();
                        String s_newPassword_error = response.body().getError().getNew_password();
                        submitButton.setEnabled(true);
                        submitButton.setText(getResources().getString(R.string.save));
                        if (s_currentPassword_error != null) {
                            Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), s_currentPassword_error, Snackbar.LENGTH_LONG);
                            View sbView = snackbar_error.getView();
                            snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                            sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                            snackbar_error.show();

                            currentPasswordError.setVisibility(View.GONE);
                            newPasswordError.setVisibility(View.GONE);
                            currentPasswordError.setText(s_currentPassword_error);
                        } else {
                            Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), s_newPassword_error, Snackbar.LENGTH_LONG);
                            View sbView = snackbar_error.getView();
                            snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                            sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                            snackbar_error.show();

                            currentPasswordError.setVisibility(View.GONE);
                            newPasswordError.setVisibility(View.GONE);
                            newPasswordError.setText(s_newPassword_error);
                        }
                    } else {
                        // Any other body status falls back to the generic failure handling. The
                        // null throwable is harmless because onFailure never reads it.
                        onFailure(apiCall, null);
                    }
                } else {
                    try {
                        JSONObject jObjError = null;
                        // Non-2xx responses carry their details in the error body, which is parsed
                        // as JSON to read its status_code field.
                        jObjError = new JSONObject(response.errorBody().string());
                        String s_statusCode_error = jObjError.get("status_code").toString();
                        // A 401 status triggers the app-wide logout dialog. Any other status, or an
                        // error body that is missing or not JSON, is handled as a failed request.
                        if (s_statusCode_error.equalsIgnoreCase("401")) {
                            // Hands the session-expiry handling to MainActivity.showLogoutDialog,
                            // using this activity as the context.
                            MainActivity.showLogoutDialog(ChangePassword.this);
                        } else {
                            onFailure(apiCall, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(apiCall, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> apiCall, Throwable th) {
                submitButton.setEnabled(true);
                submitButton.setText(getResources().getString(R.string.save));
                Snackbar snackbar_error = Snackbar.make(findViewById(R.id.rl_pwd), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                View sbView = snackbar_error.getView();
                snackbar_error.setTextColor(Color.parseColor("#FFFFFFFF"));
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                snackbar_error.show();

            }
        });

    }

    /**
     * Returns true only when an active network exists and reports both available and connected. It
     * returns false when there is no active network (null info), and also when any exception is
     * thrown, after logging its message.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable()
                    && netInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }
}
