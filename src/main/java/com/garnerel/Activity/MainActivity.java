/*
 * Shows the driver's tasks for one day from the local Room task table, and lets the driver go on
 * or off duty. The day comes from the selecteddateKey preference, in yyyy-MM-dd form, or is today
 * when that key is empty. Each load turns the day into a midnight Date, queries the DAO on an
 * AsyncTask and rebuilds the RecyclerView with tasks grouped by job id. fetchTaskList replaces the
 * table with the server's assigned tasks and reloads the same day; separate DAO queries drive the
 * new-tasks button and the started-task flag. onCreate must assign the shared preferences and the
 * database before onResume, the receivers or the refresh gesture read them.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.DB.MyDatabase;
import com.garnerel.Model.OnlineOfflineModel;
import com.garnerel.Model.Task;
import com.garnerel.Model.TaskListModel;
import com.garnerel.R;
import com.garnerel.Receiver.GPSReceiver;
import com.garnerel.Receiver.NetworkChangeReceiver;
import com.garnerel.Utils.ServiceClass;

import app.adapter.TaskAdapter;
import app.driver.DriverApi;
import app.driver.GpsEnabler;
import app.driver.RetrofitClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * notificationManager, alertNotificationManager, keepScreenOnSetting and showOnlineNotification
 * are used here but not declared in this class, so they come from BaseActivity or its ancestors.
 * The first two are read from a static method, so they are static there.
 */
public class MainActivity extends BaseActivity {

    /**
     * A new adapter is built and assigned on every non-empty load in loadTasksForDate, so this
     * always refers to the adapter the list shows now.
     */
    public TaskAdapter taskAdapter;
    private LinearLayout navigationView;
    public LinearLayout calendarLayout;
    public Button newTasksButton;
    public LinearLayout noTaskLayout;
    TextView dateView;
    ImageView bellImage;
    public ImageView mapNavigateImage;
    /**
     * This is a field, not a local, so the anonymous Retrofit callback in fetchTaskList can reset
     * it and step it forward. It is the index into LoginActivity.taskList while that list is
     * turned into Task rows.
     */
    int taskIndex = 0;
    /**
     * Re-reads the current day from preferences and reloads the list when a "DeleteNotify"
     * broadcast arrives. It is registered in onResume and unregistered in onPause, so it only
     * reacts while this screen is in the foreground.
     */
    public BroadcastReceiver deleteNotifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("Receiver", "called");

