/*
 * Lets a user ask the server to reset a forgotten password by email. onCreate fills the email
 * field from the saved login preferences and wires up the back arrow and the submit button.
 * submitForgetPassword checks for a connection and a non-empty address, then sends the address and
 * the language string through Retrofit. A reply whose body status is 200 opens a modal dialog, and
 * its OK button closes the screen. Every other outcome restores the submit button and shows an
 * alert-coloured Snackbar on the rl_forgetpwd layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.driver.DriverApi;
import app.driver.RetrofitClient;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Model.ForgetPasswordModel;
import com.garnerel.R;

import retrofit2.Response;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;

public class ForgetPasswordActivity extends BaseActivity {

    ImageView backArrowImage;
    EditText emailInput;
    Button submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        backArrowImage = findViewById(R.id.forget_back_arrow);
        emailInput = findViewById(R.id.et_forget_pwd);
        submitButton = findViewById(R.id.btn_submit);
        RelativeLayout rl_forgetpwd = (RelativeLayout) findViewById(R.id.rl_forgetpwd);



        /** Setting OnClick Listeners*/
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.this.finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForgetPassword();
            }
        });


        // The read from SplashScreenActivity.userPreferences is guarded, so a failure only prints
        // the stack trace and leaves the field as the layout set it.
        try {
            /** Getting Saved Email from Login Saved Credentials Shared Preferences */
            String email = SplashScreenActivity.userPreferences.getString("emailKey", "");

            // An empty saved value leaves the field blank. Both branches call setText, so once the
            // read succeeds any text the layout preset is replaced.
            if (!email.equalsIgnoreCase("")) {
                emailInput.setText(email);
            } else {
                emailInput.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void submitForgetPassword() {
        // The text is sent exactly as typed, with no trimming, so a field holding only spaces
        // passes the isEmpty check below and reaches the server.
        String emailString = emailInput.getText().toString();

        /** Check Network Connectivity*/
        if (hasNetworkConnection()) {
            if (!emailString.isEmpty()) {
                // Disabling the button blocks a second request while one is pending. Every answer
                // but a "200" turns it back on.
                submitButton.setEnabled(false);
                submitButton.setText(getResources().getString(R.string.please_wait));

                /** Sending Request on API*/
                RetrofitClient.getRetrofit().create(DriverApi.class).forgotPassword(emailString,getString(R.string.send_language))
                        .enqueue(new Callback<ForgetPasswordModel>() {
                            @Override
                            public void onResponse(Call<ForgetPasswordModel> call, Response<ForgetPasswordModel> response) {
                                // isSuccessful only means an HTTP 2xx reply. The server's own
                                // status code inside the body is checked separately, so a 2xx
                                // reply can still carry an error message.
                                if (response.isSuccessful()) {
                                    Log.e("forget", new Gson().toJson(response.body()));
                                    // The status is turned into text before the comparison, so the
                                    // check works on its string form whatever type getStatusCode
                                    // returns.
                                    String statusCode = response.body().getStatusCode().toString();
                                    if (statusCode.equalsIgnoreCase("200")) {
                                        String message = response.body().getData().getMessage().toString();
                                        // On success the button stays disabled and shows the done
                                        // label, because the dialog that follows finishes the
                                        // activity.
                                        submitButton.setText(R.string.done);
                                        /** Show success dialog. */
                                        showSuccessDialog(message);
                                    } else {
                                        submitButton.setEnabled(true);
                                        submitButton.setText(getResources().getString(R.string.submit));

                                        /** Snackbar Message if other result code than 200*/
                                        String message = response.body().getError().getMessage().toString();
                                        // This case is a 2xx reply whose body status is not 200.
                                        // The shown text comes from the body's error object rather
                                        // than a fixed string.
                                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_forgetpwd), message, Snackbar.LENGTH_LONG);
                                        // White text on the snackbar_alert background is set
                                        // separately on each Snackbar in this file, so a style
                                        // change has to be made in every copy.
                                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                        View view = snackbar.getView();
                                        view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                                        snackbar.show();
                                    }
                                } else {
                                    // A non-2xx reply reuses the failure path with a null
                                    // Throwable. onFailure does not read t, so it only restores
                                    // the button and shows the connection message.
                                    onFailure(call, null);
                                }
                            }

                            @Override
                            public void onFailure(Call<ForgetPasswordModel> call, Throwable t) {
                                // No reply reached the app, or a non-2xx one did, so the button is
                                // restored and a connection message is shown.
                                submitButton.setEnabled(true);
                                submitButton.setText(getResources().getString(R.string.submit));
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_forgetpwd), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                View view = snackbar.getView();
                                view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                                snackbar.show();
                            }
                        });
            } else {
                /** Enter Email Snackbar Message */
                Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_forgetpwd), getResources().getString(R.string.enter_email), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                View view = snackbar.getView();
                view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                snackbar.show();
            }
        } else {
            /**Network Check Snackbar Message*/
            Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_forgetpwd), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
            View view = snackbar.getView();
            view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
            snackbar.show();
        }
    }

    /******
     * show success dialog.
     ***********/
    private void showSuccessDialog(String msg) {
        // The CustomAlertDialog style themes the dialog. requestWindowFeature has to run before
        // setContentView, because Android rejects window features once content is set.
        final Dialog dialog = new Dialog(ForgetPasswordActivity.this, R.style.CustomAlertDialog);
        //Remove Titlebar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and taps outside do nothing. The OK text
        // is the only way out, and it also finishes this activity.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.forget_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps the theme's other settings. Only the size
        // and gravity change, which gives a centred dialog sized to its layout.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        TextView tv_Ok = (TextView) dialog.findViewById(R.id.tv_Ok);
        tv_msg.setText(msg);
        tv_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ForgetPasswordActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when an active network exists and is both available and connected. If
     * there is no active network, it returns false. Any exception while querying
     * ConnectivityManager is logged and also gives false.
     */
    public boolean hasNetworkConnection() {
        boolean haveConnect = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected())
                haveConnect = true;
            return haveConnect;

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
