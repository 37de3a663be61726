/*
 * Lists the tasks given to the constructor in a RecyclerView, showing each task's time, coloured
 * status, address and task id. Adjacent rows of the same job are joined by a line and lose the
 * divider between them. While a row binds, a background query loads every task of its job from the
 * local database. If any of them falls on a day other than the selected one, the row's more-tasks
 * label is hidden. Tapping a row saves its task id to the shared task preferences and opens
 * TaskViewActivity, but only when a network connection is reported.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Activity.TaskViewActivity;
import com.garnerel.Model.Task;
import com.garnerel.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    private List<Task> tasks;

    /**
     * Used for resources, connectivity checks and starting activities; each new view holder
     * overwrites it with its view's context.
     */
    Context context;


    public class TaskViewHolder extends RecyclerView.ViewHolder {
        LinearLayout taskContainer;
        TextView timeText, statusText, addressText, taskIdText;
        View lineDividerView;
        ImageView dotView,dotOutlineView;
        View lineView;
       LinearLayout taskView;
       TextView moreTaskText;

        public TaskViewHolder(@NonNull View view) {
            super(view);

            timeText = (TextView) view.findViewById(R.id.tv_TaskTime);
            statusText = (TextView) view.findViewById(R.id.TaskStatus);
            addressText = (TextView) view.findViewById(R.id.newTaskAddress);
            lineDividerView = (View) view.findViewById(R.id.viewID);

            taskIdText = (TextView) view.findViewById(R.id.TaskID);

            taskContainer = (LinearLayout) view.findViewById(R.id.ll_taskView);
            dotView = (ImageView) view.findViewById(R.id.dotView);
            dotOutlineView = (ImageView) view.findViewById(R.id.dotView_outline);
            lineView = (View)view.findViewById(R.id.imv_lineView);

            taskView = (LinearLayout) view.findViewById(R.id.ll_taskListView);
            moreTaskText = (TextView) view.findViewById(R.id.tv_moreTask);

            context = view.getContext();
        }
    }


    public TaskAdapter(Context context, List<Task> tasks){

        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Static accessor the click listener uses to reach the task list of its adapter.
     */
    static List getTasks(TaskAdapter taskAdapter){

        return taskAdapter.tasks;

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, @SuppressLint("RecyclerView") final int i) {

        // Date Time Format Converter
        String str_date = tasks.get(i).getScheduled_date_time().toString();

        try {

            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Expects a yyyy-MM-dd HH:mm:ss string. On a ParseException neither the time text nor
            // the last-row divider is set here, and binding continues below.
            Date date = inputFormatter.parse(str_date);        // parse input

            SimpleDateFormat timeString = new SimpleDateFormat("h:mm a", Locale.getDefault());
            // A 14:05:00 time part, for example, becomes 2:05 PM in an English default locale.
            String timeStr = timeString.format(date);

            if(tasks.get(i).getTask_type().toString().equalsIgnoreCase("1"))
            {
                holder.timeText.setText(timeStr);
            }
            else
            {
                holder.timeText.setText(timeStr);
            }

            if (i + 1 == tasks.size()) {
                holder.lineDividerView.setVisibility(View.GONE);
            } else {
                holder.lineDividerView.setVisibility(View.VISIBLE);
            }

        } catch (ParseException ex) {

            ex.printStackTrace();
        }

        String task_status_color_code = tasks.get(i).getTask_status_color_code();
        holder.statusText.setText(tasks.get(i).getTask_status_name());
        // Color.parseColor throws IllegalArgumentException for a code that is not #RRGGBB or
        // #AARRGGBB, and nothing here catches it.
        holder.statusText.setTextColor(Color.parseColor(task_status_color_code));

        String customerName = tasks.get(i).getCustomer_name().toString();
        // An empty customer name shows only the address, so no leading comma appears.
        if (customerName.equalsIgnoreCase("")) {
            holder.addressText.setText(tasks.get(i).getFormatted_address());
        } else {
            holder.addressText.setText(customerName + ", " + tasks.get(i).getFormatted_address());
        }

        String taskIDString = String.valueOf(tasks.get(i).getTask_id());
        holder.taskIdText.setText(" | " + taskIDString + " - ");
        // Rows with a successor hide the divider when the next task has the same job id; the last
        // row keeps the hidden divider set above.
        if (tasks.size()>i+1){
            if(tasks.get(i).getJob_id() == tasks.get(i+1).getJob_id()){
                holder.lineDividerView.setVisibility(View.GONE);
            } else {
                holder.lineDividerView.setVisibility(View.VISIBLE);
            }
        }

        // Runs asynchronously, so the more-tasks label may change after this method has returned.
        hideMismatchedDates(tasks.get(i).getJob_id(),holder);

        // The last row has no next task, so its line is hidden.
        try {
            // Example with job ids 4, 4, 8: row 0 shows the line and hides the divider, and row 1
            // hides the line and shows the divider. Row 2, the last, hides both.
            if(tasks.size() > i + 1 && tasks.get(i).getJob_id() == tasks.get(i+1).getJob_id()){
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.taskContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a connection the task screen is not opened and only a Snackbar is shown.
                if (isNetworkAvailable()) {
                    String taskIDString = String.valueOf(((Task) getTasks(TaskAdapter.this).get(i)).getTask_id());

                    SharedPreferences.Editor editor = SplashScreenActivity.taskPreferences.edit();
                    editor.putString("isselectedtaskKey",taskIDString);
                    // commit writes synchronously, so the selected id is stored before
                    // TaskViewActivity starts.
                    editor.commit();

                    Intent taskViewIntent = new Intent(context, TaskViewActivity.class);

                    context.startActivity(taskViewIntent);
                }
                else
                {
                    Snackbar snackbar = Snackbar.make(view,context.getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));

                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }

            }
        });
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_list_view, viewGroup, false);
        return new TaskViewHolder(itemView);
    }

    // Hides the "more tasks" label when a task of the same job is not on the selected date
    @SuppressLint("StaticFieldLeak")
    private void hideMismatchedDates
            (Integer jobId,TaskViewHolder holder){

        // doInBackground runs the database query off the main thread. onPostExecute then runs on
        // the main thread, where the holder's views can be changed.
        new AsyncTask<String, Void, List<Task>>() {
        protected List<Task> doInBackground(String... strings) {
            List<Task> taskList = LoginActivity.database.getTaskDao().getTasksForJob(jobId);
            return taskList;
        }

        @Override
        protected void onPostExecute(List<Task> taskList) {
            super.onPostExecute(taskList);
            // The selected day comes from datePreferences as yyyy-MM-dd; when none is stored,
            // today's date in the same form is used.
            String currentDate = SplashScreenActivity.datePreferences.getString("selecteddateKey", "");
            if (currentDate.equalsIgnoreCase(""))
            {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = new Date();
                currentDate = dateFormat.format(date);
            }
            String selectedDate = currentDate;

            try {
            for (int i = 0; i < taskList.size(); i++) {
                // The first ten characters of a yyyy-MM-dd HH:mm:ss value are its date part. A
                // shorter string or a null list throws, and the catch below ends the loop.
                String dueDate = taskList.get(i).getScheduled_date_time().substring(0, 10);
                // A single task of the job on another day is enough to hide the label.
                if(!selectedDate.equalsIgnoreCase(dueDate)){
                    holder.moreTaskText.setVisibility(View.GONE);
                }
            }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        }.execute();
    }

    public boolean isNetworkAvailable(){

        boolean networkAvail;
        try {

            // The network counts as available only when an active network exists and reports being
            // both available and connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            networkAvail = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception ex){
            // Any exception while querying connectivity is logged and treated as no network.
            Log.e("Connectivity Exception", ex.getMessage());
            networkAvail = false;
        }
        return networkAvail;
    }


}
