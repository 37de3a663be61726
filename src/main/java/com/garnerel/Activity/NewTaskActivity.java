/*
 * Shows the tasks returned by the Room task DAO, placing tasks that share a job id next to each
 * other, under a header that counts distinct job ids. onCreate binds the views and starts two
 * background queries: loadNewTasks fills the RecyclerView through NewTaskAdapter, and
 * updateTaskCount sets the count text. It also reads the "FromTask" extra, which decides where
 * closing, pressing back or finding no tasks leads: HistoryActivity for "History", otherwise
 * MainActivity. A "Firebase" extra may also play a notification sound. The player, the list view,
 * the task list and the started flag are static, so all instances share them.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.adapter.NewTaskAdapter;
import com.garnerel.DB.MyDatabase;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NewTaskActivity
 * class help to show new task
 * and view all new tasks
 */
public class NewTaskActivity extends BaseActivity {

    /**
     * Single shared player; playSound releases the previous one before creating the next, so at
     * most one is held at a time.
     */
    public static MediaPlayer mediaPlayer;
    public static RecyclerView taskList;
    /**
     * Refilled in place by loadNewTasks and passed to NewTaskAdapter, so the adapter and this
     * field refer to the same list.
     */
    public static ArrayList<Task> tasks = new ArrayList<>();
    /**
     * Set true in onStart and false in onStop; being static, it reflects whichever instance
     * changed it last.
     */
    public static boolean isStarted;
    public NewTaskAdapter taskAdapter;
    public TextView taskCountView;
    LinearLayout closeLayout;
    /**
     * Holds the "FromTask" intent extra, which is compared case-insensitively against "History"
     * and "Firebase".
     */
    private String fromTask;

    static {
        new ArrayList<>();
    }

/**
 * Playing Notification sound
 */
    public void playSound(int notification, boolean play) {
        // Any failure, such as MediaPlayer.create returning null for the resource, is printed and
        // swallowed, and no sound plays.
        try {
            // Stops a sound that is still playing before the next one starts, so two notification
            // sounds never overlap, and releases the previous player even when it has finished.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), notification);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping is set after start; with play false, as onCreate passes, the sound plays
            // once.
            mediaPlayer.start();
            mediaPlayer.setLooping(play);
            Log.e("order", "play over");
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loading new tasks from database
     */
    @SuppressLint("StaticFieldLeak")
    public void loadNewTasks(Context context) {
        new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2");
            }

            @Override
            protected void onPostExecute(List<Task> result) {
                Log.e("loadnewTask", new Gson().toJson(result));
                // An empty result leaves this screen for the one chosen by fromTask instead of
                // showing an empty list.
                if (result.size() != 0) {
                    // Group tasks by job id
                    HashMap<String, List<Task>> lists = new HashMap<String, List<Task>>();
                    for (Task task : result) {
                        List<Task> list;
                        // Example: tasks t1, t2, t3 with job ids 5, 7, 5 give the groups 5 → [t1,
                        // t3] and 7 → [t2]. Each group keeps query order, but the order of the
                        // groups in tasks follows HashMap iteration.
                        if (lists.containsKey(task.getJob_id() + "")) {
                            list = lists.get(task.getJob_id() + "");
                            list.add(task);
                        } else {
                            list = new ArrayList<Task>();
                            list.add(task);
                        }
                        lists.put(task.getJob_id() + "", list);
                    }
                    // Cleared before refilling because the list is static and would otherwise
                    // still hold tasks from an earlier load.
                    tasks.clear();
                    for (List<Task> list : lists.values()) {
                        tasks.addAll(list);
                    }
                    try {
                        taskList.setHasFixedSize(true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(NewTaskActivity.this);
                        taskList.setLayoutManager(layoutManager);
                        // Each load sets a new layout manager and adapter rather than notifying an
                        // existing adapter.
                        taskAdapter = new NewTaskAdapter(NewTaskActivity.this, tasks);
                        taskList.setAdapter(taskAdapter);
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent i;
                        // onPostExecute runs on the main thread after onCreate has returned, so
                        // fromTask has already been read from the intent here.
                        if (getFromTask(NewTaskActivity.this).equalsIgnoreCase("History")) {
                            i = new Intent(context, HistoryActivity.class);
                            context.startActivity(i);
                            finish();
                        } else {
                            i = new Intent(context, MainActivity.class);
                            context.startActivity(i);
                            finish();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute();

    }


    @SuppressLint("StaticFieldLeak")
    public void updateTaskCount() {
        new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... params) {
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2");
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(List<Task> result) {
                Log.e("loadnewTask", new Gson().toJson(result));
                Map<String, List<Task>> map = new HashMap<>();
                try {
                    // Only the keys matter: each distinct job id adds one entry. For job ids 5, 7,
                    // 5 the map size is 2, and the view shows "2" followed by the new_tasks
                    // string.
                    for (int i = 0; i < result.size(); i++) {
                        map.put(String.valueOf(result.get(i).getJob_id()), new ArrayList<>());
                    }
                    // The check uses result rather than map, but both are empty together.
                    if (result.size() != 0) {
                        taskCountView.setVisibility(View.VISIBLE);
                        String taskCount = String.valueOf(map.size());
                        taskCountView.setText(taskCount + " " + getResources().getString(R.string.new_tasks));
                    } else
                        taskCountView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Static accessor that the anonymous classes use to read this instance's fromTask.
     */
    static String getFromTask(NewTaskActivity activity) {
        return activity.fromTask;
    }

    /**
     * Does not call super; it starts History or Main itself and then finishes, matching the close
     * button.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (fromTask.equalsIgnoreCase("History")) {
            intent = new Intent(NewTaskActivity.this, HistoryActivity.class);
            startActivity(intent);
            finish();
        } else {
            intent = new Intent(NewTaskActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_task_list);
        taskList = findViewById(R.id.tasklist_recyclerView);
        taskCountView = findViewById(R.id.tv_newTaskCount);
        TextView justNow = findViewById(R.id.tv_justNow);
        TextView earlier = findViewById(R.id.tv_earlier);
        closeLayout = findViewById(R.id.closeNewTaskActivity);
        // Both queries run in the background and report on the main thread only after onCreate has
        // finished.
        loadNewTasks(this);
        updateTaskCount();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (getFromTask(NewTaskActivity.this).equalsIgnoreCase("History")) {
                    intent = new Intent(NewTaskActivity.this, HistoryActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(NewTaskActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        try {
            fromTask = getIntent().getStringExtra("FromTask");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sound plays only when launched with "Firebase" and the "alwaysKey" preference is
        // "true" or absent, since a missing key is read here as the empty default.
        if (fromTask.equalsIgnoreCase("Firebase")) {
            String notificationSound = SplashScreenActivity.myPref.getString("alwaysKey", "");
            Log.e("order", "Background");
            if (notificationSound.equalsIgnoreCase("true")||notificationSound.equalsIgnoreCase("")) {
                Log.e("order", "play sound");
                playSound(R.raw.notification, false);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * Opening the database when no instance is open yet
         */
        if (LoginActivity.database == null) {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables instead of
            // failing when the schema version changes without a migration.
            LoginActivity.database = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, "app_db").fallbackToDestructiveMigration().build();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
