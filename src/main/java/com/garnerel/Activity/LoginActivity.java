/*
 * Runs the driver sign-in screen. It checks that GPS is on, validates the email and password, and
 * posts them to the driver login API through Retrofit. A 200 status stores the API token, driver
 * id and profile in the two SharedPreferences held by SplashScreenActivity. It then fetches the
 * assigned tasks, which replace the rows in the local Room table through RxJava work on one
 * background thread. After the list is saved it starts the background service, opens MainActivity
 * and finishes itself. The typed email is restored from preferences on resume, and a second back
 * press within two seconds finishes every activity in the task.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.DB.MyDatabase;
import com.garnerel.Model.LoginModel;
import com.garnerel.Model.Task;
import com.garnerel.Model.TaskListModel;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import app.driver.DriverApi;
import app.driver.GpsEnabler;
import app.driver.RetrofitClient;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Call;
import retrofit2.Callback;

import io.reactivex.Single;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later. While it is
     * true, the next back press finishes every activity in the task.
     */
    boolean exitPending = false;
    private TextView forgetPasswordText,versionText;
    private EditText passwordInput;
    public EditText emailInput;
    Button loginButton;
    /**
     * Filled from the input fields just before validation and then read by performLogin, so every
     * path that calls performLogin must fill them first. The password is trimmed but the email is
     * not, so an email with a trailing space fails the pattern check.
     */
    String email,password;
    /**
     * Null until the first onCreate runs. The static insertTask and deleteAllTasks helpers
     * dereference it, so they must not run before that.
     */
    public static MyDatabase database;
    /**
     * Replaced for each task in loadTasks, so after the loop it holds only the images of the last
     * task.
     */
    public static ArrayList<TaskListModel.TaskImage> taskImages;
    /**
     * Rebuilt from the response on each successful task load. It keeps its old value when the
     * request fails or the status is not 200.
     */
    public static ArrayList<TaskListModel.Datum> taskList;
    public static String lastMessage ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The database handle is kept in a static field so the static insert and delete helpers
        // can use it. It is built once, when this activity is first created, and stays open.
        if (database == null) {
            // If the schema version changes and no migration is given,
            // fallbackToDestructiveMigration makes Room drop and recreate the tables. Locally
            // stored tasks are then lost instead of the open failing.
            database = Room.databaseBuilder(getApplicationContext(),MyDatabase.class,"app_db").fallbackToDestructiveMigration().build();
        }

        loginButton = findViewById(R.id.btn_login);
        emailInput = findViewById(R.id.et_emailId);
        passwordInput = findViewById(R.id.et_password);
        forgetPasswordText = findViewById(R.id.tv_forgetPassword);
        ImageView showHideIcon = findViewById(R.id.imv_showHide);
        versionText = findViewById(R.id.tv_verionName);

        // Both branches below run the same checks in the same order: empty email, email pattern,
        // empty password, then network. The first check that fails shows a red snackbar on the
        // login layout and stops. Only when all of them pass is performLogin called with the
        // clicked button.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GPS state is read at click time. When it is off, the user is told so, and the
                // checks wait for the GpsEnabler callback instead of running now.
                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps_enabled) {
                    showSnackbar(getResources().getString(R.string.gps_disabled));
                    GpsEnabler permissionHandler = new GpsEnabler(LoginActivity.this);
                    permissionHandler.checkLocationSettings(new GpsEnabler.Callback() {
                        @Override
                        public void onResult(boolean hasPermission) {
                            email = emailInput.getText().toString();
                            password = passwordInput.getText().toString().trim();
                            if (email.isEmpty()) {
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_email), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                View sbView = snackbar.getView();
                                int color = getResources().getColor(R.color.snackbar_alert);
                                sbView.setBackgroundColor(color);
                                snackbar.show();
                            }
                            else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.valid_email), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                View sbView = snackbar.getView();
                                int color = getResources().getColor(R.color.snackbar_alert);
                                sbView.setBackgroundColor(color);
                                snackbar.show();
                            }
                            else if (password.isEmpty()) {
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_pwd), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                View sbView = snackbar.getView();
                                int color = getResources().getColor(R.color.snackbar_alert);
                                sbView.setBackgroundColor(color);
                                snackbar.show();
                            }
                            else {
                                // Connectivity is checked only after the input passes, so an
                                // offline user with bad input sees the input message first.
                                if (isNetworkAvailable()) {
                                    performLogin(view);
                                } else {
                                    Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                    View sbView = snackbar.getView();
                                    int color = getResources().getColor(R.color.snackbar_alert);
                                    sbView.setBackgroundColor(color);
                                    snackbar.show();
                                }
                            }
                        }
                    });
                } else {
                    // GPS is already on, so the same validation sequence as the deferred callback
                    // runs at once.
                    email = emailInput.getText().toString();
                    password = passwordInput.getText().toString().trim();
                    if (email.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_email), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                    else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.valid_email), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                    else if (password.isEmpty()) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_pwd), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                    else {
                        if(isNetworkAvailable()){
                            performLogin(view);
                        }else {
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                            View sbView = snackbar.getView();
                            int color = getResources().getColor(R.color.snackbar_alert);
                            sbView.setBackgroundColor(color);
                            snackbar.show();
                        }
                    }
                }
            }
        });

        // The typed email is committed synchronously under emailKey before the next screen starts.
        // onResume writes it back into the field when the user returns.
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = emailInput.getText().toString();
                SharedPreferences.Editor edit = SplashScreenActivity.userPreferences.edit();
                edit.putString("emailKey", email);
                edit.commit();

                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Expects email and password to be validated already. The view is cast to Button, so callers
     * must pass the login button.
     */
    private void performLogin(View view) {
        hideKeyboard((Button) view);
        // Disabling the button blocks a second request while this one is pending. The failure
        // paths turn it back on and restore the login label. On success it stays disabled through
        // the task request that follows.
        loginButton.setEnabled(false);
        loginButton.setText(getResources().getString(R.string.signing_in));
        // The device token falls back to an empty string when none is stored, and is sent
        // unchanged.
        String deviceToken = SplashScreenActivity.userPreferences.getString("devicetokenKey", "");
        String sendLanguage = getString(R.string.send_language);
        DriverApi driverApi = RetrofitClient.getRetrofit().create(DriverApi.class);
        // Arguments follow the API method's order: the email, the trimmed password, the language
        // string resource, the device token and the fixed value "2".
        Call<LoginModel> call = driverApi.login(
                email,
                password,
                sendLanguage,
                deviceToken,
                "2"
        );
        // enqueue runs the request off the main thread. Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    // The status from the body is compared as text. Any status whose string form
                    // is "200" counts as success, whatever the HTTP code was.
                    String statusCode = response.body().getStatusCode().toString();
                    Log.e("login", statusCode);
                    if (statusCode.equalsIgnoreCase("200")) {
                        String strApiToken = response.body().getData().getApiToken();
                        String strDriverId = response.body().getData().getDriverId().toString();
                        String strfirstName = response.body().getData().getFirstname().toString();
                        String strlastName = response.body().getData().getLastname().toString();
                        // First and last name are joined by one space, so "A" and "B" give "A B".
                        String strName = strfirstName + " " + strlastName;
                        String strPhone = response.body().getData().getPhone().toString();
                        String strEmail = response.body().getData().getEmail().toString();
                        String strAddress = response.body().getData().getAddress1().toString();
                        String strDriverImage = response.body().getData().getDriverImage().toString();
                        String strSupportEmail = response.body().getData().getSupport_email().toString();
                        // Session data goes to loginPreferences: the token, the driver id and a
                        // logged flag of "true". loadTasks reads the token back, and the flag is
                        // checked later before the GPS notification is posted. commit writes
                        // synchronously.
                        SharedPreferences.Editor e = SplashScreenActivity.loginPreferences.edit();
                        e.putString("apitokenKey", strApiToken);
                        Log.e("Apitoken", "token stored");
                        e.putString("driveridKey", strDriverId);
                        e.putString("loggedKey", "true");
                        e.commit();

                        // Profile fields go to userPreferences. emailKey is overwritten with the
                        // address the server returns, which onResume then shows in the field.
                        SharedPreferences.Editor ed = SplashScreenActivity.userPreferences.edit();
                        ed.putString("nameKey",strName);
                        ed.putString("phoneKey",strPhone);
                        ed.putString("emailKey",strEmail);
                        ed.putString("addressKey",strAddress);
                        ed.putString("userimageKey",strDriverImage);
                        ed.putString("supportemailKey",strSupportEmail);
                        ed.commit();
                        // The task list is fetched only after both preference sets are committed.
                        loadTasks();
                    }
                    else if (statusCode.equalsIgnoreCase("403")) {
                        loginButton.setEnabled(true);
                        loginButton.setText(getResources().getString(R.string.login));
                        String strResponsemsg = response.body().getError().getMessage().toString();
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login),strResponsemsg, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                    else{
                        loginButton.setEnabled(true);
                        loginButton.setText(getResources().getString(R.string.login));
                        String strResponsemsg = response.body().getError().getMessage().toString();
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login),strResponsemsg, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                } else {
                    // A non-2xx reply is handled as a failed request.
                    onFailure(call, null);
                }
            }
            // Reached on network errors, and with a null throwable for non-2xx replies. The
            // throwable is not read, so both cases show the same generic connection message.
            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                loginButton.setEnabled(true);
                loginButton.setText(getResources().getString(R.string.login));

                Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                View sbView = snackbar.getView();
                int color = getResources().getColor(R.color.snackbar_alert);
                sbView.setBackgroundColor(color);
                snackbar.show();
            }
        });
    }

    /**
     * Runs only after a 200 login, because it needs the API token stored by performLogin.
     */
    private void loadTasks() {
        // The delete of local rows is queued on the single scheduler before the task request is
        // sent. The inserts are queued on it after the response arrives, one per task, in order.
        clearLocalTasks();
        // Reads the token that performLogin just stored. The empty default would be sent only if
        // that value were absent.
        String token = SplashScreenActivity.loginPreferences.getString("apitokenKey", "");
        DriverApi driverApi = RetrofitClient.getRetrofit().create(DriverApi.class);
        Call<TaskListModel> call = driverApi.getAssignedTaskList(
                token,
                getResources().getString(R.string.send_language)
        );
        call.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, Response<TaskListModel> response) {
                if (response.isSuccessful()) {
                    String response_message = new Gson().toJson(response.body());
                    Log.e("Tasklist, ", response_message);
                    String taskStatus = response.body().getStatusCode().toString();
                    if (taskStatus.equalsIgnoreCase("200")) {
                        // getData yields an array, which is copied into a new list. An empty array
                        // means zero inserts, but the flow still goes on to the main screen.
                        taskList = new ArrayList<>(Arrays.asList(response.body().getData()));
                        for (int i = 0; i < taskList.size(); i++) {
                            Log.e("task_i value", String.valueOf(i));

                            // Each remote task becomes one Room Task row, copied field by field.
                            // Numeric ids, statuses and types are stored as strings through
                            // String.valueOf.
                            Task records = new Task();
                            records.setTask_id(String.valueOf(taskList.get(i).getTaskId()));
                            records.setJob_id(taskList.get(i).getJobId());
                            records.setTask_status_name(taskList.get(i).getTaskStatusName());
                            records.setTask_status(String.valueOf(taskList.get(i).getTaskStatus()));
                            records.setTask_type(String.valueOf(taskList.get(i).getTaskType()));
                            records.setFormatted_address(taskList.get(i).getFormattedAddress());
                            records.setCustomer_phone(taskList.get(i).getCustomerPhone());
                            records.setAcknowledgement_type(taskList.get(i).getAcknowledgement_type().toString());
                            // The description is copied only when it is present, so a null leaves
                            // the row's own default.
                            if(taskList.get(i).getTaskDescription()!=null){
                                records.setTask_description(taskList.get(i).getTaskDescription().toString());
                            }
                            // The current time comes from the device clock at mapping time,
                            // formatted as hours, minutes and seconds. It is not taken from the
                            // server.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                            records.setCurrent_time(df1.format(c.getTime()));
                            String scheduled_date = taskList.get(i).getScheduledDateTime();
                            records.setScheduled_date_time(scheduled_date);
                            records.setOrder_id(taskList.get(i).getTaskOrderId());
                            // Both dates sit in one try. If the scheduled date fails to parse, the
                            // created time is skipped too and neither is set on the row. The row
                            // is still saved.
                            try {
                                // DateFormat.parse(String) reads from the start of the text and
                                // does not need to use all of it, so only a leading year-month-day
                                // is required. Any time part after it is ignored, and the Date is
                                // midnight in the default zone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date strDt= null;
                                strDt = sdf.parse(scheduled_date);
                                long millis = strDt.getTime();
                                Log.e("date_input", strDt.toString());
                                records.setDate(strDt);

                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                String ty=taskList.get(i).getTaskCreatedTime().toString();
                                // Keeps the first 19 characters, which is the length of the
                                // pattern above: 10 for the date, 1 for the T and 8 for the time.
                                // Fractions or zone text after that are dropped. A shorter string
                                // throws StringIndexOutOfBoundsException, which this catch does
                                // not handle.
                                String ty1= ty.substring(0,19);

                                // The formatter sets no zone, so the text is read in the device's
                                // default time zone. The stored value is milliseconds since the
                                // epoch.
                                Date date = inputFormat.parse(ty1);
                                long time = date.getTime();
                                records.setTaskCreatedTime(time);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            records.setAddress_lat(Double.valueOf(taskList.get(i).getAddressLat()));
                            records.setAddress_long(Double.valueOf(taskList.get(i).getAddressLong()));
                            records.setTask_status_color_code(taskList.get(i).getTaskStatusColorCode());
                            records.setCustomer_name(taskList.get(i).getCustomerName());
                            records.setKilometer(taskList.get(i).getKilometer());
                            records.setIs_signature(String.valueOf(taskList.get(i).getIsSignature()));
                            records.setTask_notes(taskList.get(i).getTaskNotes());

                            taskImages = new ArrayList<>(Arrays.asList(taskList.get(i).getTaskImage()));
                            for (int j=0;j<taskImages.size();j++){
                                taskImages.get(j).getImageUrl();
                            }
                            // The task's image list is stored in the row as one JSON string, not
                            // as separate rows.
                            records.setTask_image(new Gson().toJson(taskImages));
                            // Each call queues its insert on the single scheduler and returns at
                            // once. The loop does not wait for the rows to be written before
                            // navigating away.
                            saveTask(records);
                            String object_creation = new Gson().toJson(records);
                            Log.e("task_insert", object_creation);
                        }
                        // If the service fails to start, the error is logged and navigation to the
                        // main screen goes ahead anyway.
                        try {
                            Intent i = new Intent(getApplicationContext(), ServiceClass.class);
                            startService(i);
                        } catch(Exception ex){
                            Log.e("service", ex.getMessage());
                            ex.printStackTrace();
                        }
                        // MainActivity receives the extra FromVia set to "Login". finish removes
                        // this screen, so pressing back does not return to the login form.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("FromVia", "Login");
                        startActivity(intent);
                        finish();
                        // Uses the application context, so it still works after finish has been
                        // requested. The notification is posted only if GPS is on and the logged
                        // flag written during login reads "true".
                        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(
                                Context.LOCATION_SERVICE
                        );
                        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if(statusOfGPS){
                            String loggedFlag = SplashScreenActivity.loginPreferences.getString("loggedKey","");
                            if(loggedFlag!=null && loggedFlag.equalsIgnoreCase("true")){
                                showGpsNotification(getApplicationContext(),"Location set by GPS");
                            }
                        }
                    } else {
                        // A non-200 status inside a 2xx reply goes through the same path as a
                        // network failure, with a null throwable.
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }
            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                // Any other answer comes here too: the button is given back with the connection
                // message, and the user stays on this screen.
                loginButton.setEnabled(true);
                loginButton.setText(getResources().getString(R.string.login));
                showSnackbar(getResources().getString(R.string.connection_error));
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void saveTask(Task records) {
        // The insert runs on the single scheduler and its result is delivered on the main thread.
        // insertTask always returns false, so the logged value carries no outcome.
        Single.fromCallable(() -> insertTask(records)).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> logInsertResult(result));
    }

    /**
     * Acts only for the imv_showHide view. It compares the field's transformation with the shared
     * PasswordTransformationMethod instance. Masked text becomes plain and gets the eye icon;
     * anything else becomes masked and gets the blue eye icon.
     */
    public void ShowHidePass(View view) {
        if (view.getId() == R.id.imv_showHide) {

            if (passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_eye);

                //Show Password
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_eye_blue);

                //Hide Password
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor after the last character once the transformation has been swapped.
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void clearLocalTasks(){
        Single.fromCallable(() ->  deleteAllTasks()).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> logDeleteResult(result));
    }

    /**
     * Runs on the scheduler thread, which keeps the Room call off the main thread. It returns a
     * Boolean because RxJava 2 fromCallable must yield a non-null value.
     */
    private static Boolean insertTask(Task records) {
        database.getTaskDao().insertTask(records);
        return false;
    }
    private static void logInsertResult(Boolean taskId) {
        Log.e("rxjava1", taskId.toString());
    }
    /**
     * Same pattern as insertTask, but for the delete.
     */
    private static Boolean deleteAllTasks() {
        database.getTaskDao().deleteAllTasks();
        return false;
    }
    private static void logDeleteResult(Boolean taskId) {
        Log.e("rxjava", taskId.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty string means nothing is stored and the field is left alone. Otherwise the
        // stored email replaces the field's text every time the screen resumes.
        String usersnameFlag = SplashScreenActivity.userPreferences.getString("emailKey","");
        if(!usersnameFlag.equalsIgnoreCase("")){
            emailInput.setText(usersnameFlag);
        }

        try {
            // Reads the app's own version name. NameNotFoundException is only logged, and the
            // version text keeps its previous value.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("version", versionName);
            versionText.setText("Version "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports connected only when an active network exists and reports itself both available and
     * connected. Any exception is logged and counted as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            boolean connected = false;
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isAvailable()
                    && cm.getActiveNetworkInfo().isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
            return connected;
        }catch (Exception e){
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }


    /**
     * The passed context supplies the manager, the builder and the stack builder. The icon color
     * comes from the application context.
     */
    public void showGpsNotification(Context context, String notify_msg) {

        Log.e("notify_check1", notify_msg);
        // Stores the manager in the static field on BaseActivity, which other code can read.
        BaseActivity.alertNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Only Android P and above get the notification. On older versions this method posts
        // nothing.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            int smallIcon = R.drawable.ic_notify;
            int iconColor = getApplicationContext().getResources().getColor(R.color.notify_color);
            // The platform allows creating a channel whose id already exists and makes no
            // duplicate, so this can run on every call. The channel is low importance.
            NotificationChannel notificationChannel = new NotificationChannel("channel-02", "Channel Name gps", NotificationManager.IMPORTANCE_LOW);
            BaseActivity.alertNotificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-02")
                    .setSmallIcon(smallIcon)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notify_msg))
                    .setColor(iconColor)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setSound(null);
            // Tapping the notification opens the system app-details settings page for the package
            // named in the URI.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.garnerel"));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
            // FLAG_UPDATE_CURRENT lets a later call with request code 0 reuse and refresh the same
            // PendingIntent.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSound(null);
            // Because the id is fixed at 12, each call replaces the previous GPS notification
            // instead of adding another.
            BaseActivity.alertNotificationManager.notify(12, notificationBuilder.build());
            Log.e("notify_check11", notify_msg);
        }
    }

    /**
     * Any exception from hiding the keyboard is swallowed, and the login carries on.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                Log.e("GPS", "ON");
                // performLogin casts its view to Button, so the login button itself is looked up
                // and passed.
                View view = findViewById(R.id.btn_login);
                email = emailInput.getText().toString();
                password = passwordInput.getText().toString().trim();
                if (email.isEmpty()) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_email), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    int color = getResources().getColor(R.color.snackbar_alert);
                    sbView.setBackgroundColor(color);
                    snackbar.show();
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.valid_email), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    int color = getResources().getColor(R.color.snackbar_alert);
                    sbView.setBackgroundColor(color);
                    snackbar.show();
                }
                else if (password.isEmpty()) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.enter_pwd), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    int color = getResources().getColor(R.color.snackbar_alert);
                    sbView.setBackgroundColor(color);
                    snackbar.show();
                }
                else {
                    if (isNetworkAvailable()) {
                        performLogin(view);
                    } else {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View sbView = snackbar.getView();
                        int color = getResources().getColor(R.color.snackbar_alert);
                        sbView.setBackgroundColor(color);
                        snackbar.show();
                    }
                }
            }
        }
    }

    /**
     * Unlike the other snackbars, this one anchors to the content root and centers its text. It
     * uses the same white text on the alert color.
     */
    private void showSnackbar(String msg) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));

        View sbView = snackbar.getView();
        int color = getResources().getColor(R.color.snackbar_alert);
        sbView.setBackgroundColor(color);
        sbView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            finishAffinity();
        } else {
            exitPending = true;

            // The message text is centered horizontally through the snackbar's own text view.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_login), getResources().getString(R.string.again_exit), Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
            View sbView = snackbar.getView();
            int color = getResources().getColor(R.color.snackbar_alert);
            sbView.setBackgroundColor(color);
            TextView text = sbView
                    .findViewById(R.id.snackbar_text);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();

            // The Handler is bound to the looper of the thread running onBackPressed. After 2000
            // ms it clears the flag, so the second press must come within two seconds to exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
}
