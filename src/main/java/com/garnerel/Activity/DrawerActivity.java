/*
 * Runs the driver's drawer screen, where menu rows open the profile, history, password,
 * announcement, notification and settings screens and a switch takes the driver on or off duty.
 * Each toggle sends a request through DriverApi, and only a reply whose body status code reads
 * "200" stores "online" or "offline" under ondutyKey in SplashScreenActivity.preferences and
 * starts or stops ServiceClass. Any other outcome puts the switch back through restoreDuty.
 * onResume redraws the switch from ondutyKey, and a local broadcast receiver changes it when a
 * duty-status event arrives. Going off duty is refused while the started-task flag, which
 * updateTaskStatus refreshes from the Room database, reads "true".
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.room.Room;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.DB.MyDatabase;
import com.garnerel.Model.NotificationList;
import com.garnerel.Model.OnlineOfflineModel;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.driver.DriverApi;
import app.driver.GpsEnabler;
import app.driver.LocationService;
import app.driver.RetrofitClient;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Duty state shows in the switch and the dutyStatusView label and is stored under ondutyKey. Only
 * a confirmed server reply writes that preference; the broadcast receiver, onResume and
 * restoreDuty change only the views.
 */
public class DrawerActivity extends BaseActivity {

    /**
     * Filled from supportPreferences in the support click handler just before sendSupportEmail
     * reads it, so it holds whatever address was read last.
     */
    private String supportEmail;

    /**
     * Built anew by each updateLocation call and only read there.
     */
    private LocationService gpsTracker;

    /**
     * Text form of the last fix read in updateLocation, also copied to latitudeKey and
     * longitudeKey.
     */
    String latitude;
    String longitude;
    /**
     * Static so other classes can check it; true from onStart until onStop.
     */
    public static boolean isActivityVisible;

    public TextView dutyStatusView;

    public SwitchCompat onlineSwitch;

    // True while onResume or restoreOnDuty sets the switch, so the listener does not take that
    // for a toggle by the driver.
    private boolean settingSwitch;

    private TextView settingsView;

    private TextView historyView;

    private TextView changePasswordView;

    private TextView supportView;

    private TextView announcementsView;

    /**
     * Static so loadNotificationCount's background task can write to it by class name; each
     * onCreate points it at that activity's badge view.
     */
    public static TextView notificationCountText;

    /**
     * The user icon and profile rows both lead to MyProfileActivity; the close row returns to
     * MainActivity.
     */
    LinearLayout userIconLayout, closeDrawerLayout, profileLayout, notificationLayout;

    /**
     * Registered in onResume and removed in onPause, so it only updates the screen while the
     * activity is in the foreground.
     */
    private BroadcastReceiver dutyStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "1" means on duty. Any other value but GPSReceiver's "GPS" is treated as off duty,
            // which stops ServiceClass and cancels its timer.
            String dutystatus = intent.getStringExtra("OnlineStatus");
            intent.getStringExtra("message_notify");

