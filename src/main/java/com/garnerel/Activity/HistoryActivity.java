/*
 * Shows the task history for one day and links to a calendar picker, a map of the listed tasks and
 * the new-tasks screen. onCreate takes the day from saved preferences, or uses today when none is
 * stored, sets the date label and calls loadHistory. loadHistory fetches that day's items through
 * Retrofit, groups them by job id into the static allHistoryItems list and hands the list to
 * HistoryAdapter. HistoryMapActivity reads the same static list, so the map reflects the most
 * recent load that returned items. A 401 from the history call logs the user out. onResume counts
 * new tasks from the local database on a background thread and labels the new-tasks button with
 * it.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.driver.DriverApi;
import app.driver.RetrofitClient;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Model.HistoryListModel;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

public class HistoryActivity extends BaseActivity {

    LinearLayout historyBackArrow;
    LinearLayout calendarLayout;
    TextView dateView;
    LinearLayout noHistoryLayout;
    ImageView mapNavigateButton;
    ProgressBar progressBar;
    public Button newTasksButton;
    /**
     * This field is filled with today's yyyy-MM-dd date only when no date was saved. The
     * saved-date path in onCreate uses a local variable of the same name and leaves this field
     * empty.
     */
    public String selectedDate = "";
    RecyclerView taskHistoryList;
    private ArrayList<HistoryListModel.Datum> taskItems = new ArrayList<>();
    private ArrayList<HistoryListModel.Datum.TaskImage> taskImages = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Static so that HistoryMapActivity can read it. It outlives this activity and keeps its
     * contents until the next load that returns items.
     */
    public static ArrayList<HistoryListModel.Datum> allHistoryItems = new ArrayList<>();

    private ShimmerRecyclerView shimmerHistoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyBackArrow = findViewById(R.id.history_back_arrow);
        calendarLayout = findViewById(R.id.ll_Calendar);
        dateView = findViewById(R.id.tv_DateView);
        noHistoryLayout = findViewById(R.id.ll_noHistory);
        mapNavigateButton = findViewById(R.id.mapNavigateHistory);
        taskHistoryList = findViewById(R.id.recyclerView_taskHistoryList);
        progressBar = findViewById(R.id.progress_history);
        newTasksButton = findViewById(R.id.btn_newTasks_history);
        RelativeLayout rl_history = findViewById(R.id.rl_history);
        shimmerHistoryList =
                findViewById(R.id.historylist_shimmer);

        historyBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HistoryActivity.this.finish();
            }
        });


        // Opening the calendar requires a connection. This screen finishes after starting it, so
        // it is not left on the back stack.
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /** Check Network Connectivity*/
                if (hasNetworkConnection()) {
                    Intent intent = new Intent(HistoryActivity.this, CalendarViewHistoryActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    /**Network Check Snackbar Message*/
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_history), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });


        try {
            /** Calling Api of Task List According to Selected Date */
            String selectedDate = SplashScreenActivity.sharedPreferences.getString("selecteddatehistoryKey", "");
            String selectDate = SplashScreenActivity.sharedPreferences.getString("chooseddatehistoryKey", "");
            if (!selectedDate.equalsIgnoreCase("")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // A saved value not in yyyy-MM-dd form makes parse throw. The catch below then
                // leaves the label unset, and no history is requested.
                Date date = format.parse(selectedDate);

                String month = (String) DateFormat.format("MMM", date);  // Jun


                /** Set date on date view*/
                dateView.setText(String.format("%s %s", month, selectDate));

                loadHistory(selectedDate);
            } else {
                /** if date is not selected of task List, By Default Today's Date Task would be return */
                this.selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

                String day = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
                String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date());
                dateView.setText(String.format("%s %s", month, day));
                loadHistory(this.selectedDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapNavigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled on tap so that a quick second tap cannot start the map twice. onResume
                // turns it back on when the user returns.
                mapNavigateButton.setEnabled(false);
                Intent intent = new Intent(HistoryActivity.this, HistoryMapActivity.class);
                startActivity(intent);
            }
        });

        /** Navigate to new task activity*/
        newTasksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /** Check Network Connectivity*/
                if (hasNetworkConnection()) {
                    Intent intent = new Intent(HistoryActivity.this, NewTaskActivity.class);
                    intent.putExtra("FromTask", "History");
                    startActivity(intent);
                    HistoryActivity.this.finish();
                } else {
                    /**Network Check Snackbar Message*/
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_history), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapNavigateButton.setEnabled(true);

        /***To Check New Task Count update*/
        loadNewTaskCount();
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadHistory(String date) {

        /*--------------ShimmerRecyclerView------------------*/
        shimmerHistoryList.showShimmerAdapter();

        // The saved API token goes with the request, and an empty string is sent if none was
        // saved. A 401 reply from the server is handled in the error branch below.
        String apitoken = SplashScreenActivity.sharedPreferences.getString("apitokenKey", "");

        RetrofitClient.getRetrofit().create(DriverApi.class).getTaskHistory(apitoken, getResources().getString(R.string.send_language), date)
                .enqueue(new Callback<HistoryListModel>() {
                    @Override
                    public void onResponse(Call<HistoryListModel> call, Response<HistoryListModel> response) {
                        // The shimmer placeholder is hidden first on every reply, successful or
                        // not, and onFailure hides it as well. This keeps the placeholder from
                        // covering the real list or the empty view.
                        shimmerHistoryList.hideShimmerAdapter();
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            // A 2xx reply whose body status is not 200 only hides the progress bar
                            // and the shimmer. In that case the list views keep their previous
                            // state.
                            if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {
                                Log.e("history Data", new Gson().toJson(response.body()));
                                // getData returns an array, which is copied into a new list. An
                                // empty array shows the no-history view instead of the list.
                                taskItems = new ArrayList<HistoryListModel.Datum>(Arrays.asList(response.body().getData()));
                                if (taskItems.size() > 0) {
                                    noHistoryLayout.setVisibility(View.GONE);
                                    mapNavigateButton.setVisibility(View.VISIBLE);
                                    taskHistoryList.setVisibility(View.VISIBLE);

                                    // Grouping by job id puts all entries of one job next to each
                                    // other. Example: items for jobs 7, 3, 7 become two lists, [7,
                                    // 7] and [3]. The order of the groups follows HashMap
                                    // iteration, not the server's order. The put after add only
                                    // stores the same list again.
                                    Map<String, List<HistoryListModel.Datum>> history_map = new HashMap<>();
                                    for (HistoryListModel.Datum data : taskItems) {

                                        String task_id = "" + data.getJobId();
                                        List<HistoryListModel.Datum> list_items;
                                        if (history_map.containsKey(task_id)) {
                                            list_items = history_map.get(task_id);
                                            list_items.add(data);
                                            history_map.put(data.getJobId() + "", list_items);
                                        } else {
                                            list_items = new ArrayList<>();
                                            list_items.add(data);
                                            history_map.put(data.getJobId() + "", list_items);
                                        }
                                    }

                                    // The list is cleared right before it is refilled, so entries
                                    // from an earlier load do not pile up.
                                    allHistoryItems.clear();
                                    /** Collect the history items grouped by job id.*/
                                    for (List<HistoryListModel.Datum> data : history_map.values()) {

                                        allHistoryItems.addAll(data);
                                    }

                                    Log.e("history_listfinal", new Gson().toJson(allHistoryItems));

                                    taskHistoryList.setHasFixedSize(true);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryActivity.this);
                                    taskHistoryList.setLayoutManager(layoutManager);
                                    try {
                                        for (int i = 0; i < taskItems.size(); i++) {
                                            taskImages = new ArrayList<HistoryListModel.Datum.TaskImage>(Arrays.asList(taskItems.get(i).getTaskImage()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Adapter positions follow the grouped order of
                                        // allHistoryItems, not the order in which the server sent
                                        // the items.
                                        adapter = new HistoryAdapter(HistoryActivity.this, allHistoryItems, taskImages);
                                        taskHistoryList.setAdapter(adapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no items the map button is hidden, so the map cannot
                                    // open for an empty day. allHistoryItems keeps its earlier
                                    // contents.
                                    noHistoryLayout.setVisibility(View.VISIBLE);
                                    mapNavigateButton.setVisibility(View.GONE);
                                    taskHistoryList.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            try {
                                JSONObject jObjError = null;
                                // A non-2xx reply is expected to carry a JSON error body. Only
                                // status_code "401" is acted on, and a body that is missing or is
                                // not JSON is caught and printed.
                                jObjError = new JSONObject(response.errorBody().string());
                                String statusCode = jObjError.get("status_code").toString();
                                if (statusCode.equalsIgnoreCase("401")) {
                                    // A 401 marks the session as logged out, stops ServiceClass
                                    // and sends the user to LoginActivity. commit writes the flag
                                    // synchronously, so it is stored before the screen changes.
                                    SharedPreferences.Editor editor = SplashScreenActivity.sharedPreferences.edit();
                                    editor.putString("loggedKey", "false");
                                    editor.commit();
                                    Intent service = new Intent(HistoryActivity.this, ServiceClass.class);
                                    stopService(service);
                                    Intent intent = new Intent(HistoryActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    HistoryActivity.this.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryListModel> call, Throwable t) {
                        // A network failure only hides the shimmer. No message is shown, and the
                        // list area keeps whatever it showed before.
                        shimmerHistoryList.hideShimmerAdapter();
                    }
                });

    }

    /******Network Check******/
    public boolean hasNetworkConnection() {
        // Uses the same test as ForgetPasswordActivity. It returns true only for an active network
        // that is available and connected, and false on any exception.
        boolean haveConnectedWifi = false;

        try {

            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                haveConnectedWifi = true;
            }
            return haveConnectedWifi;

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

    /**
     * Code for getting New Task Count from local database using Async Task in Background and update it on respective location.
     */

    @SuppressLint("StaticFieldLeak")
    private void loadNewTaskCount() {

        // The database query runs in doInBackground, off the main thread, and onPostExecute
        // updates the button on the main thread. The three string arguments are passed to the DAO
        // unchanged.
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> asyncTask = new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... strings) {
                // Return new task list in response
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2");
            }

            @Override
            protected void onPostExecute(List<Task> tasks) {
                Log.e("loadnewTaskcount", new Gson().toJson(tasks.size()));

                final Map<String, List<Task>> newTaskMap = new HashMap<>();
                try {

                    // Counting map keys rather than rows gives the number of distinct jobs.
                    // Example: tasks for jobs 4, 4 and 9 make a map of size 2. The button then
                    // reads "2" followed by the new_tasks string, even though three rows came
                    // back.
                    for (int i = 0; i < tasks.size(); i++) {

                        newTaskMap.put(String.valueOf(tasks.get(i).getJob_id()), new ArrayList<Task>());
                    }

                    if (tasks.size() != 0) {

                        newTasksButton.setVisibility(View.VISIBLE);
                        String size = String.valueOf(newTaskMap.size());
                        newTasksButton.setText(size + " " + getResources().getString(R.string.new_tasks));
                    } else {
                        /** Hiding new tasks button*/
                        newTasksButton.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // execute runs on AsyncTask's default serial executor, so the count appears only after any
        // earlier AsyncTask has finished.
        asyncTask.execute();
    }
}
