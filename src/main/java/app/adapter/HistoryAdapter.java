/*
 * Shows a list of completed-task records in a RecyclerView, one row per HistoryListModel.Datum
 * taken from the list passed to the constructor. Binding turns each record's scheduled time into a
 * short time with a pickup or delivery label and colours its status. It also compares the record's
 * job id with its neighbours, so rows of one job are joined by a line and begin with a solid dot.
 * Tapping a row copies its fields into the shared task preferences with a synchronous commit and
 * then starts HistoryViewActivity. Each new view holder also overwrites the adapter's context with
 * the context of the view it wraps.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.driver.RetrofitClient;

import com.garnerel.Activity.HistoryViewActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Model.HistoryListModel;
import com.garnerel.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private List<HistoryListModel.Datum> historyItems;


    /**
     * Used for string resources and for starting activities; it is package-private so the inner
     * HistoryViewHolder can replace it.
     */
    Context context;

    /**
     * Keeps the given record list by reference, and the row count and every bound row are read
     * from it.
     */
    public HistoryAdapter(Context context, List<HistoryListModel.Datum> historyItems, List<HistoryListModel.Datum.TaskImage> taskImage) {

        this.context = context;

        this.historyItems = historyItems;


    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }


    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") final int i) {

        // Date Time Format Converter
        String str_date = historyItems.get(i).getScheduledDateTime().toString();

        try {

            // The scheduled time must read as a yyyy-MM-dd date followed by a time such as
            // 14:05:00. On a ParseException the time text is not set for this row, while the rest
            // of the row still binds.
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormatter.parse(str_date);        // parse input

            // For example, a 14:05:00 time part becomes 2:05 PM in an English default locale.
            SimpleDateFormat timeString = new SimpleDateFormat("h:mm a", Locale.getDefault());
            String timeStr = timeString.format(date);

            // Task type "1" is labelled as a pickup and any other value as a delivery.
            if (historyItems.get(i).getTaskType().toString().equalsIgnoreCase("1")) {

                holder.timeText.setText(timeStr + " - " + context.getResources().getString(R.string.pickup));
            } else {

                holder.timeText.setText(timeStr + " - " + context.getResources().getString(R.string.delivery));
            }

            // This first divider setting only decides the last row; rows with a successor are set
            // again further down from their job ids.
            if (i + 1 == historyItems.size()) {
                holder.viewIdDivider.setVisibility(View.GONE);
            } else {
                holder.viewIdDivider.setVisibility(View.VISIBLE);
            }


        } catch (ParseException ex) {

            ex.printStackTrace();
        }

        String task_status_color_code = historyItems.get(i).getTaskStatusColorCode();
        holder.statusText.setText(historyItems.get(i).getTaskStatusName());
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // anything else, which this method does not catch.
        holder.statusText.setTextColor(Color.parseColor(task_status_color_code));


        // The customer name is always prefixed here, even when it is empty.
        holder.addressText.setText(historyItems.get(i).getCustomerName() + ", " + historyItems.get(i).getFormattedAddress());


        String taskIDString = String.valueOf(historyItems.get(i).getTaskId());
        holder.taskIdText.setText(" | " + taskIDString + " - ");

        // A divider separates two jobs: it is hidden when the next record has the same job id and
        // shown when the job changes.
        if (historyItems.size() > i + 1){
            holder.viewIdDivider.setVisibility(historyItems.get(i).getJobId().equals(historyItems.get(i + 1).getJobId()) ? View.GONE : View.VISIBLE);
        }


        // The first row of a job shows a solid dot and later rows show an outline dot. Row 0 has
        // no predecessor and always shows the solid dot.
        if (i != 0) {
            if (historyItems.get(i).getJobId().equals(historyItems.get(i - 1).getJobId())) {
                holder.dotView.setVisibility(View.GONE);
                holder.dotOutlineView.setVisibility(View.VISIBLE);} else{
                holder.dotView.setVisibility(View.VISIBLE);
                holder.dotOutlineView.setVisibility(View.GONE);
            }

        } else {
            holder.dotView.setVisibility(View.VISIBLE);
            holder.dotOutlineView.setVisibility(View.GONE);
        }
        try {
            // For the last row get(i + 1) throws IndexOutOfBoundsException, which the catch
            // absorbs; the check after the catch then hides the line for that row.
            if (historyItems.get(i).getJobId().equals(historyItems.get(i+1).getJobId())) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Example with job ids 7, 7, 9: row 0 gets a solid dot, a line and no divider, and row 1
        // gets an outline dot, no line and a divider. Row 2 gets a solid dot and, as the last row,
        // neither divider nor line.
        if (i + 1  == historyItems.size()) {
            holder.viewIdDivider.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }
        holder.taskContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the record at the position captured when the row was bound,
                // through the static accessor below.
                String taskIDString = String.valueOf(((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskId());

                SharedPreferences.Editor editor = SplashScreenActivity.taskPreferences.edit();

                editor.putString("isselectedtaskKey", taskIDString);

                // Stores the text as shown, so it includes the pickup or delivery suffix, or
                // whatever the row held if parsing failed.
                editor.putString("historytimetypeKey", holder.timeText.getText().toString());
                editor.putString("historytaskstatusKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskStatusName());
                editor.putString("historyholdernameKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getCustomerName());
                editor.putString("historyaddressKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getFormattedAddress());
                editor.putString("historydescKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskDescription());
                editor.putString("historyorderIDKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskOrderId());
                editor.putString("historystatuscolorcodeKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskStatusColorCode());
                editor.putString("historynotesKey", ((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskNotes());
                // A signature path is saved only when the signature flag is 1; otherwise the
                // previous row's path is removed.
                if (((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getIsSignature() == 1){
                    // The signature address is built from RetrofitClient.UPLOADS_URL, a fixed
                    // upload path and the task id.
                    editor.putString("historysignatureKey", RetrofitClient.UPLOADS_URL + "/public/upload/tasks/" + taskIDString + "/signature.png");
                    editor.commit();
                } else {
                    editor.remove("historysignatureKey");
                }

                Gson jsonHelper = new Gson();
                // The record's task image list is stored as a single JSON string produced by Gson.
                String jsonTaskImageList = jsonHelper.toJson(((HistoryListModel.Datum) getHistoryItems(HistoryAdapter.this).get(i)).getTaskImage());
                editor.putString("historyuploadimageKey", jsonTaskImageList);
                // commit writes synchronously, so every key is saved before HistoryViewActivity is
                // started.
                editor.commit();

                Intent historyViewIntent = new Intent(context, HistoryViewActivity.class);

                context.startActivity(historyViewIntent);

            }
        });
    }
    /**
     * Returns the raw list of the given adapter; the click listener uses it to fetch the tapped
     * record.
     */
    static List getHistoryItems(HistoryAdapter historyAdapter){

        return historyAdapter.historyItems;

    }



    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_list_view, viewGroup, false);

        return new HistoryViewHolder(itemView);

    }




    /**
     * Non-static so that its constructor can assign the enclosing adapter's context field.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout taskContainer;
        TextView timeText, statusText, addressText, taskIdText;
        View viewIdDivider;
        ImageView dotView,dotOutlineView;
        View lineView;

        public HistoryViewHolder(@NonNull View view) {
            super(view);


            timeText = (TextView) view.findViewById(R.id.tv_TaskTime);
            statusText = (TextView) view.findViewById(R.id.TaskStatus);
            addressText = (TextView) view.findViewById(R.id.newTaskAddress);
            viewIdDivider = (View) view.findViewById(R.id.viewID);

            taskIdText = (TextView) view.findViewById(R.id.TaskID);

            taskContainer = (LinearLayout) view.findViewById(R.id.ll_taskView);
            dotView = (ImageView) view.findViewById(R.id.dotView);
            dotOutlineView = (ImageView) view.findViewById(R.id.dotView_outline);
            lineView = (View)view.findViewById(R.id.imv_lineView);





            // Each new holder replaces the adapter-wide context with the one its view was inflated
            // with.
            context = view.getContext();
        }


    }

}
