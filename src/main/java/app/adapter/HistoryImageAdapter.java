/*
 * Shows a task's images read-only, reusing the capture_image_view layout with its delete icon
 * hidden. Images are loaded with the same 250 by 200 size and 270 degree rotation as in the
 * capture adapter, but with no placeholder and no explicit disk cache strategy.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.Model.ImageListModel;
import com.garnerel.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Rotate;

public class HistoryImageAdapter extends RecyclerView.Adapter<HistoryImageAdapter.HistoryImageViewHolder> {

    /**
     * Only read here; the adapter never changes this list.
     */
    private List<ImageListModel.TaskImage> images;
    Context context;

    public HistoryImageAdapter(Context context, List<ImageListModel.TaskImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(HistoryImageViewHolder holder, int position) {

        String imagePath = images.get(position).getImageUrl();
        // Logs each bound URL at error level on every bind.
        Log.e("history_path", imagePath);

        holder.imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(imagePath).override(250, 200).transform(new Rotate(270)).into(holder.imageView);
        // Hidden on every bind, since holders are reused, so no delete control ever appears in the
        // history list.
        holder.deleteIcon.setVisibility(View.GONE);
    }

    @Override
    public HistoryImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.capture_image_view, viewGroup, false);
        return new HistoryImageViewHolder(mView);
    }

    public class HistoryImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteIcon;

        public HistoryImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.captureImageView);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);

            LinearLayout ll_imageView = itemView.findViewById(R.id.ll_imageView);

            // Replaces the adapter's context with the item view's context, which Glide then uses
            // in onBindViewHolder.
            context = itemView.getContext();

        }
    }
}
