package com.garnerel.Activity;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.garnerel.R;

/**
 * Asks where a new photo comes from: a dialog with "Camera" and "Gallery" that hands the choice
 * to the caller's PickerListener. The caller takes the picture or the pick itself.
 */
public class ImagePickerActivity {

    public interface PickerListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    public static void show(Activity activity, final PickerListener listener) {
        String[] choices = {activity.getString(R.string.camera), activity.getString(R.string.gallery)};
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.choose_image))
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onCameraSelected();
                        } else {
                            listener.onGallerySelected();
                        }
                    }
                })
                .show();
    }
}
