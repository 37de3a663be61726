package com.garnerel.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It binds the shared preference handles the other screens read, then opens
 * MainActivity for a logged-in driver or LoginActivity otherwise, and finishes.
 * "loginpref" holds the session (token, driver id, logged, duty, task started, location, selected
 * dates); "mypref" holds the device and profile data, the task-screen and history keys and the
 * alert-sound setting, and survives logout.
 */
public class SplashScreenActivity extends AppCompatActivity {

    // "loginpref"
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences loginPref;
    public static SharedPreferences loginPrefs;
    public static SharedPreferences loginPreferences;
    public static SharedPreferences datePreferences;

    // "mypref"
    public static SharedPreferences myPref;
    public static SharedPreferences appPrefs;
    public static SharedPreferences historyPreferences;
    public static SharedPreferences profilePreferences;
    public static SharedPreferences userPreferences;
    public static SharedPreferences taskPreferences;
    public static SharedPreferences supportPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences login = getSharedPreferences("loginpref", MODE_PRIVATE);
        preferences = login;
        sharedPreferences = login;
        loginPref = login;
        loginPrefs = login;
        loginPreferences = login;
        datePreferences = login;

        SharedPreferences my = getSharedPreferences("mypref", MODE_PRIVATE);
        myPref = my;
        appPrefs = my;
        historyPreferences = my;
        profilePreferences = my;
        userPreferences = my;
        taskPreferences = my;
        supportPreferences = my;

        if (loginPreferences.getString("loggedKey", "").equalsIgnoreCase("true")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
