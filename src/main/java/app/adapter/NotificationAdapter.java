/*
 * Fills a RecyclerView with notification rows, one NotificationList item per row, from the list
 * given to the constructor. Binding shows the scheduled day, month and time with a pickup or
 * delivery label, the address with an optional customer name, and the task id. It also sets a
 * status word chosen from the notification type and hides the divider under the last row. Rows
 * have no click handling.
 */
package app.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.Model.NotificationList;
import com.garnerel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Held by reference, and the row count and bound content come straight from it.
     */
    private List<NotificationList> notifications;
    Context context;

    public NotificationAdapter(Context context,List<NotificationList> notifications) {

        this.context = context;

        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }


    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int i) {

        // Date Time Format Converter
        String str_date = notifications.get(i).getScheduled_date_time().toString();

        try {

            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormatter.parse(str_date);        // parse input

            // Parsing the same string with a date-only pattern works because parse stops at the
            // end of the pattern and ignores the time part. The result is then formatted as a
            // two-digit day and a short month name.
            String dateStr = (String) DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(str_date));
            String timeStr = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);

            if(notifications.get(i).getTask_type().toString().equalsIgnoreCase("1"))
            {
                // Task type "1" means pickup and any other value means delivery. A time such as
                // 2:05 PM gets the day and month in front of it, separated by a comma.
                holder.timeText.setText(dateStr+", " +timeStr+" - "+context.getResources().getString(R.string.pickup));
            }
            else
            {
                holder.timeText.setText(dateStr+", " +timeStr+" - "+context.getResources().getString(R.string.delivery));
            }

        } catch (ParseException ex) {

            ex.printStackTrace();
        }

        notifications.get(i).getTask_status_color_code();
        holder.statusText.setText(notifications.get(i).getTask_status_name());

        String customerName = notifications.get(i).getCustomer_name().toString();
        // An empty customer name leaves only the address, so no leading comma appears.
        if(customerName.equalsIgnoreCase(""))
        {
            holder.addressText.setText(notifications.get(i).getFormatted_address());
        }
        else
        {
            holder.addressText.setText(customerName + ", " + notifications.get(i).getFormatted_address());
        }

        String taskIDString = String.valueOf(notifications.get(i).getTask_id());
        holder.taskIdText.setText(taskIDString);

        try {

            // The status name set above is replaced here: notify type "2" shows the updated label
            // and any other value the deleted label. If reading the type throws, the status name
            // stays.
            if (notifications.get(i).getNotify_type().equalsIgnoreCase("2")) {

                holder.statusText.setText(context.getResources().getString(R.string.updated));
            } else {

                holder.statusText.setText(context.getResources().getString(R.string.deleted));
            }
        }
       catch (Exception e){
           e.printStackTrace();
       }

        // View Divider Guide
        int indexHelper = i + 1;
        // Only the last row hides its divider; every other row sets it visible, which also resets
        // recycled views.
        if (indexHelper == notifications.size())
        {
            holder.dividerView.setVisibility(View.GONE);
        }

        else
        {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @NonNull
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_list_view, viewGroup, false);
        return new NotificationViewHolder(itemView);
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder{

        TextView timeText, statusText, addressText,taskIdText;
        View dividerView;

        public NotificationViewHolder(@NonNull View view) {
            super(view);

            timeText = (TextView)view.findViewById(R.id.tv_notificationTaskTime);
            statusText = (TextView)view.findViewById(R.id.notificationStatus);
            addressText = (TextView)view.findViewById(R.id.notificationTaskAddress);
            dividerView = (View)view.findViewById(R.id.notificationTaskviewID);

            taskIdText = (TextView)view.findViewById(R.id.notificationTaskID);
        }

    }

}
