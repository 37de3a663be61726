/*
 * Shows a task's captured images in a RecyclerView, each with a delete icon that opens a
 * confirmation dialog. On confirmation with a network present, it calls the deleteTaskImage
 * endpoint with the stored API token, a language string and the task and job ids held statically
 * by TaskViewActivity. A body status code of "200" removes the item from the shared list, notifies
 * the adapter and passes the remaining list as JSON to TaskViewActivity.updateLocalTask, so the
 * context must be a TaskViewActivity. A 401 in an error body shows the logout dialog, while no
 * network or a failed call shows a snackbar.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.Activity.TaskViewActivity;
import com.garnerel.Model.ImageDeleteModel;
import com.garnerel.Model.ImageListModel;
import com.garnerel.R;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

import com.bumptech.glide.load.resource.bitmap.Rotate;

import app.driver.DriverApi;
import app.driver.RetrofitClient;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;

public class CaptureImageAdapter extends RecyclerView.Adapter<CaptureImageAdapter.CaptureImageViewHolder> {

    /**
     * Held by reference, so a successful delete removes the entry from the caller's list as well.
     */
    private List<ImageListModel.TaskImage> images;
    /**
     * Used for Glide, dialogs, resources and the network check; each new holder replaces it with
     * its item view's context, and after a successful delete it is cast to TaskViewActivity.
     */
    Context context;

    public CaptureImageAdapter(Context context, List<ImageListModel.TaskImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public CaptureImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.capture_image_view, viewGroup, false);
        return new CaptureImageViewHolder(mView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Returns true only when an active network exists, is available and is connected; any
     * exception thrown while querying is logged and reported as false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    @Override
    public void onBindViewHolder(CaptureImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Visibility is set on every bind because holders are reused between positions.
        holder.imageView.setVisibility(View.VISIBLE);

        String imagePath = images.get(position).getImageUrl();

        // Glide loads the URL scaled to 250 by 200 pixels and rotated 270 degrees, shows the
        // loading5 drawable until ready, and caches both the source and the transformed result on
        // disk.
        com.bumptech.glide.Glide.with(context).load(imagePath).override(250, 200).transform(new Rotate(270)).placeholder(R.drawable.loading5).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.imageView);
        holder.deleteIcon.setVisibility(View.VISIBLE);

        //Delete Image Code
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not cancelable, so back or an outside touch does not close it; only the yes or
                // no buttons do.
                final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(com.garnerel.R.layout.delete_image_dialog);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                // Copies the window's current attributes first so that only size and gravity
                // change when they are applied back.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                params.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(params);

                final TextView tv_No = dialog.findViewById(R.id.tv_No);
                final TextView tv_yes = dialog.findViewById(R.id.tv_yes);

                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismissed before the network check, so the dialog is gone whether or not
                        // a request is sent.
                        dialog.dismiss();

                        if (isNetworkAvailable()) {
                            // The preferences are a static field of SplashScreenActivity and must
                            // have been set up there before this runs.
                            String token = SplashScreenActivity.sharedPreferences.getString("apitokenKey", "");
                            // The position bound here is kept for the asynchronous callback, which
                            // removes the item at that index.
                            final int index = position;
                            // The request runs asynchronously; the item changes only once the
                            // response arrives.
                            RetrofitClient.getRetrofit().create(DriverApi.class).deleteTaskImage(token, context.getResources().getString(R.string.send_language), TaskViewActivity.taskId, TaskViewActivity.jobId, images.get(position).getImageId())
                                    .enqueue(new Callback<ImageDeleteModel>() {
                                        @Override
                                        public void onResponse(Call<ImageDeleteModel> call, Response<ImageDeleteModel> response) {

                                            // A 2xx HTTP response is not enough: the body's own
                                            // status code must also read "200" before anything is
                                            // removed.
                                            if (response.isSuccessful()) {

                                                Log.e("delete", new Gson().toJson(response.body()));

                                                if (response.body().getStatusCode().toString().equalsIgnoreCase("200")) {
                                                    Log.e("res", "success");

                                                    if (images != null) {

                                                        // For example, deleting index 1 of 4 items leaves 3;
                                                        // notifyItemRemoved animates the removal and
                                                        // notifyItemRangeChanged(1, 3) rebinds the items
                                                        // from index 1 onward so their click handlers see
                                                        // their new positions.
                                                        images.remove(index);
                                                        CaptureImageAdapter.this.notifyItemRemoved(index);
                                                        notifyItemRangeChanged(index, images.size());

                                                        Log.e("total_image", String.valueOf(images));

                                                        if (images.size() > 0) {
                                                            for (int i = 0; i < images.size(); i++) {
                                                                String path = images.get(i).getImageUrl();
                                                            }
                                                        }

                                                        ((TaskViewActivity) context).updateLocalTask(TaskViewActivity.taskId, new Gson().toJson(images), "0", "");
                                                    }
                                                }
                                            } else {

                                                try {
                                                    // For a non-2xx response the error body is parsed as
                                                    // JSON; only a "status_code" of 401 shows the logout
                                                    // dialog, and parse failures or other codes are just
                                                    // printed.
                                                    JSONObject object = new JSONObject(response.errorBody().string());
                                                    if (object.get("status_code").toString().equalsIgnoreCase("401")) {
                                                        MainActivity.showLogoutDialog(context);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        // The image stays; the snackbar says the server was not
                                        // reached.
                                        @Override
                                        public void onFailure(Call<ImageDeleteModel> call, Throwable t) {
                                            final Snackbar snackbar = Snackbar.make(holder.itemView, context.getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                                            snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                                            snackbar.show();
                                        }
                                    });
                        } else {

                            // Without a network no request is made; the snackbar is anchored on
                            // this item's view.
                            dialog.dismiss();
                            final Snackbar snackbar = Snackbar.make(holder.itemView, context.getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                            snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.snackbar_alert));
                            snackbar.show();
                        }
                    }
                });
                // Declining only closes the dialog; the image and list are untouched.
                tv_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Shown only after both button listeners are attached.
                dialog.show();
            }
        });

    }

    /**
     * Holds the image view and the delete icon container that the adapter binds.
     */
    public class CaptureImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteIcon;

        public CaptureImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.captureImageView);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);

            LinearLayout ll_imageView = itemView.findViewById(R.id.ll_imageView);

            // Overwrites the adapter-wide context with this item view's context each time a holder
            // is created.
            context = itemView.getContext();             // get the context
        }
    }


}
