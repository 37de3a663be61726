package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Model.LogoutModel;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import de.hdodenhof.circleimageview.CircleImageView;

import app.driver.DriverApi;
import app.driver.RetrofitClient;

import org.json.JSONObject;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class MyProfileActivity extends BaseActivity {

    CircleImageView profileImage;
    TextView phoneText, emailText, nameText, addressText;
    LinearLayout backArrow, logoutButton, addressLayout;

    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(MyProfileActivity.this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.logout_alert);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tv_logout = (TextView) dialog.findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_logout.setEnabled(false);
                if (isNetworkAvailable()) {
                    String apitoken = SplashScreenActivity.preferences.getString("apitokenKey", "");
                    String driverId = SplashScreenActivity.preferences.getString("driveridKey", "");
                    DriverApi api = RetrofitClient.getRetrofit().create(DriverApi.class);
                    api.logout(apitoken, driverId, "en").enqueue(new Callback<LogoutModel>() {

                        @Override
                        public void onFailure(Call<LogoutModel> apiCall, Throwable t) {
                            tv_logout.setEnabled(true);
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_profile), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                            snackbar.show();
                        }

                        @Override
                        public void onResponse(Call<LogoutModel> apiCall, Response<LogoutModel> response) {

                            tv_logout.setEnabled(true);
                            if (response.isSuccessful() ) {
                                dialog.dismiss();
                                Log.e("logout",new com.google.gson.Gson().toJson(response.body()));
                                if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {

                                    try {
                                        SharedPreferences.Editor loggedEditor = SplashScreenActivity.preferences.edit();
                                        loggedEditor.putString("loggedKey", "false");
                                        loggedEditor.commit();

                                        SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        clearPreferencesAndWorkers();
                                        clearLocalDatabase();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (ServiceClass.timer != null){
                                        ServiceClass.timer.cancel();
                                        ServiceClass.timer = null;
                                    }

                                    Intent i = new Intent(MyProfileActivity.this, ServiceClass.class);
                                    stopService(i);
                                    if (notificationManager != null) {
                                        notificationManager.cancel(35);
                                    }
                                    if (alertNotificationManager != null) {
                                        alertNotificationManager.cancel(12);
                                    }
                                    Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {

                                    if(ServiceClass.timer != null){
                                        ServiceClass.timer.cancel();
                                    }
                                    Intent i = new Intent(MyProfileActivity.this, ServiceClass.class);
                                    stopService(i);
                                    Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String code = jObjError.get("status_code").toString();
                                    if (code.equalsIgnoreCase("401")) {
                                        SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                                        editor.putString("loggedKey", "false");
                                        editor.commit();

                                        Intent i = new Intent(MyProfileActivity.this, ServiceClass.class);
                                        stopService(i);
                                        Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    tv_logout.setEnabled(true);
                    Snackbar snackbar1 = Snackbar.make(findViewById(R.id.ll_profile), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar1.setTextColor(Color.parseColor("#FFFFFFFF")).getView().setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar1.show();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadProfileData() {
        String apitoken = SplashScreenActivity.preferences.getString("apitokenKey", "");
        String driverId = SplashScreenActivity.preferences.getString("driveridKey", "");
        String name = SplashScreenActivity.profilePreferences.getString("nameKey", "");
        String email = SplashScreenActivity.profilePreferences.getString("emailKey", "");
        String phone = SplashScreenActivity.profilePreferences.getString("phoneKey", "");
        String address = SplashScreenActivity.profilePreferences.getString("addressKey", "");
        String imgUrl = SplashScreenActivity.profilePreferences.getString("userimageKey", "");

        nameText.setText(name);
        emailText.setText(email);
        phoneText.setText(phone);


        if (address.equalsIgnoreCase("")){
            addressLayout.setVisibility(View.GONE);
        }else {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(address);
        }

        Glide.with(getApplicationContext()).load(imgUrl).apply(new RequestOptions().override(300, 300)).into(profileImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile);
            profileImage = (CircleImageView) findViewById(R.id.myProfileImage);
            nameText = (TextView) findViewById(R.id.et_Name);
            emailText = (TextView) findViewById(R.id.et_email);
            phoneText = (TextView) findViewById(R.id.et_phone);
            LinearLayout lnroot = (LinearLayout) findViewById(R.id.ll_profile);
            addressText = (TextView) findViewById(R.id.et_address);

            backArrow = (LinearLayout) findViewById(R.id.profile_back_arrow);
            logoutButton = (LinearLayout) findViewById(R.id.tv_logout);
            addressLayout = (LinearLayout) findViewById(R.id.ll_address);

            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLogoutDialog();
                }
            });

            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            SplashScreenActivity.profilePreferences = getSharedPreferences("mypref", 0);
            loadProfileData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(keepScreenOnSetting.equalsIgnoreCase("On")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void clearPreferencesAndWorkers() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                LoginActivity.database.getTaskDao().deleteAllNotifications();
                return null;
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void clearLocalDatabase() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                LoginActivity.database.getTaskDao().deleteAllTasks();
                return null;
            }
        }.execute();
    }

    public boolean isNetworkAvailable() {
        boolean available = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(MyProfileActivity.this.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                available = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return available;
    }

}