            // For example, OnlineStatus "1" shows on duty, "0" stops the service and shows off
            // duty, and "GPS" (in any case) leaves everything as it is.
            if (dutystatus.equalsIgnoreCase("1")) {
                if (DrawerActivity.this.dutyStatusView == null) {
                    return;
                }
                DrawerActivity.this.dutyStatusView.setText(getResources().getString(R.string.on_duty));
                onlineSwitch.setChecked(true);
            } else if (!dutystatus.equalsIgnoreCase("GPS")) {
                // The service is stopped before the view check, so it stops even when the label is
                // missing and the early return skips the switch.
                Intent stopIntent = new Intent(getApplicationContext(), ServiceClass.class);
                stopService(stopIntent);

                if (ServiceClass.timer != null)
                    ServiceClass.timer.cancel();

                if (DrawerActivity.this.dutyStatusView == null) {
                    return;
                }
                DrawerActivity.this.dutyStatusView.setText(getResources().getString(R.string.offduty));
                onlineSwitch.setChecked(false);
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity; MainActivity is then started explicitly, so
        // back leads to it the same way the close row does.
        Intent intent = new Intent(DrawerActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_drawer);
        userIconLayout = (LinearLayout) findViewById(R.id.UserIcon);
        historyView = (TextView) findViewById(R.id.tv_History);
        changePasswordView = (TextView) findViewById(R.id.tv_changepwd);
        closeDrawerLayout = (LinearLayout) findViewById(R.id.closeDrawerActivity);
        onlineSwitch = (SwitchCompat) findViewById(R.id.switch_online);
        LinearLayout drawerLayout = (LinearLayout) findViewById(R.id.drawer);
        settingsView = (TextView) findViewById(R.id.tv_settings);
        dutyStatusView = (TextView) findViewById(R.id.tv_onoffduty);
        supportView = (TextView) findViewById(R.id.tv_support);
        notificationLayout = (LinearLayout) findViewById(R.id.ll_notification);
        notificationCountText = (TextView) findViewById(R.id.tv_totalCartItemCount);
        announcementsView = findViewById(R.id.tv_announcements);
        profileLayout = (LinearLayout) findViewById(R.id.ll_profile);

        // The database is built once and kept in LoginActivity.database.
        // updateTaskStatus and loadNotificationCount read through that static field.
        if (LoginActivity.database == null)
            LoginActivity.database = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, "app_db").fallbackToDestructiveMigration().build();

        closeDrawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        userIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(DrawerActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                } else {
                    // Duration 0 is Snackbar.LENGTH_LONG; most warnings in this class repeat this
                    // white-on-alert styling.
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer), getResources().getString(R.string.check_network_connect), 0);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }

            }
        });

        // Same as the user icon: the profile opens only with a network, otherwise a warning
        // snackbar shows.
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(DrawerActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer), getResources().getString(R.string.check_network_connect), 0);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        // Change password and notifications keep this activity on the stack, while announcements
        // and settings finish it.
        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, ChangePassword.class);
                startActivity(intent);
            }
        });

        announcementsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, AnnouncementActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Decides on each toggle by the driver whether to ask the server, refuse, or put the
        // switch back; the network is checked first in both directions.
        onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (settingSwitch)
                    return;
                // updateTaskStatus finishes in the background after this handler returns, so the
                // istaskstartedKey read further down holds what the query started in onResume
                // wrote, not the result of this call.
                updateTaskStatus();
                // Turning on with a network shows on duty at once and sends the request, and
                // requestOnline puts the switch back if the server refuses. With no network the
                // switch returns to off and nothing is sent.
                if (checked) {
                    if (isNetworkAvailable()) {
                        onlineSwitch.setChecked(true);
                        dutyStatusView.setText(getResources().getString(R.string.on_duty));
                        requestOnline();
                    } else {
                        onlineSwitch.setChecked(false);
                        dutyStatusView.setText(getResources().getString(R.string.offduty));
                    }
                } else if (isNetworkAvailable()) {
                    SharedPreferences preferences1 = SplashScreenActivity.preferences;
                    String stringExtra1 = preferences1.getString("ondutyKey", "");
                    SharedPreferences preferences2 = SplashScreenActivity.preferences;
                    String stringExtra2 = preferences2.getString("istaskstartedKey", "");
                    if (stringExtra1.equalsIgnoreCase("online") && stringExtra2.equalsIgnoreCase("true")) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer), getResources().getString(R.string.Cannot_offduty), 0);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();
                        onlineSwitch.setChecked(true);
                        dutyStatusView.setText(getResources().getString(R.string.on_duty));
                    } else {
                        onlineSwitch.setChecked(false);
                        dutyStatusView.setText(getResources().getString(R.string.offduty));
                        requestOffline();
                    }
                } else {
                    // Without a network the switch goes back on and the driver is asked to check
                    // the connection, so no off-duty request is attempted.
                    onlineSwitch.setChecked(true);
                    dutyStatusView.setText(getResources().getString(R.string.on_duty));
                    Snackbar snackbar2 = Snackbar.make(findViewById(R.id.drawer), getResources().getString(R.string.check_network_connect), 0);
                    snackbar2.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView2 = snackbar2.getView();
                    snackBarView2.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar2.show();
                }
            }
        });

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification list opens with or without a network.
                Intent intent = new Intent(DrawerActivity.this, NotificationUpdatedListActivity.class);
                startActivity(intent);


            }
        });

        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History needs a network, just like the profile rows.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(DrawerActivity.this, HistoryActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer), getResources().getString(R.string.check_network_connect), 0);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }

            }
        });

        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Settings replaces this screen by finishing it after the start.
                Intent intent = new Intent(DrawerActivity.this, SettingsActivity.class);
                startActivity(intent);
                finish();

            }
        });

        supportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read again on every tap, so a value saved later under
                // supportemailKey is picked up. It has to be set before sendSupportEmail builds
                // the mailto link.
                supportEmail = SplashScreenActivity.supportPreferences.getString("supportemailKey", "");
                sendSupportEmail();
            }
        });

        // Location is read once per creation, not on each resume.
        updateLocation();
    }


    /**
     * Runs the task query off the main thread and stores the answer as the text "true" or "false"
     * under istaskstartedKey, which the off-duty check in the switch listener reads. Example: two
     * rows returned for the statuses "4" and "5" give "true", and no rows give "false".
     */
    @SuppressLint("StaticFieldLeak")
    private void updateTaskStatus() {
        new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... strings) {
                return LoginActivity.database.getTaskDao().getTasksByStatuses("4", "5");
            }

            @Override
            protected void onPostExecute(List<Task> TaskList) {
                Log.e("task_started", new Gson().toJson(TaskList));
                if (TaskList.size() != 0) {
                    // commit writes synchronously, so the flag is on disk before onPostExecute
                    // returns.
                    SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                    editor.putString("istaskstartedKey", "true");
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor2 = SplashScreenActivity.preferences.edit();
                    editor2.putString("istaskstartedKey", "false");
                    editor2.commit();
                }
            }
        }.execute(new String[0]);
    }

    private void sendSupportEmail() {
        // ACTION_SENDTO with a mailto URI offers the apps that handle mail links, addressed to
        // supportEmail.
        startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + this.supportEmail)));
    }

    /**
     * Asks the server to take the driver off duty, sending the token stored under apitokenKey and
     * the send_language string. With no network nothing is sent and the switch stays as the
     * listener left it. Every outcome but a body status of "200" calls restoreDuty(true).
     */
    private void requestOffline() {
        String fcmKey = SplashScreenActivity.preferences.getString("apitokenKey", "");
        if (isNetworkAvailable()) {
            RetrofitClient.getRetrofit().create(DriverApi.class).updateOfflineStatus(fcmKey, getResources().getString(R.string.send_language)).enqueue(new Callback<OnlineOfflineModel>() {

                @Override
                public void onFailure(Call<OnlineOfflineModel> call, Throwable t) {
                    // Network or conversion failures land here instead of in onResponse; the
                    // driver is shown as still on duty.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.connection_error), 0);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                    restoreDuty(true);
                }

                @Override
                public void onResponse(Call<OnlineOfflineModel> call, Response<OnlineOfflineModel> response) {

                    if (response.isSuccessful()) {
                        Log.e("offline_status", new Gson().toJson(response.body()));

                        // HTTP success alone is not enough: the body's own status code has to read
                        // "200". It is compared as text, so a numeric 200 also matches.
                        if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {
                            // Clearing the preference, the notification and the service together
                            // leaves nothing that says online, so onResume later draws off duty.
                            SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                            editor.putString("ondutyKey", "offline");
                            editor.commit();
                            if (notificationManager != null)
                                notificationManager.cancel(35);
                            Intent stopIntent = new Intent(DrawerActivity.this, ServiceClass.class);
                            stopService(stopIntent);
                            if (ServiceClass.timer != null)
                                ServiceClass.timer.cancel();
                        } else {
                            // The server's own error text is shown as is, and the switch and label
                            // go back to on duty.
                            String message = response.body().getError().getMessage().toString();
                            Snackbar.make(findViewById(R.id.drawer), message, 0).show();
                            restoreDuty(true);
                        }
                    } else {
                        // The driver stays on duty. The else branch expects a JSON object with a
                        // status_code field. A 401 opens the logout dialog, any other code is
                        // ignored, and a parse failure is only printed.
                        restoreDuty(true);
                        try {
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            String error = obj.get("status_code").toString();
                            if (error.equalsIgnoreCase("401")) {
                                MainActivity.showLogoutDialog(DrawerActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


            });
        }

    }

    // The driver stays as he was when the offline or online request fails or is refused, so the
    // switch and label go back without the listener taking that for a toggle.
    private void restoreDuty(boolean onDuty) {
        // Raised before setChecked and lowered after the label so the listener returns early.
        // Retrofit on Android runs these callbacks on the main thread, so the flag cannot be seen
        // half set by a tap.
        settingSwitch = true;
        onlineSwitch.setChecked(onDuty);
        dutyStatusView.setText(getResources().getString(onDuty ? R.string.on_duty : R.string.offduty));
        settingSwitch = false;
    }

    /**
     * Mirror of requestOffline for going on duty: the same token and language are sent. A body
     * status of "200" stores online, shows a notification and starts ServiceClass; every other
     * outcome calls restoreDuty(false).
     */
    private void requestOnline() {
        String api_token = SplashScreenActivity.preferences.getString("apitokenKey", "");
        // The switch stays disabled while the request is in flight. It is re-enabled once the
        // request is answered or fails.
        onlineSwitch.setEnabled(false);
        if (isNetworkAvailable()) {
            RetrofitClient.getRetrofit().create(DriverApi.class).updateOnlineStatus(api_token, getResources().getString(R.string.send_language)).enqueue(new Callback<OnlineOfflineModel>() {

                @Override
                public void onFailure(Call<OnlineOfflineModel> call, Throwable t) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.connection_error), 0);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                    // Enabled again before restoreDuty so the driver can try again after the
                    // connection error.
                    onlineSwitch.setEnabled(true);
                    restoreDuty(false);
                }

                @Override
                public void onResponse(Call<OnlineOfflineModel> call, Response<OnlineOfflineModel> response) {

                    if (response.isSuccessful()) {
                        Log.e("online_status", new Gson().toJson(response.body()));

                        if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {
                            SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                            editor.putString("ondutyKey", "online");
                            editor.commit();
                            // showOnlineNotification is given the application context, so it does not depend
                            // on this activity still being shown.
                            showOnlineNotification(getApplicationContext(), getResources().getString(R.string.you_are_online));
                            // ServiceClass is started only after the server confirms.
                            // requestOffline, onResume and the broadcast receiver are the places
                            // that stop it.
                            Intent intent = new Intent(DrawerActivity.this, ServiceClass.class);
                            startService(intent);
                        } else {
                            String message = response.body().getError().getMessage().toString();
                            Snackbar.make(findViewById(R.id.drawer), message, 0).show();
                            restoreDuty(false);
                        }
                        // Re-enabled after either body outcome, after restoreDuty when the server
                        // refused.
                        onlineSwitch.setEnabled(true);
                    } else {
                        // This follows the same error handling as requestOffline: the driver
                        // stays off duty, and only a 401 in the error body opens the logout dialog.
                        onlineSwitch.setEnabled(true);
                        restoreDuty(false);
                        try {
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            String error = obj.get("status_code").toString();
                            if (error.equalsIgnoreCase("401")) {
                                MainActivity.showLogoutDialog(DrawerActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

    }

    // Update Latitude and Longitude
    public void updateLocation() {
        // Nothing is stored when no location is available or SplashScreenActivity.preferences is
        // still null, so latitudeKey and longitudeKey keep their earlier values.
        gpsTracker = new LocationService(this);

        if (gpsTracker.isLocationAvailable()) {

            latitude = String.valueOf(gpsTracker.getLatitude());
            longitude = String.valueOf(gpsTracker.getLongitude());
            Log.e("latlong", latitude + " , " + longitude);
            if (SplashScreenActivity.preferences != null) {
                SharedPreferences.Editor editor = SplashScreenActivity.preferences.edit();
                editor.putString("latitudeKey", latitude);
                editor.putString("longitudeKey", longitude);
                editor.commit();
            }

        }
    }

    // Method to check network is connected or not
    public boolean isNetworkAvailable() {

        try {
            ConnectivityManager networkStatus =
                    (ConnectivityManager) getApplicationContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = networkStatus.getActiveNetworkInfo();

            // True only when an active network exists, is available and is connected. It reflects
            // the device link, not whether the server answers.
            return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
        } catch (Exception e) {

            Log.e("Connectivity Exception", e.getMessage());
        }

        // Reached when the lookup throws: the exception is logged and the device counts as
        // offline.
        return false;
    }

    // Load Notification Count
    @SuppressLint("StaticFieldLeak")
    public void loadNotificationCount() {
        // Counts the rows getNotifications("1") returns and shows that number, zero included, in
        // notificationCountText. A failure while setting the text is printed, not thrown. Example:
        // three rows show "3".
        new AsyncTask<String, Void, List<NotificationList>>() {

            @Override
            protected List<NotificationList> doInBackground(String... strings) {
                return LoginActivity.database.getTaskDao().getNotifications("1");
            }

            @Override
            protected void onPostExecute(List<NotificationList> notificationLists) {
                Log.e("loadnotifyCount", new Gson().toJson(notificationLists));
                try {
                    if (notificationLists.size() != 0) {
                        DrawerActivity.notificationCountText.setText(String.valueOf(notificationLists.size()));
                    } else {
                        DrawerActivity.notificationCountText.setText(String.valueOf(notificationLists.size()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute(new String[0]);
    }
    @Override
    protected void onDestroy() {
            super.onDestroy();
        Log.e("dest","drawerActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume. onStop repeats the call, which
        // LocalBroadcastManager ignores when the receiver is no longer registered.
        if (dutyStatusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dutyStatusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Duty-status broadcasts arrive through LocalBroadcastManager under the action
        // "custom-event-name" and update the switch and label. Registered on every resume
        // because onPause unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(dutyStatusReceiver,
                new IntentFilter("custom-event-name"));
        // Ask the user to enable GPS
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. The GpsEnabler result is ignored, so the screen goes
        // on whether or not the driver turns GPS on.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            GpsEnabler gpsEnabler = new GpsEnabler(this);
            gpsEnabler.checkLocationSettings(new GpsEnabler.Callback() {
                @Override
                public void onResult(boolean enabled) {
                    // do nothing
                }
            });
        }

        // The started-task flag is brought up to date before the driver can toggle the switch.
        updateTaskStatus();
        // Raised so the setChecked calls below, which follow the stored state rather than a tap,
        // do not send a request.
        settingSwitch = true;
        try {
            SharedPreferences preferences1 = SplashScreenActivity.preferences;
            String dutyStatus = preferences1.getString("ondutyKey", "");

            // Example: "online" shows on duty, and "offline" also stops ServiceClass and its
            // timer. Any other value, such as a key never written, shows on duty without starting
            // anything.
            if (dutyStatus.equalsIgnoreCase("online")) {
                onlineSwitch.setChecked(true);
                dutyStatusView.setText(getResources().getString(R.string.on_duty));
            } else if (dutyStatus.equalsIgnoreCase("offline")) {
                Intent stopIntent = new Intent(getApplicationContext(), ServiceClass.class);
                stopService(stopIntent);

                if (ServiceClass.timer != null)
                    ServiceClass.timer.cancel();

                onlineSwitch.setChecked(false);
                if (this.dutyStatusView != null) {
                    this.dutyStatusView.setText(getResources().getString(R.string.offduty));
                }
            } else {
                onlineSwitch.setChecked(true);
                dutyStatusView.setText(getResources().getString(R.string.on_duty));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lowered after the try block so an exception while reading preferences cannot leave the
        // listener muted.
        settingSwitch = false;

        // Recounted on every resume, so the badge follows the database each time the screen comes
        // back.
        loadNotificationCount();

        // keepScreenOnSetting is compared with "On" ignoring case; any other value clears the
        // flag, so the window follows the setting on each resume.
        if (keepScreenOnSetting.equalsIgnoreCase("On"))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here together with the receiver removal, so neither outlives the visible period.
        isActivityVisible = false;
        if (dutyStatusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dutyStatusReceiver);
    }

}
