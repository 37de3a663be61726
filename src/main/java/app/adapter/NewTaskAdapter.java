package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.NewTaskActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Model.Task;
import com.garnerel.Model.TaskListModel;
import com.garnerel.Model.TaskUpdateModel;
import com.garnerel.R;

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

import app.driver.DriverApi;
import app.driver.RetrofitClient;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The NewTaskAdapter class extends RecyclerView.Adapter
 * {@link NewTaskActivity#taskAdapter}
 */

public class NewTaskAdapter extends RecyclerView.Adapter<NewTaskAdapter.NewTaskViewHolder> {
    Context context;
    String acknowledgementType = "";
    String jobId;
    /**
     * Binding and getItemCount read this list reference as passed in; it is not copied.
     */
    private List<Task> tasks;
    private ArrayList<String> taskIds = new ArrayList<>();

    public NewTaskAdapter(Context context, List<Task> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final NewTaskViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The scheduled value must match "yyyy-MM-dd HH:mm:ss". If it fails to parse, the time
        // text and button visibility keep whatever the recycled view last showed, and binding
        // continues with the address.
        String systemDate = tasks.get(position).getScheduled_date_time().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//simple date format
        try {
            Date sdf_full = sdf.parse(systemDate);
            String formattedDate = (String) DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(systemDate));//date
            SimpleDateFormat df_h_mm_ss = new SimpleDateFormat("h:mm a", Locale.getDefault());
            String time = df_h_mm_ss.format(sdf_full);
            String task_type = tasks.get(position).getTask_type().toString();
            if (task_type.equalsIgnoreCase("1")) {
                holder.tvTime.setText(formattedDate + ", " + time + " - " + context.getResources().getString(R.string.pickup));
            } else {
                holder.tvTime.setText(formattedDate + ", " + time + " - " + context.getResources().getString(R.string.delivery));
            }

            String acknowledgeType = tasks.get(position).getAcknowledgement_type().toString();
            if (acknowledgeType.equalsIgnoreCase("1")) {
                holder.llAcceptDeny.setVisibility(View.GONE);
                holder.tvAcknowledge.setVisibility(View.VISIBLE);
            } else if (acknowledgeType.equalsIgnoreCase("2")) {
                holder.llAcceptDeny.setVisibility(View.VISIBLE);
                holder.tvAcknowledge.setVisibility(View.GONE);
            }
            // Only the last task of a job group shows the action buttons
            if (tasks.size() > position + 1) {
                if (tasks.get(position).getJob_id() != tasks.get(position + 1).getJob_id()) {
                    if (acknowledgeType.equalsIgnoreCase("1")) {
                        holder.tvAcknowledge.setVisibility(View.VISIBLE);
                        holder.llAcceptDeny.setVisibility(View.GONE);
                    } else {
                        holder.tvAcknowledge.setVisibility(View.GONE);
                        holder.llAcceptDeny.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvAcknowledge.setVisibility(View.GONE);
                    holder.llAcceptDeny.setVisibility(View.GONE);
                }
            } else {
                if (acknowledgeType.equalsIgnoreCase("1")) {
                    holder.tvAcknowledge.setVisibility(View.VISIBLE);
                    holder.llAcceptDeny.setVisibility(View.GONE);
                } else {
                    holder.tvAcknowledge.setVisibility(View.GONE);
                    holder.llAcceptDeny.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With an empty customer name, only the address is shown, without a leading comma.
        String customer_name = tasks.get(position).getCustomer_name().toString();
        if (customer_name.equalsIgnoreCase("")) {
            holder.tvAddress.setText(tasks.get(position).getFormatted_address());
        } else {
            holder.tvAddress.setText(customer_name + ", " + tasks.get(position).getFormatted_address());
        }

        // Between two tasks of the same job, the group divider shows. At the end of a job, the
        // plain divider keeps its space but stays invisible.
        if (tasks.size() > position + 1) {
            if (tasks.get(position).getJob_id() != tasks.get(position + 1).getJob_id()) {
                holder.viewDivider.setVisibility(View.INVISIBLE);
                holder.viewGroupDivider.setVisibility(View.GONE);
            } else {
                holder.viewDivider.setVisibility(View.GONE);
                holder.viewGroupDivider.setVisibility(View.VISIBLE);
            }
        }
        // The last row never shows either divider.
        if (position + 1 == tasks.size()) {
            holder.viewDivider.setVisibility(View.INVISIBLE);
            holder.viewGroupDivider.setVisibility(View.GONE);
        }

        // The spacer takes up room only above the first row.
        if (position == 0) {
            holder.viewSpace.setVisibility(View.INVISIBLE);
        } else {
            holder.viewSpace.setVisibility(View.GONE);
        }
        // The " KM Away" suffix is appended as-is, with no string resource.
        holder.tvDistance.setText(tasks.get(position).getKilometer() + " KM Away");

        holder.tvAcknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // sendTaskUpdate reads acknowledgementType and jobId from these fields, not
                    // from parameters. They must be set before loadGroupTasks, and a later click
                    // overwrites them.
                    acknowledgementType = tasks.get(position).getAcknowledgement_type().toString();
                    jobId = String.valueOf(tasks.get(position).getJob_id());
                    // Acknowledge and accept both send action "3". Only decline sends "8".
                    loadGroupTasks(jobId, "3", holder);
                } else {
                    Snackbar snackbar = Snackbar.make(view, context.getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    acknowledgementType = tasks.get(position).getAcknowledgement_type().toString();
                    jobId = String.valueOf(tasks.get(position).getJob_id());
                    loadGroupTasks(jobId, "3", holder);

                } else {
                    Snackbar snackbar = Snackbar.make(view, context.getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        holder.tvDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    acknowledgementType = tasks.get(position).getAcknowledgement_type().toString();
                    jobId = String.valueOf(tasks.get(position).getJob_id());
                    loadGroupTasks(jobId, "8", holder);
                } else {
                    Snackbar snackbar = Snackbar.make(view, context.getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });
    }

    @Override
    public NewTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_task_list_view, parent, false);
        return new NewTaskViewHolder(v);
    }

    /**
     * Get the group of task Ids for particular jobId
     *
     * @param jobId  job Id of the task
     * @param action update action value
     * @param holder source viewHolder
     */
    @SuppressLint("StaticFieldLeak")
    private void loadGroupTasks(String jobId, final String action, final NewTaskViewHolder holder) {

        // Shows the progress bar, loads the ids of every stored task with this job id, and sends
        // them all in one update.
        new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<Task> doInBackground(String... strings) {
                // The query runs in doInBackground, off the main thread. Progress bar changes stay
                // in onPreExecute and onPostExecute, which run on the main thread.
                return LoginActivity.database.getTaskDao().getTasksByJobId(jobId);
            }

            @Override
            protected void onPostExecute(List<Task> taskList) {
                Log.e("get group task Id", new Gson().toJson(taskList));
                // Each call gets a new taskIds list, so ids from an earlier job are not sent. The
                // list passed on is read again when deletes run after its own response, so a
                // later call must not change it.
                taskIds = new ArrayList<>();
                // If the job has no stored tasks, no update request is sent.
                if (taskList.size() != 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        taskIds.add(taskList.get(i).getTask_id());
                    }
                    sendTaskUpdate(action, taskIds, holder);
                }
            }
        }.execute();
    }

    /**
     * send the selected groups of task to update the acknowledgement_type
     *
     * @param action  update action value
     * @param tasklst list of taskIds
     * @param holder  source ViewHolder
     */
    private void sendTaskUpdate(final String action, final ArrayList<String> tasklst, final NewTaskViewHolder holder) {
        String token = SplashScreenActivity.loginPref.getString("apitokenKey", "");
        // The token comes from preferences and is an empty string if none was saved.
        Call<TaskUpdateModel> taskUpdateModelCall = RetrofitClient.getRetrofit().create(DriverApi.class).acknowledgeTaskAcceptDecline(token, context.getResources().getString(R.string.send_language),
                tasklst, jobId, acknowledgementType, action);
        taskUpdateModelCall.enqueue(new Callback<TaskUpdateModel>() {
            @Override
            public void onResponse(Call<TaskUpdateModel> call, Response<TaskUpdateModel> response) {
                if (response.isSuccessful()) {
                    // HTTP success alone is not enough. The body's own status code must be "200"
                    // before local data changes.
                    String status = response.body().getStatusCode().toString();
                    String message = response.body().getMessage().toString();
                    if (status.equalsIgnoreCase("200")) {
                        Log.e("newTaskUpdate", message);
                        // A decline removes each task of the job locally, and each delete reloads
                        // the list. Any other action re-fetches the whole list from the server.
                        if (action.equalsIgnoreCase("8")) {
                            for (int i = 0; i < tasklst.size(); i++) {
                                deleteTask(tasklst.get(i), holder);
                            }
                        } else {
                            fetchTaskList(context, holder);
                        }
                    } else if (holder.progressBar != null) {
                        // Any other body status changes nothing locally and ends the wait.
                        holder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    try {
                        // On an HTTP error, the body is read as JSON for "status_code". Only "401"
                        // leads to the logout dialog; other codes or an unreadable body are only
                        // logged.
                        String statusCode = new JSONObject(response.errorBody().string()).get("status_code").toString();
                        if (statusCode.equalsIgnoreCase("401")) {
                            MainActivity.showLogoutDialog(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<TaskUpdateModel> call, Throwable t) {
                String response_error = t.getMessage();
                Log.e("newTaskUpdate", String.valueOf(response_error));
                // A transport failure only hides the progress bar, and local data is left
                // unchanged.
                holder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * delete task from db using taskId
     *
     * @param taskId task Id
     * @param holder source ViewHolder
     *               {@link #sendTaskUpdate(String, ArrayList, NewTaskViewHolder)}
     */
    @SuppressLint("StaticFieldLeak")
    private void deleteTask(final String taskId, final NewTaskViewHolder holder) {
        // Removes one task by id, then reloads the remaining new tasks.
        new AsyncTask<Task, Void, Integer>() {
            @Override
            protected Integer doInBackground(Task... tasks) {
                Log.e("taskkk", "db delete before");
                return LoginActivity.database.getTaskDao().deleteTaskByTaskId(taskId);
            }

            @Override
            protected void onPostExecute(Integer task1) {
                super.onPostExecute(task1);
                Log.e("task", "Task deleted DB");
                loadNewTasks(holder);
            }
        }.execute();
    }

    /**
     * delete all task from db
     * {@link #fetchTaskList(Context, NewTaskViewHolder)}
     */
    @SuppressLint("StaticFieldLeak")
    public void deleteAllTasks() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                LoginActivity.database.getTaskDao().deleteAllTasks();
                return null;
            }
        }.execute();
    }

    /**
     * fetch all task lists from server
     *
     * @param mContext application mContext
     * @param holder   source ViewHolder
     *                 {@link #sendTaskUpdate(String, ArrayList, NewTaskViewHolder)}
     */
    public void fetchTaskList(final Context mContext, final NewTaskViewHolder holder) {
        // The local table is emptied when the server list arrives, so the fetched tasks replace
        // the stored ones rather than merging with them. A failed fetch leaves it as it was.
        final String apiToken = SplashScreenActivity.loginPref.getString("apitokenKey", "");
        final Call<TaskListModel> taskListCall = RetrofitClient.getRetrofit().create
                (DriverApi.class).getAssignedTaskList(apiToken, mContext.getResources().getString(R.string.send_language));
        taskListCall.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, Response
                    <TaskListModel> response) {
                if (response.isSuccessful()) {
                    Log.e("Tasklist, ", new Gson().toJson(response.body()));
                    String statuscod = response.body().getStatusCode().toString();
                    if (statuscod.equalsIgnoreCase("200")) {
                        // The delete is queued on the same serial AsyncTask executor just before
                        // the inserts below.
                        deleteAllTasks();
                        LoginActivity.taskList = new ArrayList<>(Arrays.asList
                                (response.body().getData()));
                        for (int task_i = 0; task_i < LoginActivity.taskList.size(); task_i++) {
                            Log.e("task_i value", String.valueOf(task_i));
                            Task task = new Task();
                            // The task id is stored as a string, while the job id is kept as
                            // returned.
                            task.setTask_id(String.valueOf(LoginActivity.taskList.get(task_i).getTaskId()));
                            task.setJob_id(LoginActivity.taskList.get(task_i).getJobId());
                            task.setTask_status_name(LoginActivity.taskList.get(task_i).getTaskStatusName());
                            task.setTask_status(String.valueOf(LoginActivity.taskList.get(task_i).getTaskStatus()));
                            task.setTask_type(String.valueOf(LoginActivity.taskList.get(task_i).getTaskType()));
                            task.setFormatted_address(LoginActivity.taskList.get(task_i).getFormattedAddress());
                            task.setCustomer_phone(LoginActivity.taskList.get(task_i).getCustomerPhone());
                            task.setAcknowledgement_type(LoginActivity.taskList.get(task_i).getAcknowledgement_type().toString());
                            // The description is optional, and a null value leaves the field
                            // unset.
                            if (LoginActivity.taskList.get(task_i).getTaskDescription() != null) {
                                task.setTask_description(LoginActivity.taskList.get(task_i).getTaskDescription().toString());
                            }
                            task.setOrder_id(String.valueOf(LoginActivity.taskList.get(task_i).getTaskOrderId().toString()));
                            String sch_date_time = LoginActivity.taskList.get(task_i).getScheduledDateTime();
                            task.setScheduled_date_time(sch_date_time);
                            final Calendar c = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                            String strDate = sdf.format(c.getTime());
                            task.setCurrent_time(strDate);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String date_input = sch_date_time;
                            Date converted_date;
                            try {
                                // Only the date part is parsed, so the stored date is midnight
                                // local time of the scheduled day.
                                converted_date = sdf1.parse(date_input);
                                long mills = converted_date.getTime();
                                Log.e("date_input", converted_date.toString());
                                task.setDate(converted_date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            task.setAddress_lat(Double.valueOf(LoginActivity.taskList.get(task_i).getAddressLat()));
                            task.setAddress_long(Double.valueOf(LoginActivity.taskList.get(task_i).getAddressLong()));
                            task.setTask_status_color_code(LoginActivity.taskList.get(task_i).getTaskStatusColorCode());
                            task.setCustomer_name(LoginActivity.taskList.get(task_i).getCustomerName());
                            task.setKilometer(LoginActivity.taskList.get(task_i).getKilometer());

                            String dtStart = LoginActivity.taskList.get(task_i).getTaskCreatedTime().toString();
                            // The first 19 characters are exactly "yyyy-MM-ddTHH:mm:ss", so any
                            // fraction or zone suffix is dropped and the rest is read as
                            // device-local time. A value shorter than 19 characters throws here
                            // rather than in the parse.
                            String started_date = dtStart.substring(0, 19);
                            //Strip out the time
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                            try {
                                Date date = simpleDateFormat.parse(started_date);
                                task.setTaskCreatedTime(date.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            task.setIs_signature(String.valueOf(LoginActivity.taskList.get(task_i).getIsSignature()));
                            task.setTask_notes(LoginActivity.taskList.get(task_i).getTaskNotes());
                            // The image list is kept as a JSON string in task_image.
                            // LoginActivity.taskImages is overwritten on each loop pass.
                            LoginActivity.taskImages = new ArrayList<>(Arrays.asList(LoginActivity.taskList.get(task_i).getTaskImage()));
                            for (int k = 0; k < LoginActivity.taskImages.size(); k++) {
                                String taskimage = LoginActivity.taskImages.get(k).getImageUrl();
                            }
                            task.setTask_image(new Gson().toJson(LoginActivity.taskImages));
                            // Each insert finishes by calling loadNewTasks, so the list and count
                            // reload once per inserted task.
                            insertTask(task, holder);
                            Log.e("task_insert", new Gson().toJson(task));
                        }
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            // A failed fetch, or any other answer, hides the progress bar and leaves the local
            // table as it is.
            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * insert task into db
     *
     * @param task   task to be inserted
     * @param holder source viewHolder
     *               {@link #fetchTaskList(Context, NewTaskViewHolder)}
     */
    @SuppressLint("StaticFieldLeak")
    private void insertTask(final Task task, final NewTaskViewHolder holder) {
        new AsyncTask<Task, Void, Long>() {
            @Override
            protected Long doInBackground(Task... tasks) {
                Log.e("taskkk", "db insert before");
                return LoginActivity.database.getTaskDao().insertTask(tasks[0]);
            }

            @Override
            protected void onPostExecute(Long task) {
                super.onPostExecute(task);
                Log.e("taskkk", "db insert complete");
                loadNewTasks(holder);
            }
        }.execute(task);
    }

    /**
     * check for connectivity
     *
     * @return true if contain network access or false
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns true only when an active network exists and reports both available and
            // connected. Any exception while checking counts as offline.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * get all added task from db
     *
     * @param holder source viewHolder
     */
    @SuppressLint("StaticFieldLeak")
    public void loadNewTasks(final NewTaskViewHolder holder) {

        new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... string) {
                // The same query arguments are used in updateNewTaskCount, so the list and the
                // count stay in step.
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2");
            }

            @Override
            protected void onPostExecute(List<Task> taskList) {
                Log.e("loadnewTask", new Gson().toJson(taskList));
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                // An empty result means nothing is left to show, so the screen returns to where it
                // was opened from and closes itself.
                if (taskList.size() != 0) {
                    Map<String, List<Task>> taskHashMap = new HashMap<String, List<Task>>();
                    for (Task task : taskList) {
                        String key = task.getJob_id() + "";
                        List<Task> array_taskList;
                        if (taskHashMap.containsKey(key)) {
                            array_taskList = taskHashMap.get(key);
                            array_taskList.add(task);
                        } else {
                            array_taskList = new ArrayList<>();
                            array_taskList.add(task);
                        }
                        taskHashMap.put(task.getJob_id() + "", array_taskList);
                    }
                    // NewTaskActivity.tasks is refilled in place rather than replaced.
                    NewTaskActivity.tasks.clear();
                    // Groups are added in HashMap iteration order. Tasks of one job stay adjacent,
                    // but the order between jobs does not follow the query order.
                    for (List<Task> tasks : taskHashMap.values()) {
                        NewTaskActivity.tasks.addAll(tasks);
                    }

                    try {
                        if (NewTaskActivity.tasks.size() > 0) {
                            // This casts context to NewTaskActivity and attaches that activity's
                            // taskAdapter, so this adapter must be shown inside NewTaskActivity.
                            NewTaskActivity.taskList.setAdapter(((NewTaskActivity) context).taskAdapter);
                            ((NewTaskActivity) context).taskAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateNewTaskCount();
                } else {
                    ((NewTaskActivity) context).onBackPressed();
                }

            }
        }.execute();

    }


    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * get the new updated task counts
     * {@link NewTaskActivity#taskCountView}
     */
    @SuppressLint("StaticFieldLeak")
    public void updateNewTaskCount() {

        new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... string) {
                return LoginActivity.database.getTaskDao().getTasksByAcknowledgementTypesAndStatus("1", "2", "2");
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(List<Task> taskList) {
                Log.e("loadnewTask", new Gson().toJson(taskList));
                Map<String, List<Task>> taskHashMap = new HashMap<String, List<Task>>();

                // The catch also covers the cast of context to NewTaskActivity.
                try {
                    for (int i = 0; i < taskList.size(); i++) {
                        taskHashMap.put(taskList.get(i).getJob_id() + "", new ArrayList<Task>());
                    }

                    if (taskList.size() != 0) {
                        ((NewTaskActivity) context).taskCountView.setVisibility(View.VISIBLE);
                        // The count is the number of distinct job ids, not the number of tasks.
                        // For example, five tasks across two jobs show "2" followed by the
                        // new-tasks label.
                        String count = String.valueOf(taskHashMap.size());

                        ((NewTaskActivity) context).taskCountView
                                .setText(count + " " + context.getResources().
                                        getString(R.string.new_tasks));
                    } else {
                        ((NewTaskActivity) context).taskCountView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    /**
     * {@link NewTaskAdapter#onBindViewHolder(NewTaskAdapter.NewTaskViewHolder, int)}
     */
    public class NewTaskViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvAddress, tvDistance, tvAcknowledge, tvAccept, tvDecline;

        View viewDivider, viewSpace, viewGroupDivider;
        LinearLayout llAcceptDeny;
        ProgressBar progressBar;

        public NewTaskViewHolder(View view) {
            super(view);
            RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.rl_newTaskListView);
            tvTime = (TextView) view.findViewById(R.id.tv_newTaskTime);
            tvAddress = (TextView) view.findViewById(R.id.newTaskAddress);
            viewDivider = (View) view.findViewById(R.id.newTaskviewID);
            final TextView task_id = (TextView) view.findViewById(R.id.TaskID);
            LinearLayout llsplit = (LinearLayout) view.findViewById(R.id.ll_taskView);
            tvDistance = (TextView) view.findViewById(R.id.newTaskkm);
            llAcceptDeny = (LinearLayout) view.findViewById(R.id.ll_accept_denied);
            tvAcknowledge = (TextView) view.findViewById(R.id.tv_acknowledge);
            tvAccept = (TextView) view.findViewById(R.id.tv_accept);
            tvDecline = (TextView) view.findViewById(R.id.tv_decline);
            TextView tvJustNow = (TextView) view.findViewById(R.id.tv_justNow);
            viewGroupDivider = (View) view.findViewById(R.id.newTaskviewGroupID);
            CardView cardView = (CardView) view.findViewById(R.id.cardview);
            viewSpace = (View) view.findViewById(R.id.viewSpace);
            progressBar = view.findViewById(R.id.progress_newTask);
            // Each created holder replaces the adapter's context with its view's context. The
            // casts to NewTaskActivity elsewhere depend on that.
            context = view.getContext();

        }
    }


}
