/*
 * Lists stored notifications from the Room task DAO in a RecyclerView, or shows an empty layout
 * when there are none. onResume reloads the list each time the screen comes to the foreground.
 * After the list is shown, each loaded row is copied with isReadNotify set to "0" and written back
 * through storeNotification, insertNotification and the DAO's updateNotification, one background
 * task per row. The clear-all button opens a confirmation dialog that deletes every notification
 * and then reloads the list.
 */
package com.garnerel.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotificationAdapter;
import com.garnerel.Model.NotificationList;
import com.garnerel.R;
import com.google.gson.Gson;

import java.util.List;

public class NotificationUpdatedListActivity extends BaseActivity {
    /**
     * Static, so it holds the view bound by the most recent onCreate of any instance.
     */
    public static RecyclerView notificationList;
    public NotificationAdapter notificationAdapter;
    /**
     * Set true in onStart and false in onStop.
     */
    public static boolean isStarted;
    public LinearLayout emptyLayout, clearAllLayout, closeLayout;

    @SuppressLint("StaticFieldLeak")
    private void insertNotification(NotificationList notificationList) {
        new AsyncTask<NotificationList, Void, Integer>() {
            @Override
            protected Integer doInBackground(NotificationList... params) {
                Log.e("taskkk", "db insert before");
                return LoginActivity.database.getTaskDao().updateNotification(params[0]);
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                Log.e("taskkk", "db insert complete");
            }
        }.execute(notificationList);

    }


    /**
     * Clearing notifications from database
     */
    @SuppressLint("StaticFieldLeak")
    public void clearNotifications() {
        // Has no completion callback, so any follow-up that needs the emptied table depends on the
        // order in which tasks are queued.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                LoginActivity.database.getTaskDao().deleteAllNotifications();
                return null;
            }
        }.execute();
    }

    public void showClearDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notify_clear_alert);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so only width, height and gravity change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        TextView clear_tv, cancel_tv;
        cancel_tv = dialog.findViewById(R.id.tv_cancel);
        clear_tv = dialog.findViewById(R.id.tv_clear);
        clear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Order matters: AsyncTask.execute runs tasks one at a time on a shared serial
                // executor, so the delete finishes before the reload's query runs and the reload
                // finds the table empty.
                clearNotifications();
                loadNotifications(NotificationUpdatedListActivity.this);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Loading notification from database
     */
    @SuppressLint("StaticFieldLeak")
    public void loadNotifications(Context context) {
        new AsyncTask<String, Void, List<NotificationList>>() {
            @Override
            protected List<NotificationList> doInBackground(String... pincode) {
                return LoginActivity.database.getTaskDao().getAllNotifications();

            }


            @Override
            protected void onPostExecute(List<NotificationList> notific) {
                Log.e("loadnotificationTask", new Gson().toJson(notific));
                // A non-empty result shows the list and the clear-all button. An empty one shows
                // the placeholder and hides clear-all with INVISIBLE, which keeps its space in the
                // layout.
                if (notific.size() != 0) {
                    try {
                        clearAllLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        notificationList.setVisibility(View.VISIBLE);
                        try {
                            notificationList.setHasFixedSize(true);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationUpdatedListActivity.this);
                            notificationList.setLayoutManager(layoutManager);
                            // The adapter receives the rows as loaded, so the updates written
                            // below do not change what is on screen now.
                            notificationAdapter = new NotificationAdapter(context, notific);
                            notificationList.setAdapter(notificationAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    clearAllLayout.setVisibility(View.INVISIBLE);
                    notificationList.setVisibility(View.GONE);
                }
                // Builds a new object per row, copying the s_id and displayed fields with
                // isReadNotify fixed at "0". Three rows, for example, queue three separate
                // background updates.
                for (int i = 0; i < notific.size(); i++) {
                    int s_id = notific.get(i).getS_id();
                    NotificationList notifyList = new NotificationList();
                    notifyList.setS_id(s_id);
                    notifyList.setIsReadNotify("0");
                    notifyList.setCustomer_name(notific.get(i).getCustomer_name());
                    notifyList.setJob_id(notific.get(i).getJob_id());
                    notifyList.setTask_id(notific.get(i).getTask_id());
                    notifyList.setFormatted_address(notific.get(i).getFormatted_address());
                    notifyList.setTask_type(notific.get(i).getTask_type());
                    notifyList.setScheduled_date_time(notific.get(i).getScheduled_date_time());
                    notifyList.setNotify_type(notific.get(i).getNotify_type());
                    Log.e("order_notifyList", String.valueOf(notifyList));
                    storeNotification(NotificationUpdatedListActivity.this, notifyList);
                }
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    /**
     * Static bridge that lets the anonymous AsyncTask hand each copied row to this activity's
     * insertNotification.
     */
    static void storeNotification(NotificationUpdatedListActivity activity, NotificationList notifyList) {
        activity.insertNotification(notifyList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list);
        closeLayout = findViewById(R.id.closeNotificationActivity);
        clearAllLayout = findViewById(R.id.tv_clearAllNotification);
        notificationList = findViewById(R.id.recyclerView_Notification);
        emptyLayout = findViewById(R.id.ll_noNotification);


        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog(NotificationUpdatedListActivity.this);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the list is filled on first show and
        // again after returning from another screen.
        loadNotifications(this);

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