            // The IntentFilter used at registration only admits this action, so the check passes
            // for every delivered intent. It compares without regard to case.
            if (intent.getAction().toString().equalsIgnoreCase("DeleteNotify")) {

                // An empty selecteddateKey means the driver has not picked a day, and the branch
                // below falls back to today.
                String selecteddate = SplashScreenActivity.loginPref.getString("selecteddateKey", "");
                String choosedDate = SplashScreenActivity.loginPref.getString("chooseddateKey", "");

                try {
                    if (!selecteddate.equalsIgnoreCase("")) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date_input = inputFormat.parse(selecteddate);

                        // Unlike onResume, this path does not show the progress bar first.
                        // loadTasksForDate only hides it.
                        loadTasksForDate(date_input);
                    } else {
                        loadTodayTasks();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Static, so every instance of this activity shares one reference. loadTasksForDate assigns
     * its layout manager and adapter, and also checks it for null before touching its visibility.
     */
    public static RecyclerView taskRecyclerView;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    /**
     * Static and refilled in place by loadTasksForDate: cleared, then filled with the rows of each
     * job group. The same list object is handed to each new TaskAdapter.
     */
    public static ArrayList<Task> taskList = new ArrayList<>();
    /**
     * The subset of the two location permissions that were not yet granted when onCreate ran.
     * onRequestPermissionsResult checks this list again after the system dialog.
     */
    private ArrayList<String> pendingPermissions;
    /**
     * True for 2000 ms after a first back press. A second press in that window exits the app.
     */
    boolean exitPending = false;
    /**
     * Static so showLogoutDialog-style static code and other screens can reach the off-duty
     * banner. It is shown whenever ondutyKey is "offline" or the switch ends unchecked.
     */
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout onOffDutyLayout;
    @SuppressLint("StaticFieldLeak")
    public static SwitchCompat onOffSwitch;
    public GPSReceiver gpsReceiver;
    public BroadcastReceiver networkReceiver;
    /**
     * Static flag, true from a successful registration in onStart until onStop unregisters the
     * network receiver.
     */
    public static boolean networkRegistered = false;
    /**
     * Filled in onRequestPermissionsResult with the permissions still missing after the system
     * dialog. Its first entry decides whether the rationale dialog is shown.
     */
    private ArrayList<String> deniedPermissions = new ArrayList<>();
    private ArrayList<String> requiredPermissions = new ArrayList<>();
    /**
     * Starts as the empty string, which satisfies the "Login or empty" test that guards the
     * auto-start dialog in onCreate.
     */
    private String sourceScreen = "";

    /**
     * Binds views, opens the Room database, asks for the location permissions and wires the click
     * handlers. It shows the auto-start dialog at most once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigationView = findViewById(R.id.mNavigationView);
        taskRecyclerView = findViewById(R.id.recyclerView_taskList);
        calendarLayout = findViewById(R.id.ll_Calendar);
        dateView = findViewById(R.id.tv_DateView);
        noTaskLayout = findViewById(R.id.ll_noTask);
        bellImage = findViewById(R.id.imv_bell);
        mapNavigateImage = findViewById(R.id.mapNavigate);
        newTasksButton = findViewById(R.id.btn_newTasks);
        swipeRefresh = findViewById(R.id.swifeTask);
        RelativeLayout mainLayout = findViewById(R.id.rl_main);
        progressBar = findViewById(R.id.my_progressBar);
        onOffDutyLayout = findViewById(R.id.ll_On_offDuty);
        onOffSwitch = findViewById(R.id.switch_onoff_duty);


        // The database handle is kept in a static field on LoginActivity, and every DAO call on
        // this screen goes through it. It is built here only when no instance is open yet, and
        // must be assigned before any of the load methods run.
        if (LoginActivity.database == null) {
            LoginActivity.database = Room.databaseBuilder(getApplicationContext(),
                    MyDatabase.class, "app_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }


        LocationServices.getFusedLocationProviderClient(this);

        // Both fine and coarse location are requested together under request code 1011.
        // onRequestPermissionsResult handles the answer under that same code.
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        requiredPermissions.add(permissions[0]);
        requiredPermissions.add(permissions[1]);
        // On API levels below 23 every permission counts as granted, so the list is empty and no
        // request is made.
        pendingPermissions = filterUngrantedPermissions(requiredPermissions);

        // Every preference read and write in this class goes through these two static handles.
        // mypref holds device-level flags such as the auto-start marker; loginpref holds session
        // data such as the API token, the selected day and the duty status.
        SplashScreenActivity.myPref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SplashScreenActivity.loginPref = getSharedPreferences("loginpref", Context.MODE_PRIVATE);

        // Only the permissions still missing are requested. An empty list skips the system dialog
        // entirely.
        if (Build.VERSION.SDK_INT >= 23 && pendingPermissions.size() > 0) {
            requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    1011);
        }

        // Opens the drawer screen and finishes this one, so returning means a fresh onCreate.
        navigationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The calendar screen needs a connection. Without one the driver stays here and sees a
        // snackbar, and nothing is started.
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(MainActivity.this, CalendarViewActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        // The "FromTask" extra tells NewTaskActivity it was opened from this screen. This activity
        // finishes after starting it.
        newTasksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(MainActivity.this, NewTaskActivity.class);
                    intent.putExtra("FromTask", "Main");
                    startActivity(intent);
                    finish();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        // The icon is disabled before the map screen starts so a second tap cannot launch it
        // twice. onResume enables it again. This screen is not finished, so it resumes when the
        // map closes.
        mapNavigateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    mapNavigateImage.setEnabled(false);
                    Intent intent = new Intent(MainActivity.this, MainMapActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });


        // A pull only re-reads the local database for the current day. It does not call the
        // server; fetchTaskList is the path that refreshes from the network.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is cleared at once, because the query below runs on an AsyncTask and
                // this gesture does not wait for it.
                swipeRefresh.setRefreshing(false);
                try {
                    String selecteddate = SplashScreenActivity.loginPref.getString("selecteddateKey", "");
                    String choosedDate = SplashScreenActivity.loginPref.getString("chooseddateKey", "");

                    if (!selecteddate.equalsIgnoreCase("")) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date_input = inputFormat.parse(selecteddate);

                        // The header shows the month abbreviation of the selected day followed by
                        // chooseddateKey. If that key stores the day of month as two digits, the
                        // result looks like "Mar 05".
                        String dateout = (String) DateFormat.format("MMM", date_input);
                        dateView.setText(String.format("%s %s", dateout, choosedDate));
                        loadTasksForDate(date_input);
                    } else {

                        // Formatting the current time as yyyy-MM-dd and parsing it back drops the
                        // time of day. The result is local midnight of today, the same form in
                        // which fetchTaskList stores each row's date, so the date query can match.
                        String dateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                             Date date = df.parse(dateTimeString);
                             Log.e("date_filterDB 3", String.valueOf(date));
                            loadTasksForDate(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The banner follows the stored duty state. Any value other than "offline",
                // including an empty one, hides it.
                String ondutyStatus = SplashScreenActivity.loginPref.getString("ondutyKey", "");
                Log.e("main", ondutyStatus);
                if (ondutyStatus.equalsIgnoreCase("offline")) {
                    onOffDutyLayout.setVisibility(View.VISIBLE);
                } else {
                    onOffDutyLayout.setVisibility(View.GONE);
                }
            }
        });

        // The bell is disabled until onResume, which blocks a double launch of the notification
        // list.
        bellImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellImage.setEnabled(false);
                Intent in = new Intent(MainActivity.this, NotificationUpdatedListActivity.class);
                startActivity(in);
            }
        });

        // Registered in onCreate and unregistered in onDestroy, so the GPS receiver lives as long
        // as this activity instance. The network and delete receivers follow the start and resume
        // cycles instead.
        gpsReceiver = new GPSReceiver();
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        if (sourceScreen != null) {
            // The auto-start prompt is offered at most once per install. The marker lives in
            // mypref, and the logout dialog clears only loginpref, so it survives a logout.
            if (SplashScreenActivity.myPref.getString("autostartdialogKey", "").equalsIgnoreCase("")) {
                if (sourceScreen.equalsIgnoreCase("Login") || sourceScreen.equalsIgnoreCase("")) {
                    // The marker is written before any dialog is shown. So on the five listed
                    // manufacturers, and on every other device, this block never runs again after
                    // the first pass.
                    SharedPreferences.Editor editor = SplashScreenActivity.myPref.edit();
                    editor.putString("autostartdialogKey", "Finished");
                    editor.commit();
                    try {
                        //show auto-start dialog
                        String manufacturer = Build.MANUFACTURER;
                        // Only these manufacturer strings, compared without regard to case, get
                        // the prompt. Any other device gets nothing, but the marker above is
                        // already saved.
                        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                            //xiaomi
                            showAutoStartDialog();
                        } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                            //oppo
                            showAutoStartDialog();
                        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                            //vivo
                            showAutoStartDialog();
                        } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                            //letv
                            showAutoStartDialog();
                        } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                            //honor
                            showAutoStartDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }


    /**
     * Inflates menu_main and returns true so the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * This undoes the GPS receiver registration from onCreate. The null check covers an onCreate
     * that failed before the receiver was built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gpsReceiver != null) {
            unregisterReceiver(gpsReceiver);
        }

    }

    /**
     * Back press needs a confirming second press. finishAffinity closes this activity and every
     * activity below it in the same task affinity.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            finishAffinity();
        } else {
            exitPending = true;
            Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.again_exit), Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();
            // A Handler built with no arguments posts to the current thread's Looper, here the
            // main thread. After 2000 ms it re-arms the confirmation, so a second press after that
            // only shows the snackbar again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * The settings item is consumed with no action. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Handle action bar item clicks here.
        int id = item.getItemId();
//noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so code without a MainActivity instance can show it, given any Context that can host
     * a dialog. The dialog cannot be cancelled, so only OK closes it, and OK always ends the
     * session.
     */
    public static void showLogoutDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.logout_auto_alert);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so only the size and gravity set below
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        TextView providerAndContent = dialog.findViewById(R.id.tv_msg);
        TextView okButton = dialog.findViewById(R.id.tv_Ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // loggedKey is written and then the whole loginpref file is cleared, so the
                    // token, the selected day and the duty state are all gone before the login
                    // screen starts.
                    SharedPreferences.Editor editor = SplashScreenActivity.loginPref.edit();
                    editor.putString("loggedKey", "false");
                    editor.commit();

                    SharedPreferences.Editor editor1 = SplashScreenActivity.loginPref.edit();
                    editor1.clear();
                    editor1.commit();

                    // Stops ServiceClass, cancels two notifications when their managers exist, and
                    // cancels the shared task timer. Only then does it open the login screen.
                    Intent stopSrv = new Intent(context, ServiceClass.class);
                    context.stopService(stopSrv);

                    //clear notification if any
                    if (notificationManager != null) {
                        notificationManager.cancel(35);
                    }

                    if (alertNotificationManager != null) {
                        alertNotificationManager.cancel(12);
                    }

                    //Task timer cancel
                    if (ServiceClass.timer != null) {
                        ServiceClass.timer.cancel();
                    }

                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Runtime permissions arrived with API 23. Below that they are granted at install, so true is
     * returned without a check.
     */
    private boolean isPermissionGranted(final String permission) {
        if (Build.VERSION.SDK_INT < 23) return true;
        else
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Loads the rows for one task id off the main thread. When any exist it hides the empty-list
     * layout and parses the first row's scheduled time with the yyyy-MM-dd HH:mm:ss pattern; a
     * parse failure is only logged.
     */
    @SuppressLint("StaticFieldLeak")
    private void showTaskForId(final String selectedTaskId) {
        AsyncTask<String, Void, List<Task>> task = new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {

                return LoginActivity.database.getTaskDao().getTasksByTaskId(selectedTaskId);

            }

            @Override
            protected void onPostExecute(List<Task> tasksFromDB) {
                super.onPostExecute(tasksFromDB);
                try {
                    if (tasksFromDB.size() > 0) {
                        noTaskLayout.setVisibility(View.GONE);
                        String acknowledgement_type = tasksFromDB.get(0).getAcknowledgement_type();
                        String task_status = tasksFromDB.get(0).getTask_status();
                        String date_time = tasksFromDB.get(0).getScheduled_date_time();
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Date date_input = inputFormat.parse(date_time);

                        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                        String time = outputFormat.format(date_input);
                        String task_type = tasksFromDB.get(0).getTask_type();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }


    /**
     * Inserts one Task row on the AsyncTask executor. When the insert finishes it looks up the
     * task id stored under isselectedtaskKey, so a fetch of N tasks queues N inserts and N
     * lookups.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveTask(final Task task) {
        AsyncTask<Task, Void, Long> task2 = new AsyncTask<Task, Void, Long>() {
            @Override
            protected Long doInBackground(Task... params) {
                //insert the task into the database
                Log.e("taskkk", "db insert before");
                return LoginActivity.database.getTaskDao().insertTask(params[0]);

            }

            @Override
            protected void onPostExecute(Long rowId) {
                super.onPostExecute(rowId);
                Log.e("taskkk", "db insert complete");
                Log.e("newtaskcount", "gettasklist");

                // Read from mypref, not loginpref. An empty value is passed as is, and a lookup
                // that finds no rows leaves the view unchanged.
                String selectedTaskId = SplashScreenActivity.myPref.getString("isselectedtaskKey", "");

                showTaskForId(selectedTaskId);

            }


        };
        task2.execute(task);
    }

    /**
     * An OnlineStatus of "1" means on duty and hides the banner. Any other value but GPSReceiver's
     * "GPS" stops ServiceClass and its timer and shows the off-duty banner.
     */
    private BroadcastReceiver onlineStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("OnlineStatus");
            Log.e("main1", status);
            if (status.equalsIgnoreCase("1")) {
                onOffDutyLayout.setVisibility(View.GONE);
            } else if (!status.equalsIgnoreCase("GPS")) {
                Intent stopSrv = new Intent(getApplicationContext(), ServiceClass.class);
                stopService(stopSrv);
//Timer cancel
                if (ServiceClass.timer != null) ServiceClass.timer.cancel();
                onOffDutyLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Stores whether any row has status "4" or "5" as istaskstartedKey "true" or "false". The
     * switch listener in onResume reads this to refuse going off duty. The flag only changes when
     * onPostExecute runs, after the query finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private void updateTaskStartedStatus() {
        //using asynctask to perform async operation
        AsyncTask<String, Void, List<Task>> task = new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {
                List<Task> updateTask;
                //get the tasks with status 4 or 5
                updateTask = LoginActivity.database.getTaskDao().getTasksByStatuses("4", "5");

                return updateTask;
            }

            @Override
            protected void onPostExecute(List<Task> tasksFromDB) {
                Gson json = new Gson();
                String text = json.toJson(tasksFromDB);
                Log.e("task_started", text);
                // Only an empty result sets "false". One matching row is enough for "true".
                if(tasksFromDB.size() != 0){
                    SharedPreferences.Editor editor = SplashScreenActivity.loginPref.edit();
                    editor.putString("istaskstartedKey", "true");
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = SplashScreenActivity.loginPref.edit();
                    editor.putString("istaskstartedKey", "false");
                    editor.commit();

                }

            }
        };
        task.execute();
    }

    /**
     * Needs an active network that reports both available and connected. A missing
     * ConnectivityManager or any other exception is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Refreshes the new-tasks count, then loads today's rows. The progress bar shown here is
     * hidden in loadTasksForDate's onPostExecute.
     */
    public void loadTodayTasks() {
        updateNewTasksButton();

        // Format-then-parse yields local midnight today. That matches the midnight dates stored by
        // fetchTaskList, so the date query can find today's rows.
        String dateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = df.parse(dateTimeString);
            progressBar.setVisibility(View.VISIBLE);
            Log.e("task1", String.valueOf(date));
            loadTasksForDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts distinct job ids among rows matching acknowledgement types "1" or "2" with status
     * "2", and shows that count on the button, or hides the button when there are none.
     */
    @SuppressLint("StaticFieldLeak")
    private void updateNewTasksButton() {
        AsyncTask<String, Void, List<Task>> task = new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {
                //get the new tasks from the database
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1","2","2");

            }

            @Override
            protected void onPostExecute(List<Task> tasksFromDB) {
                Log.e("loadnewTaskcount", new Gson().toJson(tasksFromDB.size()));
                // Only the keys of this map matter; they remove duplicate job ids. For example,
                // rows with job ids 7, 7 and 9 give two keys, so the button reads "2 " followed by
                // the new_tasks string.
                Map<String, List<Task>> my_task_jobId_map = new HashMap<String, List<Task>>();

                try {
                    for (int j = 0; j < tasksFromDB.size(); j++) {
                        my_task_jobId_map.put(String.valueOf(tasksFromDB.get(j).getJob_id()), new ArrayList<Task>());
                    }
                    // The empty check comes after the loop, so an empty query hides the button and
                    // leaves the map unused.
                    if (tasksFromDB.size() != 0) {
                        newTasksButton.setVisibility(View.VISIBLE);
                        String newTaskCount = String.valueOf(my_task_jobId_map.size());
                        newTasksButton.setText(newTaskCount + " " + getResources().getString(R.string.new_tasks));
                    } else {
                        newTasksButton.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        task.execute();
    }


    /**
     * Queries rows whose date equals the given Date. Callers pass a local midnight built from a
     * yyyy-MM-dd string, which is the form fetchTaskList stores. onPostExecute runs on the main
     * thread and swaps in a new adapter, or the empty layout.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadTasksForDate(final Date date) {
        AsyncTask<String, Void, List<Task>> task = new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {
                //get the tasks for the given date from the database
                Log.e("task2", "doInB" + String.valueOf(date));
                return LoginActivity.database.getTaskDao().getTasksByDate(date);

            }

            @Override
            protected void onPostExecute(List<Task> tasksFromDB) {

                Log.e("task3", new Gson().toJson(tasksFromDB));
                // The null checks let this run even if the views were never bound. The progress
                // bar is hidden whether or not rows were found.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (tasksFromDB.size() > 0) {
                    if (noTaskLayout != null) {
                        noTaskLayout.setVisibility(View.GONE);
                    }

                    if (mapNavigateImage != null) {
                        mapNavigateImage.setVisibility(View.VISIBLE);
                    }
                    // Grouping keeps the rows of one job next to each other. HashMap iteration
                    // order is not defined, so the job groups themselves come out in no set order.
                    // Rows A (job 5), B (job 8) and C (job 5) become A, C, B or B, A, C.
                    Map<String, List<Task>> my_task_jobId_map = new HashMap<String, List<Task>>();

                    // group the tasks by job id
                    for (Task task : tasksFromDB) {
                        if (my_task_jobId_map.containsKey("" + task.getJob_id())) {
                            List<Task> list = my_task_jobId_map.get("" + task.getJob_id());
                            list.add(task);
                            my_task_jobId_map.put(task.getJob_id() + "", list);
                        } else {
                            List<Task> list = new ArrayList<Task>();
                            list.add(task);
                            my_task_jobId_map.put(task.getJob_id() + "", list);
                        }
                    }

                    // The static list is cleared and refilled in place rather than replaced. The
                    // adapter built below receives this same object.
                    taskList.clear();
                    for (List<Task> myarr : my_task_jobId_map.values()) {
                        taskList.addAll(myarr);
                    }

                    Log.e("task_listfinal", new Gson().toJson(taskList));
                    if (taskRecyclerView != null) {
                        taskRecyclerView.setVisibility(View.VISIBLE);
                        // A new LinearLayoutManager is attached on every non-empty load, together
                        // with the new adapter below.
                        taskRecyclerView.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                        taskRecyclerView.setLayoutManager(layoutManager);
                    }

                    try {
                        // taskRecyclerView is used here without the null check above. Any
                        // exception while building or setting the adapter is caught and only
                        // logged.
                        taskAdapter = new TaskAdapter(MainActivity.this, taskList);
                        taskRecyclerView.setAdapter(taskAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // When there are no rows the map icon and the list are hidden and the
                    // empty-state layout is shown instead.
                    Log.e("task_list", "No");

                    if (mapNavigateImage != null) {
                        mapNavigateImage.setVisibility(View.GONE);
                    }
                    if (taskRecyclerView != null) {
                        taskRecyclerView.setVisibility(View.GONE);
                    }
                    if (noTaskLayout != null) {
                        noTaskLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        task.execute();
    }


    /**
     * Fetches the driver's assigned tasks and, on a 200 answer, clears the local task table, stores
     * each one as a Task row, and reloads the list for the selected day or today. A 401 opens the
     * logout dialog.
     */
    public void fetchTaskList(final Context context) {
        // The token is sent exactly as stored. An empty string is used when the preference is
        // missing, for example after the logout dialog clears loginpref.
        String tok = SplashScreenActivity.loginPref.getString("apitokenKey", "");
        DriverApi api = RetrofitClient.getRetrofit().create(DriverApi.class);
        Call<TaskListModel> call = api.getAssignedTaskList(tok, context.getResources().getString(R.string.send_language));
        call.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, Response<TaskListModel> response) {
                if (response.isSuccessful()) {
                    Gson jsonhelper = new Gson();
                    Log.e("Tasklist, ", jsonhelper.toJson(response.body()));

                    // An HTTP success is not enough. The body's own status code must also be "200"
                    // before any local data is touched; any other body code leaves the table as it
                    // was.
                    if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {

                        // The response array is copied into the static list on LoginActivity. The
                        // loop below reads it by taskIndex.
                        LoginActivity.taskList = new ArrayList(Arrays.asList(response.body().getData()));

                        if (noTaskLayout != null) {
                            noTaskLayout.setVisibility(View.GONE);
                        }

                        // The delete is queued with this answer, just before its inserts, on the
                        // same serial AsyncTask executor, so two fetches cannot leave rows twice.
                        clearTasks();
                        // Reset so each response converts its own list from the first element.
                        taskIndex = 0;

                        while (taskIndex < LoginActivity.taskList.size()) {
                            Log.e("task_i value", taskIndex + "");

                            Task myTask = new Task();

                            // Numeric fields from the response are stored as strings with
                            // String.valueOf, so a numeric status becomes text such as "4".
                            // updateTaskStartedStatus and updateNewTasksButton compare against
                            // text of that form.
                            myTask.setTask_id(String.valueOf(LoginActivity.taskList.get(taskIndex).getTaskId()));
                            myTask.setJob_id(LoginActivity.taskList.get(taskIndex).getJobId());
                            myTask.setTask_status_name(LoginActivity.taskList.get(taskIndex).getTaskStatusName());
                            myTask.setTask_status(String.valueOf(LoginActivity.taskList.get(taskIndex).getTaskStatus()));
                            myTask.setTask_type(String.valueOf(LoginActivity.taskList.get(taskIndex).getTaskType()));
                            myTask.setOrder_id(String.valueOf(LoginActivity.taskList.get(taskIndex).getTaskOrderId()));
                            myTask.setFormatted_address(LoginActivity.taskList.get(taskIndex).getFormattedAddress());
                            myTask.setCustomer_phone(LoginActivity.taskList.get(taskIndex).getCustomerPhone());
                            myTask.setAcknowledgement_type(LoginActivity.taskList.get(taskIndex).getAcknowledgement_type().toString());
                            // The description is only set when the server sends one. Otherwise the
                            // row keeps whatever default Task has.
                            if (LoginActivity.taskList.get(taskIndex).getTaskDescription() != null) {
                                myTask.setTask_description(LoginActivity.taskList.get(taskIndex).getTaskDescription().toString());
                            }
                            String currentTime;

                            String date = LoginActivity.taskList.get(taskIndex).getScheduledDateTime();

                            myTask.setScheduled_date_time(date);
                            // current_time holds the device's wall-clock time of this fetch as
                            // HH:mm:ss, taken separately for each row in the loop.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                            currentTime = dateFormat.format(c.getTime());
                            myTask.setCurrent_time(currentTime);

                            try {
                                // SimpleDateFormat.parse reads only the prefix it needs, so a
                                // scheduled value such as yyyy-MM-dd followed by a time becomes
                                // local midnight of that day. That is the same value
                                // loadTasksForDate queries with.
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date date_input = inputFormat.parse(date);
                                long milliseconds = date_input.getTime();
                                Log.e("date_input", String.valueOf(date_input));
                                myTask.setDate(date_input);
                                String createdDate = LoginActivity.taskList.get(taskIndex).getTaskCreatedTime().toString();
                                // The created time is parsed with a literal T separator and an
                                // English locale, in the device's default time zone, and stored as
                                // epoch milliseconds. If the scheduled date fails to parse, this
                                // step is skipped too, because both sit in one try block.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                long time = df.parse(createdDate).getTime();
                                myTask.setTaskCreatedTime(time);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            myTask.setAddress_lat(Double.valueOf(LoginActivity.taskList.get(taskIndex).getAddressLat()));
                            myTask.setAddress_long(Double.valueOf(LoginActivity.taskList.get(taskIndex).getAddressLong()));
                            myTask.setTask_status_color_code(LoginActivity.taskList.get(taskIndex).getTaskStatusColorCode());
                            myTask.setCustomer_name(LoginActivity.taskList.get(taskIndex).getCustomerName());
                            myTask.setKilometer(LoginActivity.taskList.get(taskIndex).getKilometer());
                            myTask.setIs_signature(String.valueOf(LoginActivity.taskList.get(taskIndex).getIsSignature()));
                            myTask.setTask_notes(LoginActivity.taskList.get(taskIndex).getTaskNotes());

                            // The image list is replaced for every task. The whole list is
                            // serialized with Gson into a JSON string on the row, so an empty
                            // image array is stored as "[]".
                            LoginActivity.taskImages = new ArrayList(Arrays.asList(LoginActivity.taskList.get(taskIndex).getTaskImage()));
                            for (int i = 0; i < LoginActivity.taskImages.size(); i++) {
                                String link = LoginActivity.taskImages.get(i).getImageUrl();
                            }

                            Gson json = new Gson();

                            String task_image_data = json.toJson(LoginActivity.taskImages);
                            myTask.setTask_image(task_image_data);

                            //add task to the database
                            saveTask(myTask);

                            taskIndex += 1;
                        }

                        try {
                            // The reload below is queued after the delete and all inserts, so on
                            // the serial executor its query sees the rows just fetched.
                            String selecteddate = SplashScreenActivity.loginPref.getString("selecteddateKey", "");
                            String choosedDate = SplashScreenActivity.loginPref.getString("chooseddateKey", "");

                            if (!selecteddate.equalsIgnoreCase("")) {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date date_input = inputFormat.parse(selecteddate);

                                // Matches onResume's header format, month abbreviation of the
                                // selected day plus chooseddateKey. dateView is null-checked
                                // because this callback can arrive whenever the network answers.
                                String dateout = (String) DateFormat.format("MMM", date_input);
                                if (dateView != null) {
                                    dateView.setText(String.format("%s %s", dateout, choosedDate));
                                }

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                loadTasksForDate(date_input);
                            } else {
                                String dateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                try {
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    Date date = df.parse(dateTimeString);
                                    Log.e("date_filterDB 3", String.valueOf(date));
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                    loadTasksForDate(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Recounted after the reload is queued, so it also runs after the
                            // inserts and counts the fresh rows.
                            updateNewTasksButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {

                    try {
                        // A failed HTTP answer is read as JSON from the error body. Only a
                        // status_code of "401" acts, by opening the logout dialog; other codes and
                        // unreadable bodies are just logged.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.get("status_code").toString().equalsIgnoreCase("401")) {
                            showLogoutDialog(MainActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }


            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {

            }
        });
    }

    /**
     * Deletes every row of the task table on the AsyncTask executor. Nothing is done after it
     * finishes; ordering against later inserts comes from the executor's queue.
     */
    @SuppressLint("StaticFieldLeak")
    public void clearTasks() {
        //clear all tasks from the database
        //using async task to perform the action in background
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                LoginActivity.database.getTaskDao().deleteAllTasks();
                return null;
            }
        };
        task.execute();
    }

    /**
     * A two-button dialog that cannot be cancelled. OK tries to open the manufacturer's auto-start
     * settings screen; Cancel only closes it.
     */
    private void showAutoStartDialog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.auto_start_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        TextView okButton = dialog.findViewById(R.id.tv_ok);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The same five manufacturer strings as in onCreate pick the settings component.
                // Any other value leaves the intent with no component.
                String manufacturer = Build.MANUFACTURER;
                try {
                    Intent intent = new Intent();
                    if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                        //xiaomi
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                        //oppo
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                        //vivo
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                        //letv
                        intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                    } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                        //honor
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    }
                    // The intent is resolved against installed activities before it is started. A
                    // device without that settings screen therefore gets no launch and no
                    // ActivityNotFoundException.
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() > 0) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        dialog.show();
    }

    /**
     * Keeps the input order and returns a new list of the permissions not yet granted. An empty
     * input, or any API level below 23, gives an empty result.
     */
    private ArrayList<String> filterUngrantedPermissions(ArrayList<String> permissions) {

        ArrayList<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1011: {
                // The grant state is checked again instead of relying on grantResults, so a
                // permission granted elsewhere in the meantime is not counted as denied.
                for (String permission : pendingPermissions) {
                    if (!isPermissionGranted(permission)) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.size() > 0 && Build.VERSION.SDK_INT >= 23) {
                    // The rationale dialog appears only when the system says a rationale should be
                    // shown for the first denied permission. After a "don't ask again" choice this
                    // is false and nothing more happens.
                    if (shouldShowRequestPermissionRationale(deniedPermissions.get(0))) {
                        new AlertDialog.Builder(this).setMessage("These permissions are mandatory to get your location. You need to allow them.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            // Re-requests under the same code 1011, so this method
                                            // runs again with the new answer. Cancel simply closes
                                            // the dialog.
                                            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                                                    1011);
                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", null).create().show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Asks the server to set the driver online, and does nothing at all when there is no
     * connection. On a body status of "200" it stores "online", shows the notification, starts
     * ServiceClass and hides the banner.
     */
    private void setOnlineStatus() {
        String token = SplashScreenActivity.loginPref.getString("apitokenKey", "");

        if (isNetworkAvailable()) {
            DriverApi api = RetrofitClient.getRetrofit().create(DriverApi.class);
            Call<OnlineOfflineModel> call = api.updateOnlineStatus(token, getResources().getString(R.string.send_language));
            call.enqueue(new Callback<OnlineOfflineModel>() {
                @Override
                public void onResponse(Call<OnlineOfflineModel> call, Response<OnlineOfflineModel> response) {
                    if (response.isSuccessful()) {
                        Gson jsonhelper = new Gson();
                        Log.e("online_status", jsonhelper.toJson(response.body()));

                        if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {
                            SharedPreferences.Editor editor = SplashScreenActivity.loginPref.edit();
                            editor.putString("ondutyKey", "online");
                            editor.commit();
                            showOnlineNotification(getApplicationContext(), getResources().getString(R.string.you_are_online));
                            Intent stopSrv = new Intent(MainActivity.this, ServiceClass.class);
                            startService(stopSrv);
                            onOffDutyLayout.setVisibility(View.GONE);
                        } else {
                            // Another body status shows the server's error message as a plain
                            // snackbar. The stored duty state is not changed.
                            String errorMsg = response.body().getError().getMessage().toString();
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), errorMsg, Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                    } else {
                        try {

                            // For HTTP failures only a "401" status_code in the error body acts,
                            // by opening the logout dialog.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            String message_code = jObjError.get("status_code").toString();
                            if (message_code.equalsIgnoreCase("401")) {
                                showLogoutDialog(MainActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OnlineOfflineModel> call, Throwable t) {
                    // Anchored to the window's content view, not rl_main, which differs from the
                    // other snackbars on this screen.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //checking gps is enabled or not
        //then request user to enable it
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is off, GpsEnabler is asked to check the location settings. The
        // callback result is not used here.
        boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!providerEnabled) {
            GpsEnabler gpsEnabler = new GpsEnabler(this);
            gpsEnabler.checkLocationSettings(new GpsEnabler.Callback() {
                @Override
                public void onResult(boolean success) {
                }
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered on every resume and unregistered on every pause, so the pair stays
            // balanced through each foreground period.
            registerReceiver(deleteNotifyReceiver, new IntentFilter("DeleteNotify"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deleteNotifyReceiver, new IntentFilter("DeleteNotify"));
        }
        // Carries on-duty status changes, which onlineStatusReceiver handles. Registered on every
        // resume because onPause detaches it.
        LocalBroadcastManager.getInstance(this).registerReceiver(onlineStatusReceiver,
                new IntentFilter("custom-event-name"));

        // On every resume the header and the list follow the stored day. Coming back from the
        // calendar screen therefore shows the day picked there.
        try {
            String selecteddate = SplashScreenActivity.loginPref.getString("selecteddateKey", "");
            String choosedDate = SplashScreenActivity.loginPref.getString("chooseddateKey", "");

            if (!selecteddate.equalsIgnoreCase("")) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date_input = inputFormat.parse(selecteddate);

                String dateout = (String) DateFormat.format("MMM", date_input);
                dateView.setText(String.format("%s %s", dateout, choosedDate));
                progressBar.setVisibility(View.VISIBLE);
                loadTasksForDate(date_input);
            } else {
                // With no day chosen, the header is built from today as the month abbreviation and
                // the two-digit day of month, for example "Mar 05".
                String currentDate = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
                String monthString = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date());
                dateView.setText(String.format("%s %s", monthString, currentDate));
                Log.e("task", "getTask Called");
                loadTodayTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any value other than "On", compared without regard to case, clears the keep-screen-on
        // flag, so a changed setting takes effect on the next resume.
        if (keepScreenOnSetting.equalsIgnoreCase("On")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // These were disabled when the map and notification screens were opened. Enabling them
        // here makes them usable again on return.
        mapNavigateImage.setEnabled(true);
        bellImage.setEnabled(true);
        Log.e("newtaskcount", "onresume");
        updateNewTasksButton();

        String ondutyStatus = SplashScreenActivity.loginPref.getString("ondutyKey", "");
        Log.e("main", ondutyStatus);
        // The banner is restored from the stored duty state. The switch position itself is not set
        // here.
        if (ondutyStatus.equalsIgnoreCase("offline")) {
            onOffDutyLayout.setVisibility(View.VISIBLE);
        } else {
            onOffDutyLayout.setVisibility(View.GONE);
        }

        // The started-task flag is brought up to date before the driver can toggle the switch.
        updateTaskStartedStatus();
        // The listener is replaced on every resume. Calling setChecked inside it does not fire it
        // again: CompoundButton skips the listener while it is already running.
        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This starts an asynchronous query. The istaskstartedKey value read further down
                // comes from the query started in onResume, not this one.
                updateTaskStartedStatus();
                // Turning on needs a connection. Without one the switch flips back off and the
                // banner stays; with one, setOnlineStatus decides the outcome asynchronously.
                if (isChecked == true) {
                    if (isNetworkAvailable()) {
                        onOffSwitch.setChecked(true);
                        onOffDutyLayout.setVisibility(View.GONE);
                        setOnlineStatus();
                    } else {
                        onOffSwitch.setChecked(false);
                        onOffDutyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (!isNetworkAvailable()) {
                    onOffSwitch.setChecked(true);
                    onOffDutyLayout.setVisibility(View.GONE);
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                } else {
                    //a started task keeps the driver from going off duty
                    String driverStatus_onOffduty = SplashScreenActivity.loginPref.getString("ondutyKey", "");
                    String task_started = SplashScreenActivity.loginPref.getString("istaskstartedKey", "");

                    // Going off duty is blocked only when the stored state is "online" and a
                    // started task exists. In every other case the switch stays off and the banner
                    // shows. No server call is made for going off duty here.
                    if(driverStatus_onOffduty.equalsIgnoreCase("online") && task_started.equalsIgnoreCase("true")) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), getResources().getString(R.string.Cannot_offduty), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();
                        //update switch
                        onOffSwitch.setChecked(true);
                        onOffDutyLayout.setVisibility(View.GONE);
                    } else {
                        onOffSwitch.setChecked(false);
                        onOffDutyLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

    }

    @Override
    protected void onStart() {
        try {
            // Registered before super.onStart. A failed registration is logged, and
            // networkRegistered then stays false.
            networkReceiver = new NetworkChangeReceiver();
            // A fresh receiver object is created on every start; onStop unregisters it.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    /**
     * Unregisters the network receiver, marks it as no longer registered and detaches the local
     * on-duty status receiver.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
        networkRegistered = false;
        if (onlineStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onlineStatusReceiver);
        }
    }

    /**
     * The delete receiver registered in onResume is unregistered here. The local on-duty status
     * receiver is detached on pause as well as on stop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (deleteNotifyReceiver != null) {
            unregisterReceiver(deleteNotifyReceiver);
        }
        if (onlineStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onlineStatusReceiver);
        }
    }


}
