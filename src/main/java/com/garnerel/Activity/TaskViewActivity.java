/*
 * Shows a task chosen by the "isselectedtaskKey" value in appPrefs and read from the local task
 * table. The user can move the task through its statuses, attach photos and a signature, keep a
 * note, contact the customer and navigate. loadSelectedTask fills the static task fields and picks
 * which slider to show. A slider release sends the next status through DriverApi; success either
 * reloads the list into the table, which redraws this screen, or removes tasks locally and leaves.
 * Photos go through the picker, camera or gallery, crop, uploadImage, the local record and
 * loadTaskImages. isRequestPending blocks Back during requests, and swipeState makes each swipe
 * act once.
 */
package com.garnerel.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garnerel.Model.ImageListModel;
import com.garnerel.Model.Task;
import com.garnerel.Model.TaskListModel;
import com.garnerel.Model.TaskUpdateModel;
import com.garnerel.R;
import com.garnerel.Utils.OnlySeekableSeekBar;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.CaptureImageAdapter;

import app.driver.DriverApi;
import app.driver.GpsEnabler;
import app.driver.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single task. Its async callbacks run on the main thread and share their state
 * through fields. The static task fields are written by loadSelectedTask. The static files, image
 * bytes and cameraImageName carry values from the call that launches another screen to the result
 * that comes back.
 */
public class TaskViewActivity extends BaseActivity {

    /**
     * Request codes for the camera capture started in requestCameraPermission and the gallery pick
     * started in requestGalleryPermission. onActivityResult sends both results on to
     * processSelectedImage and the crop screen.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 0;
    private static final int REQUEST_SELECT_IMAGE_IN_ALBUM = 1;

    private ScrollView taskListScroll;
    View orderIdLine;
    ImageView backButton,taskMapNavigateButton,mapNavigateButton,addSignatureButton,addImageButton;

    public TextView timeTypeText,holderNameText,statusText,addressText,descriptionText,taskIdText,orderIdText;

    public LinearLayout startCancelLayout;
    public LinearLayout acknowledgeLayout;
    public LinearLayout acceptDeniedLayout;
    private LinearLayout noteInputLayout;
    public LinearLayout arriveLayout;
    private LinearLayout descriptionLayout;
    private LinearLayout orderIdLayout;
    private ImageView singleArrowIcon;
    private LinearLayout successfulViewLayout;
    private LinearLayout successfulLayout;
    private LinearLayout imageRecyclerLayout;
    private RelativeLayout acceptDeniedContainer;
    private RelativeLayout singleButtonContainer;
    RecyclerView imageRecyclerView;
    private TextView singleSliderText;

    FrameLayout signatureFrame;
    ProgressBar progressBar;

    Button updateButton;

    /**
     * These are public and static, so they can be read without an instance. loadSelectedTask
     * overwrites all five each time it draws a record. The request methods send taskId, jobId and
     * acknowledgementType, the slider handler branches on taskStatus, and the call and message
     * buttons use customerPhone.
     */
    public static String taskId;
    public static String jobId;
    public static String acknowledgementType;
    public static String taskStatus;
    public static String customerPhone;

    /**
     * Image list from the last successful upload answer. The screen itself draws images from the
     * stored record in loadTaskImages, not from this list.
     */
    private  List<ImageListModel.TaskImage> taskImages;
    private String taskType;
    /**
     * Closes this screen when a broadcast with the action "finish_activity" arrives. It is
     * registered at the end of onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().toString().equalsIgnoreCase("finish_activity")){
                finish();
            }
        }
    };

    /**
     * Task ids sent with acknowledge and accept/deny requests. Each send empties the list before
     * adding its one id, and loadGroupTasks clears it too.
     */
    private ArrayList<String>  selectedTaskIds = new ArrayList<String>();

    /**
     * currentLat and currentLong come from the last known location read in onCreate and stay null
     * until it arrives. addressLat and addressLong are the task address set by loadSelectedTask,
     * and both navigate buttons use them.
     */
    Double currentLat,currentLong,addressLat,addressLong;
    FusedLocationProviderClient locationClient;

    /**
     * cameraPermissions holds storage first and camera second. checkCameraPermissions checks both
     * entries by index, and checkStoragePermissions also requests this pair in two of its
     * branches.
     */
    private String[] cameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageView callIcon,messageIcon,addNotesButton,addTaskButton,deleteTaskButton;

    TextInputLayout notesInput;

    /**
     * Static PNG bytes of the last picked or cropped image, passed straight to uploadImage.
     */
    private static byte[] imageBytes;

    /**
     * Signature flag from the stored record, "1" when the server already holds a signature for the
     * task. showSignatureDialog uses it to choose between the saved image and the empty pad, and
     * uploadImage sets it to "1" after a signature upload succeeds.
     */
    private String IsSignature;
    ImageView signatureImage;
    private ImageView arrowIcon;
    private OnlySeekableSeekBar sliderBar;
    private OnlySeekableSeekBar singleSliderBar;
    // "yes" while a swipe action is being handled, so it is not sent twice
    private String swipeState = "no";
    private static final String TAG = ImagePickerActivity.class.getSimpleName();

    /**
     * Static, so a signature file written in the dialog is still known when sendTaskCompletion
     * cleans up after the task is finished. Each stays null until assigned, and the completion
     * cleanup checks for null before deleting.
     */
    public static File tempImageFile;
    public static File garnerelDir;
    public static File signatureFile;
    Bitmap signatureBitmap;
    private Bitmap capturedBitmap;
    /**
     * True between onStart and onStop. It is public and static, so it can be read without holding
     * this activity.
     */
    public static boolean isForeground = false;
    /**
     * Crop settings read by processSelectedImage when it configures UCrop. Both picker callbacks
     * set them to a square aspect, a 1000 by 1000 maximum and quality 80 before they launch the
     * camera or the gallery.
     */
    private boolean cropAspectEnabled;
    private boolean cropMaxSizeEnabled;
    private int cropAspectX = 50, cropAspectY = 20, cropMaxWidth = 1000, cropMaxHeight = 1000, cropQuality = 80;
    /**
     * Static file name chosen just before the camera starts. onActivityResult passes it to
     * buildCameraUri again to find the photo, because the code reads the capture from that
     * location rather than from the result intent.
     */
    public static String cameraImageName;

    CaptureImageAdapter imageAdapter;

    /**
     * Written true by sendTaskCompletion, sendTaskStatusList, sendTaskActionStatus,
     * sendStartStatusUpdate and uploadImage before they enqueue. refreshTaskList only ever clears
     * it.
     */
    private boolean isRequestPending = false;

    /**
     * Inserts one record on a background thread, then reloads whatever task appPrefs marks as
     * selected. refreshTaskList calls it once per task in the answer, so an answer with three
     * tasks draws the screen three times, each time from the table as it stands at that moment.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveTaskAndRefresh(Task task) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Task, Void, Long> getTask = new AsyncTask<Task, Void, Long>() {

            @Override
            protected Long doInBackground(Task... tasks) {

                long result = LoginActivity.database.getTaskDao().insertTask(tasks[0]);
                return result;
            }
            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);

                // The selected id is read when the insert finishes, not when it was queued, so a
                // selection written in between is the one that gets shown.
                String isSelectedTaskId = SplashScreenActivity.appPrefs.getString("isselectedtaskKey","");
                loadSelectedTask(isSelectedTaskId);
            }

        };
        getTask.execute(task);
    }

    /**
     * Registers two result callbacks while the activity is being constructed, since registration
     * has to happen before the activity is started. On RESULT_OK each reads a Uri from the "path"
     * extra, decodes it with MediaStore, compresses it to PNG into imageBytes and uploads it as
     * type "1". RESULT_CANCELED shows the image_not_captured toast.
     */
    public TaskViewActivity() {
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        switch (result.getResultCode()) {
                            case Activity.RESULT_OK:

                                Log.e("codeResult1", String.valueOf(result.getResultCode()));
                                Intent data = result.getData();
                                try {
                                    // An IOException while decoding is printed and the upload is
                                    // skipped.
                                    Uri paths = (Uri) result.getData().getParcelableExtra("path");

                                    Log.e("codeResult2", String.valueOf(paths));
                                    capturedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), paths);

                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    capturedBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                                    imageBytes = stream.toByteArray();

                                    uploadImage(imageBytes,"1");

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case Activity.RESULT_CANCELED:
                                Toast.makeText(TaskViewActivity.this, getResources().getString(R.string.image_not_captured), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
        // The second callback handles its result the same way as the first.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        switch (result.getResultCode()) {
                            case Activity.RESULT_OK:

                                Intent data = result.getData();
                                Uri paths = (Uri) result.getData().getParcelableExtra("path");
                                try {

                                    capturedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),paths);
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    capturedBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                                    imageBytes = stream.toByteArray();


                                     uploadImage(imageBytes,"1");

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case Activity.RESULT_CANCELED:
                                Toast.makeText(TaskViewActivity.this, getResources().getString(R.string.image_not_captured), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Asks ConnectivityManager for the active network and requires it to be both available and
     * connected. No active network gives false, and any exception is logged and also gives false.
     * The add buttons, the signature save and each slider action check it first.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        return false;
    }
    /**
     * Positive button of the permanently-denied dialog. It closes the dialog, then opens this
     * app's settings page so the permissions can be granted there.
     */
    private void onSettingsDialogConfirmed(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Negative button handler. It is static because it needs nothing but the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    /**
     * Returns with request code 101. onActivityResult has no case for it, so coming back from
     * settings leaves this screen as it was.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent,101);
    }

    /**
     * Shows a fixed-size dialog for the signature. With a signature already stored, it shows the
     * server copy with Reset and Cancel. Otherwise it shows the empty pad, and onSigned brings up
     * Save and Reset once something is drawn. Saving writes the drawing to external storage,
     * remembers its path, shows a thumbnail on the screen and uploads the file's bytes as type
     * "0".
     */
    private void showSignatureDialog(String imageSource){
        Dialog signature_dialog = new Dialog(this,R.style.CustomAlertDialog);
        signature_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signature_dialog.setCancelable(false);
        signature_dialog.setContentView(R.layout.signature_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(signature_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        signature_dialog.getWindow().setAttributes(lp);

        Button saveButton = (Button) signature_dialog.findViewById(R.id.save);
        Button cancelButton = (Button) signature_dialog.findViewById(R.id.cancel);
        Button resetButton = (Button) signature_dialog.findViewById(R.id.btn_reset);
        SignaturePad signaturePad = (SignaturePad)signature_dialog.findViewById(R.id.signature_pad);
        ImageView signatureImageView = (ImageView)signature_dialog.findViewById(R.id.signature_imageView);

        if (IsSignature.equalsIgnoreCase("1")){

            signaturePad.setVisibility(View.GONE);
            signatureImageView.setVisibility(View.VISIBLE);
            // The stored signature is read from the uploads folder by task id. Memory and disk
            // caching are off, so a newly uploaded signature at the same address is not hidden by
            // an older cached copy.
            Glide.with(getApplicationContext()).load(RetrofitClient.UPLOADS_URL + "/public/upload/tasks/"+TaskViewActivity.taskId+"/signature.png").apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(signatureImageView);
            saveButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);


        } else {
            signaturePad.setVisibility(View.VISIBLE);
            signatureImageView.setVisibility(View.GONE);


        }
        // onSigned shows Save, Reset and Cancel, and onClear hides Save and Reset. Save still
        // checks isEmpty itself before it writes anything.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onClear() {
                saveButton.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                saveButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With no stored signature, Reset only shows the please-sign snackbar. With one
                // stored, it swaps the image for the pad and clears it so a replacement can be
                // drawn. IsSignature stays "1" until a new upload succeeds.
                if (IsSignature.equalsIgnoreCase("0")){
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), "Please put signature", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();

                } else {
                    signaturePad.setVisibility(View.VISIBLE);
                    signatureImageView.setVisibility(View.GONE);
                    signaturePad.clear();
                }

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Save needs a network because the file is uploaded straight away. An empty pad
                // shows the please-sign snackbar and keeps the dialog open.
                if (isNetworkAvailable()) {
                    signatureBitmap = signaturePad.getSignatureBitmap();
                    if (!signaturePad.isEmpty()) {
                        signatureImage.setVisibility(View.VISIBLE);
                        signatureFrame.setVisibility(View.VISIBLE);
                        signature_dialog.dismiss();

                        // signatureFile and garnerelDir are static and may still be null on the
                        // first save. The exceptions that raises are caught and printed, and the
                        // steps below assign both.
                        try {
                            if (signatureFile.exists()) {
                                signatureFile.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (garnerelDir.mkdirs()) {
                                garnerelDir.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        garnerelDir = new File(Environment.getExternalStorageDirectory(), "/Garnerel/");
                        if (!garnerelDir.exists()) {
                            garnerelDir.mkdirs();
                        }

                        // Saved in the "Garnerel" folder of external storage as
                        // "<taskId>_signature.png", for example "42_signature.png".
                        signatureFile = new File(Environment.getExternalStorageDirectory(), "/Garnerel/" + taskId + "_" + "signature" + ".png");

                        try {
                            OutputStream signatureStream = new FileOutputStream(signatureFile);
                            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 15, signatureStream);
                            signatureStream.close();
                            Log.e("signature", "saved");

                        } catch (Exception setupImageException) {
                            setupImageException.printStackTrace();
                        }

                        // The absolute path goes into appPrefs under "signaturepathKey". commit
                        // writes synchronously, so the value read back on the next step to load
                        // the thumbnail is the one just stored.
                        SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                        editor.putString("signaturepathKey", signatureFile.getAbsolutePath());
                        editor.commit();

                        String signaturepath = SplashScreenActivity.appPrefs.getString("signaturepathKey", "");


                        // Caching is off, so a later signature saved under the same file name
                        // replaces the thumbnail instead of showing the cached earlier one.
                        Glide.with(getApplicationContext()).load(signaturepath).apply(RequestOptions.skipMemoryCacheOf(true)).
                                apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).
                                override(200, 150).
                                into(signatureImage);
                        try {
                            Uri signatureUri = Uri.fromFile(signatureFile);


                            InputStream pickupSignatureBytes;
                            pickupSignatureBytes = getContentResolver().openInputStream(signatureUri);
                            // The whole file is read into memory, the stream closed, and the bytes
                            // uploaded as type "0".
                            byte[] signatureBytes = readStreamBytes(pickupSignatureBytes);
                            pickupSignatureBytes.close();
                            uploadImage(signatureBytes, "0");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), "Please put signature", Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();
                    }

                } else {

                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }
            }
        });

        // Cancel only closes the dialog. Nothing drawn is written or uploaded.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signature_dialog.dismiss();
            }
        });

        signature_dialog.show();


    }
    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1, then
     * returns all the bytes. For example, a 2500-byte file may arrive as reads of 1024, 1024 and
     * 452 bytes. The stream is left open, and the caller closes it.
     */
    public byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();


    }
    /**
     * Reads the DISPLAY_NAME column of the first row the content resolver returns for the Uri.
     * processSelectedImage uses that name for the crop output file.
     */
    private static String getFileName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String fileName = cursor.getString(nameIndex);
        cursor.close();
        return fileName;
    }
    /**
     * Requests 0 and 1 lead on to the crop screen, and a successful crop uploads the image. A
     * cancel or any other request code (101 from openAppSettings, 1001 from GpsEnabler) leaves this
     * screen open; a crop error closes it with RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("codeResult", String.valueOf(requestCode));

        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    Log.e("uploadImages", "IMAGE_CAPTURE result ok");
                    // The camera wrote to the FileProvider Uri built from cameraImageName when it
                    // was launched. Building the Uri again from the same static name points at
                    // that file.
                    Uri uri = buildCameraUri(cameraImageName);
                    processSelectedImage(uri);
                }
                break;

            case REQUEST_SELECT_IMAGE_IN_ALBUM:
                if (resultCode == RESULT_OK) {
                    Log.e("uploadImages", "GALLERY_IMAGE result ok");

                    // A gallery pick returns the chosen image's Uri in the result data.
                    Uri uri = data.getData();
                    processSelectedImage(uri);
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Log.e("uploadImages", "REQUEST_CROP ok");

                    handleCropResult(data);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    Log.e(TAG, "Crop error: " + cropError);
                    cancelAndFinish();
                }
                break;

            default:
                break;
        }

    }
    /**
     * A crop error or a rejected crop file closes this whole screen, not just the picker.
     */
    private void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Builds a destination in the app cache named after the source image and checks that it stays
     * in that folder. It then configures UCrop from the crop fields and starts the crop screen,
     * whose result returns to onActivityResult as UCrop.REQUEST_CROP.
     */
    private void processSelectedImage(Uri uri) {
        String fileName = getFileName(getContentResolver(), uri);
        File cacheDir = getCacheDir();
        // Only the last path part of the display name is kept, so "dir/photo.jpg" becomes
        // "photo.jpg". Picking two images with the same name reuses the same cache file.
        File cacheFile = new File(cacheDir, new File(fileName).getName());
        try {
            // Resolves the path canonically and requires its parent to be exactly the cache
            // directory. A name of "..", for example, resolves to the cache folder's own parent
            // and fails the check. A failed check, or one that cannot be made, closes the screen
            // through cancelAndFinish.
            File parent = cacheFile.getCanonicalFile().getParentFile();
            if (parent == null || !parent.equals(cacheDir.getCanonicalFile())) {
                cancelAndFinish();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelAndFinish();
            return;
        }
        Uri destinationUri = Uri.fromFile(cacheFile);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(cropQuality);

        options.setToolbarColor(ContextCompat.getColor(this, R.color.green_dark));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.green_dark));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.green_dark));

        // With the picker's values this gives a 1:1 crop frame and an output no larger than 1000
        // by 1000 pixels.
        if (cropAspectEnabled) {
            options.withAspectRatio(cropAspectX, cropAspectY);
        }

        if (cropMaxSizeEnabled) {
            options.withMaxResultSize(cropMaxWidth, cropMaxHeight);
        }

        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .start(this);
    }


    /**
     * Turns the crop output into PNG bytes and uploads them as an image of type "1". A null result
     * intent closes the screen. An IOException while decoding is printed and nothing is sent.
     */
    private void handleCropResult(Intent result) {
        Log.e("uploadImages", "handleUCropResult");

        if (result == null) {
            cancelAndFinish();
            return;
        }
        // UCrop.getOutput gives the Uri of the cropped file, which is the cache file chosen in
        // processSelectedImage.
        final Uri resultUri = UCrop.getOutput(result);

        try {
            capturedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            capturedBitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
            imageBytes = stream.toByteArray();

             uploadImage(imageBytes,"1");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the chooser from ImagePickerActivity. Either choice stops with a toast if this
     * activity has no intent. Otherwise it sets the same crop values and asks for camera and
     * storage permission before opening the camera or the gallery.
     */
    private void showImagePickerDialog(){

        ImagePickerActivity.show(this, new ImagePickerActivity.PickerListener() {
            @Override
            public void onCameraSelected() {
                Log.e("uploadImages", "Camera selected");

                if (getIntent() == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
                    return;
                }

                // Square crop, output at most 1000 by 1000 pixels and compression quality 80. The
                // gallery choice sets the same values.
                cropAspectEnabled = true;
                cropAspectX = 1;
                cropAspectY = 1;
                cropMaxSizeEnabled = true;
                cropMaxWidth = 1000;
                cropMaxHeight = 1000;
                cropQuality = 80;

                requestCameraPermission();
            }

            @Override
            public void onGallerySelected() {
                Log.e("uploadImages", "Gallery selected");
                if (getIntent() == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
                    return;
                }

                cropAspectEnabled = true;
                cropAspectX = 1;
                cropAspectY = 1;
                cropMaxSizeEnabled = true;
                cropMaxWidth = 1000;
                cropMaxHeight = 1000;
                cropQuality = 80;

                requestGalleryPermission();
            }
        });
    }

    /**
     * Returns the package of the default messaging app. On API 19 and later the platform answers
     * directly. Before that, the first activity that handles the mms-sms view type is taken, or
     * null if there is none. The message button only opens a message when the result is not null.
     */
    public static String getDefaultSmsPackage(Context context)
    {
        if (Build.VERSION.SDK_INT >= 19) { // KitKat
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
        else { // Pre KitKat (< API 19)
            Intent smsIntent = new Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setType("vnd.android-dir/mms-sms");
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(smsIntent, 0);

            if (resolveInfos == null || resolveInfos.isEmpty())
                return null;

            return resolveInfos.get(0).activityInfo.packageName;
        }
    }
    /**
     * Shown by requestImagePermissions when a permission is permanently denied, since the system
     * will no longer ask for it. The positive button leads to the app's settings page.
     */
    private void showPermanentlyDeniedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onSettingsDialogConfirmed(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }
    /**
     * Asks Dexter for camera and storage permission. Only when both are granted does it start the
     * system camera, with EXTRA_OUTPUT pointing at a new file in the external cache. A denial does
     * nothing further.
     */
    private void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            // The name is the current time in milliseconds plus ".jpg", so a value
                            // of 1234 gives "1234.jpg" and each capture gets its own file. It is
                            // kept in the static field for onActivityResult.
                            cameraImageName = System.currentTimeMillis() + ".jpg";
                            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, buildCameraUri(cameraImageName));

                            // Without an app that can handle the capture intent, the camera is not
                            // started and no message is shown.
                            if (imageIntent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(imageIntent, REQUEST_CAPTURE_IMAGE);
                                Log.e("uploadImages", "Camera permission");
                            }
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Uses the same permission pair as the camera path. When both are granted it opens the system
     * picker over external images, and the result returns with REQUEST_SELECT_IMAGE_IN_ALBUM.
     */
    private void requestGalleryPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent openGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(openGalleryIntent, REQUEST_SELECT_IMAGE_IN_ALBUM);
                            Log.e("uploadImages", "Gallery permission");
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Checks camera and storage permission through Dexter and opens the picker when both are
     * granted. checkStoragePermissions calls it only for the source "gallery".
     */
    private void requestImagePermissions() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()){
                            showImagePickerDialog();
                        }

                        // Both checks run, so a set that is partly granted and partly permanently
                        // denied shows only the settings dialog, not the picker.
                        if (report.isAnyPermissionPermanentlyDenied()){
                            showPermanentlyDeniedDialog();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }).check();
    }

    /**
     * Wires the buttons of the task screen. onCreate calls it after queuing loadSelectedTask. That
     * lookup posts its result to the main thread, which only happens after onCreate returns, so
     * these listeners are in place before the record is drawn.
     */
    private void setupClickListeners() {

        // addSignatureButton is looked up here rather than in onCreate. A tap checks the network,
        // then storage permission with the source "signature", which opens the signature dialog
        // when storage is already granted.
        addSignatureButton = (ImageView) findViewById(R.id.add_signature);

        addSignatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    checkStoragePermissions("signature");
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();

                }
            }
        });

        // The image button also needs a network. checkCameraPermissions opens the picker when
        // camera and storage are both granted.
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    checkCameraPermissions("");
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                    snackbar.show();
                }

            }
        });

        // ACTION_DIAL only fills the dialer with the customer's number. The call itself is placed
        // by the user.
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", customerPhone, null));
                startActivity(intent);
            }
        });
        // Opens the default messaging app addressed to the customer. If starting it throws, the
        // fallback reads the default SMS app from secure settings. When that app can be launched,
        // it opens an sms: Uri to the customer with the body "SMS".
        messageIcon.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                try {
                    if (getDefaultSmsPackage(TaskViewActivity.this) != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.putExtra("address", customerPhone);
                        startActivity(intent);
                    }
                } catch(Exception e) {
                    String defaultApp = Settings.Secure.getString(getContentResolver(), "sms_default_application");
                    PackageManager pm = getPackageManager();
                    Intent sendIntent = pm.getLaunchIntentForPackage(defaultApp);
                    if (sendIntent != null) {
                        Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.fromParts("sms", customerPhone, null));
                        smsIntent.putExtra("sms_body", "SMS");
                        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(smsIntent);
                    }
                }

            }
        });


        notesInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Length 1 shows the save button and an empty field shows the delete button. Two
                // or more characters are written to appPrefs on every change, without touching
                // the local record, as the save button does. A single character is never written
                // from here.
                if (s.length() == 1){
                    Log.e("notes", "1 length");
                    addTaskButton.setVisibility(View.VISIBLE);
                    deleteTaskButton.setVisibility(View.GONE);

                } else if (s.length() == 0){
                    Log.e("notes", "empty");
                    addTaskButton.setVisibility(View.GONE);
                    deleteTaskButton.setVisibility(View.VISIBLE);

                } else {
                    String notes = notesInput.getEditText().getText().toString();
                    SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                    editor.putString("notesKey",notes);
                    editor.putString("notestaskidKey",taskId);
                    editor.commit();
                }

            }
        });

        // Opens the notes field for editing and shows the delete button first. The save button
        // appears once the text watcher sees a single character.
        addNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesInput.getEditText().setEnabled(true);
                notesInput.getEditText().setCursorVisible(true);
                noteInputLayout.setVisibility(View.VISIBLE);
                deleteTaskButton.setVisibility(View.VISIBLE);
                addTaskButton.setVisibility(View.GONE);
                addNotesButton.setImageResource(R.drawable.minus);
            }
        });
        // Saves the note to appPrefs and to the local record, then locks the field. Passing an
        // empty image string and signature "0" to updateLocalTask keeps the stored images and the
        // signature flag.
        addTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notes = notesInput.getEditText().getText().toString();
                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                editor.putString("notesKey",notes);
                editor.putString("notestaskidKey",taskId);
                editor.commit();

                notesInput.getEditText().setEnabled(false);
                notesInput.getEditText().setCursorVisible(false);
                addTaskButton.setVisibility(View.GONE);
                deleteTaskButton.setVisibility(View.VISIBLE);

                updateLocalTask(taskId,"","0",notes);
            }
        });

        // Clears and hides the notes. Emptying the text fires the watcher's empty branch. The "2"
        // passed to updateLocalTask is its marker for storing an empty note.
        deleteTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesInput.getEditText().setText("");
                noteInputLayout.setVisibility(View.GONE);
                addNotesButton.setImageResource(R.drawable.add);

                updateLocalTask(taskId,"","0","2");
            }
        });
    }

    /**
     * Sends completion with the notes from the local record.
     */
    private void sendTaskCompletion(String taskNotes){
        isRequestPending = true;

        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        // Sends the task and job ids, the fixed values "1" and "6" and the stored notes. A reply
        // is judged by the status code in its body, not only by HTTP success.
        RetrofitClient.getRetrofit().create(DriverApi.class).updateTaskSuccessFailStatus(apiToken,getResources().getString(R.string.send_language),taskId,jobId,"1",taskNotes,"6").
                enqueue(new Callback<TaskUpdateModel>() {
                    @Override
                    public void onFailure(Call<TaskUpdateModel> call, Throwable t) {
                        isRequestPending = false;
                        // Back at rest, so the swipe can be tried again.
                        singleSliderBar.setProgress(5);
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();
                         }

                    @Override
                    public void onResponse(Call<TaskUpdateModel> call, Response<TaskUpdateModel> response) {
                        isRequestPending = false;
                        Log.e("taskStatusUpdate_suc", new Gson().toJson(response.body()));

                        if (response.isSuccessful()) {
                            // Only an HTTP success whose body carries 200 counts. The task is then
                            // deleted from the table and the screen moves to MainActivity, and the
                            // signature file and folder from this screen are removed. Any other
                            // body code changes nothing on screen.
                            if (response.body().getStatusCode().toString().equalsIgnoreCase("200")){
                                Log.e("tasksuccessfullstatus","success");
                                deleteTaskAndGoHome(taskId);

                                if (tempImageFile != null && tempImageFile.exists()){
                                    tempImageFile.delete();
                                }
                                if (signatureFile != null && signatureFile.exists()){
                                    signatureFile.delete();
                                }

                                if (garnerelDir != null && garnerelDir.exists()){
                                    garnerelDir.delete();
                                }
                            }
                        } else {
                             // A failed HTTP answer is parsed as JSON for its status_code. 401
                             // shows the logout dialog from MainActivity; any other code, or a
                             // body that cannot be read, is only printed. The request methods
                             // below end with the same handling.
                             try {
                                JSONObject responseObject = new JSONObject(response.errorBody().string());

                                String status = responseObject.get("status_code").toString();
                                if (status.equalsIgnoreCase("401")){
                                    MainActivity.showLogoutDialog(TaskViewActivity.this);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Tells the user the task cannot change while off duty, and puts the slider back when OK is
     * tapped. The argument is the status the swipe would have sent. "1" or "2" restores the
     * two-way slider at 50, and any other value restores the single slider at 5. For example, an
     * offline swipe at status "4" passes "5" and gets the single slider back.
     */
    private void showOfflineAlertDialog(String status){
        final Dialog offline_alert_dialog = new Dialog(this,R.style.CustomAlertDialog);
        offline_alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        offline_alert_dialog.setCancelable(false);
        offline_alert_dialog.setContentView(R.layout.offline_alert_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(offline_alert_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        offline_alert_dialog.getWindow().setAttributes(lp);
        // Marks the swipe as handled, so further releases do nothing until the slider is back at
        // rest. The progress listener clears the flag when that happens.
        swipeState = "yes";

        TextView tv_ok = (TextView) offline_alert_dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offline_alert_dialog.dismiss();

                if (!status.equalsIgnoreCase("1") && !status.equalsIgnoreCase("2")) {
                    updateButton.setVisibility(View.GONE);
                    singleButtonContainer.setVisibility(View.VISIBLE);
                    singleSliderBar.setProgress(5);
                    singleArrowIcon.setVisibility(View.VISIBLE);
                } else {
                    updateButton.setVisibility(View.GONE);
                    acceptDeniedContainer.setVisibility(View.VISIBLE);
                    sliderBar.setProgress(50);
                    arrowIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        offline_alert_dialog.show();
    }

    /**
     * Writes the edited record on a background thread, then redraws the image strip from the
     * table. A stored upload answer therefore appears on screen only after this update has
     * finished.
     */
    private void updateTaskRecord(Task task){
        @SuppressLint("StaticFieldLeak") AsyncTask<Task, Void, Integer> saveTasks = new AsyncTask<Task, Void, Integer>() {

            @Override
            protected Integer doInBackground(Task... tasks) {
                int updated = LoginActivity.database.getTaskDao().updateTask(tasks[0]);
                return updated;
            }

            @Override
            protected void onPostExecute(Integer updated) {
                super.onPostExecute(updated);

                loadTaskImages(taskId);
            }

        };
        saveTasks.execute(task);
    }

    /**
     * Fetches the assigned tasks. On a 200 body it replaces the local table with them: one clear,
     * then one insert per task, and each insert reloads the selected task. A network failure only
     * clears isRequestPending.
     */
    public void refreshTaskList(Context context){
        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        RetrofitClient.getRetrofit().create(DriverApi.class).getAssignedTaskList(apiToken,context.getResources().getString(R.string.send_language)).enqueue(new Callback<TaskListModel>() {
            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                isRequestPending = false;
            }

            @Override
            public void onResponse(Call<TaskListModel> call, Response<TaskListModel> response) {
                isRequestPending = false;

                if (response.isSuccessful()) {
                    Log.e("TaskStatuslist, ", new Gson().toJson(response.body()));

                    if(response.body().getStatusCode().toString().equalsIgnoreCase("200")){
                        // The answer is also kept in LoginActivity.taskList, which the loop below
                        // reads by index.
                        LoginActivity.taskList = new ArrayList<>(Arrays.asList(response.body().getData()));
                        // The clear and the inserts below both go through AsyncTask.execute, which
                        // runs tasks one at a time in the order they were submitted. So the table
                        // is empty before any task from this answer is inserted, and a failed
                        // request leaves the local tasks as they were.
                        clearLocalTasks();
                        for (int i=0; i< LoginActivity.taskList.size(); i++) {

                            Task task = new Task();
                            task.setTask_id(String.valueOf(LoginActivity.taskList.get(i).getTaskId()));
                            task.setJob_id(LoginActivity.taskList.get(i).getJobId());
                            task.setTask_status_name(LoginActivity.taskList.get(i).getTaskStatusName());
                            task.setTask_status(String.valueOf(LoginActivity.taskList.get(i).getTaskStatus()));
                            task.setTask_type(String.valueOf(LoginActivity.taskList.get(i).getTaskType()));
                            task.setFormatted_address(LoginActivity.taskList.get(i).getFormattedAddress());
                            task.setCustomer_phone(LoginActivity.taskList.get(i).getCustomerPhone());
                            task.setAcknowledgement_type((LoginActivity.taskList.get(i).getAcknowledgement_type()).toString());
                            if (LoginActivity.taskList.get(i).getTaskDescription() != null) {
                                task.setTask_description((LoginActivity.taskList.get(i).getTaskDescription()).toString());
                            }
                            task.setOrder_id(LoginActivity.taskList.get(i).getTaskOrderId().toString());
                            String datetime = LoginActivity.taskList.get(i).getScheduledDateTime();

                            task.setScheduled_date_time(datetime);
                            final Calendar current_time = Calendar.getInstance();
                            String local_time =  new SimpleDateFormat("HH:mm:ss").format(current_time.getTime());
                            task.setCurrent_time(local_time);
                            try {
                                // SimpleDateFormat.parse reads only as much text as the pattern
                                // needs. A scheduled value that has a time after the date still
                                // parses, and the stored date is midnight of that day in the
                                // device time zone; a value ending in 14:05:00 is stored as that
                                // day at 00:00.
                                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = inFormat.parse(datetime);
                                long epoch = date.getTime();
                                task.setDate(date);

                                SimpleDateFormat capturedTime = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss", Locale.getDefault());
                                String currentTime =capturedTime.format(new Date());
                                Date currentDateTime = capturedTime.parse(currentTime);
                                long epochCurrentDate = currentDateTime.getTime();

                                // The created time keeps its first 19 characters, the date and
                                // time to the second, so a fraction or zone suffix after the
                                // seconds is dropped. The rest is read in the device's default
                                // time zone. A parse failure leaves the field unset, and the same
                                // conversion runs again after the coordinates.
                                String time = LoginActivity.taskList.get(i).getTaskCreatedTime().toString();
                                String newtime = time.substring(0,19);
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",Locale.ENGLISH);
                                Date taskDate = dateFormat.parse(newtime);
                                long epochcreatedDateTime = taskDate.getTime();
                                task.setTaskCreatedTime(epochcreatedDateTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            task.setAddress_lat(Double.valueOf(LoginActivity.taskList.get(i).getAddressLat()));
                            task.setAddress_long(Double.valueOf(LoginActivity.taskList.get(i).getAddressLong()));
                            task.setTask_status_color_code(LoginActivity.taskList.get(i).getTaskStatusColorCode());
                            task.setCustomer_name(LoginActivity.taskList.get(i).getCustomerName());
                            task.setKilometer(LoginActivity.taskList.get(i).getKilometer());
                            try {

                                String time = LoginActivity.taskList.get(i).getTaskCreatedTime().toString();
                                String newtime = time.substring(0,19);
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",Locale.ENGLISH);
                                Date taskDate = dateFormat.parse(newtime);
                                long epochcreatedDateTime = taskDate.getTime();
                                task.setTaskCreatedTime(epochcreatedDateTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            task.setIs_signature(String.valueOf(LoginActivity.taskList.get(i).getIsSignature()));
                            task.setTask_notes(LoginActivity.taskList.get(i).getTaskNotes());

                            // The task's image list is stored in the record as a JSON string,
                            // which loadTaskImages parses back. LoginActivity.taskImages is
                            // overwritten for each task, so after the loop it holds the last
                            // task's images.
                            LoginActivity.taskImages = new ArrayList<>(Arrays.asList(LoginActivity.taskList.get(i).getTaskImage()));
                            for (int j = 0; j< LoginActivity.taskImages.size(); j++) {
                                LoginActivity.taskImages.get(j).getImageUrl();
                            }
                            String imageInfo = new Gson().toJson(LoginActivity.taskImages);
                            task.setTask_image(imageInfo);

                            saveTaskAndRefresh(task);
                        }
                    }
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());
                        String status = responseObject.get("status_code").toString();
                        if (status.equalsIgnoreCase("401")){
                            MainActivity.showLogoutDialog(TaskViewActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    });
    }
    /**
     * Deletes one task by id in the background without touching the screen. loadGroupTasks calls
     * it for each task of a job.
     */
    @SuppressLint("StaticFieldLeak")
    private void deleteTaskFromDatabase(String task_id){

        AsyncTask<Task, Void, Integer> getTasks = new AsyncTask<Task, Void, Integer>() {


            @Override
            protected Integer doInBackground(Task... tasks) {

                int deletedCount = LoginActivity.database.getTaskDao().deleteTaskByTaskId(task_id);
                return deletedCount;
            }
            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                Log.e("task","Task deleted DB");
            }

        };
        getTasks.execute();
    }
    /**
     * Deletes the finished task in the background and only then opens MainActivity and closes this
     * screen, so the list shown next no longer contains it.
     */
    @SuppressLint("StaticFieldLeak")
    private void deleteTaskAndGoHome(String task_id){

        AsyncTask<Task, Void, Integer> getTasks = new AsyncTask<Task, Void, Integer>() {


            @Override
            protected Integer doInBackground(Task... tasks) {

                int deletedCount = LoginActivity.database.getTaskDao().deleteTaskByTaskId(task_id);
                return deletedCount;
            }
            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);

                updateButton.setVisibility(View.GONE);

                Intent intent = new Intent(TaskViewActivity.this,MainActivity.class);
                startActivity(intent);
                finish();

            }

        };
        getTasks.execute();
    }

    /**
     * Sends the listed ids and the status with the current job id and acknowledgement type. On a
     * 200 body, status "3" refreshes the list so the screen shows the next step. Any other status,
     * such as the two-way slider's "8", removes all of the job's tasks locally and closes the
     * screen.
     */
    private void sendTaskStatusList(ArrayList<String> taskId, String taskStatus){
        isRequestPending = true;

        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        RetrofitClient.getRetrofit().create(DriverApi.class).acknowledgeTaskAcceptDecline(apiToken, getResources().getString(R.string.send_language),taskId,jobId, acknowledgementType, taskStatus).enqueue(new Callback<TaskUpdateModel>() {
            @Override
            public void onFailure(Call<TaskUpdateModel> call, Throwable t) {
                isRequestPending = false;
            }
            @Override
            public void onResponse(Call<TaskUpdateModel> call, Response<TaskUpdateModel> response) {
                isRequestPending = false;
                Log.e("taskStatusUpdateacc", new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                   if (response.body().getStatusCode().toString().equalsIgnoreCase("200")){
                       if (taskStatus.equalsIgnoreCase("3")){

                           refreshTaskList(TaskViewActivity.this);

                       } else {
                           loadGroupTasks(jobId);
                       }

                    }
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());

                        String status = responseObject.get("status_code").toString();
                        if (status.equalsIgnoreCase("401")){
                            MainActivity.showLogoutDialog(TaskViewActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Sends a status for one task. Only a 200 answer for "5" changes anything, by refreshing the
     * list; any other status is only logged.
     */
    private void sendTaskActionStatus(String task_id, String taskStatus){
        isRequestPending = true;

        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        RetrofitClient.getRetrofit().create(DriverApi.class).updateArriveCancelStatus(apiToken, getResources().getString(R.string.send_language),task_id,jobId,taskStatus).enqueue(new Callback<TaskUpdateModel>() {
            @Override
            public void onFailure(Call<TaskUpdateModel> call, Throwable t) {
                isRequestPending = false;
            }
            @Override
            public void onResponse(Call<TaskUpdateModel> call, Response<TaskUpdateModel> response) {
                isRequestPending = false;
                Log.e("taskStatusUpdate_ari", new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                   if (response.body().getStatusCode().toString().equalsIgnoreCase("200")){

                         Log.e("swipe3","success");
                        Log.e("taskviewStatus","success");

                       if (taskStatus.equalsIgnoreCase("5")){
                           Log.e("taskviewStatus","Arrived");
                           refreshTaskList(TaskViewActivity.this);

                       }
                       else {
                           Log.e("taskviewStatus","task Canceled");

                       }

                    }
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());

                        String status = responseObject.get("status_code").toString();
                        if (status.equalsIgnoreCase("401")){
                            MainActivity.showLogoutDialog(TaskViewActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Sends the start status with the acknowledgement type. A 200 answer for "4" refreshes the
     * list, which redraws this screen with the next step.
     */
    private void sendStartStatusUpdate(String task_id, String task_status){
        isRequestPending = true;

        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        RetrofitClient.getRetrofit().create(DriverApi.class).updateTaskStartCancelStatus(apiToken, getResources().getString(R.string.send_language),task_id,jobId, acknowledgementType,task_status).enqueue(new Callback<TaskUpdateModel>() {
            @Override
            public void onFailure(Call<TaskUpdateModel> call, Throwable t) {
                isRequestPending = false;
            }
            @Override
            public void onResponse(Call<TaskUpdateModel> call, Response<TaskUpdateModel> response) {
                isRequestPending = false;
                Log.e("taskStatusUpdateSta", new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                   if (response.body().getStatusCode().toString().equalsIgnoreCase("200")){
                       if (task_status.equalsIgnoreCase("4")){
                           refreshTaskList(TaskViewActivity.this);

                       }
                    }
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());

                        String status = responseObject.get("status_code").toString();
                        if (status.equalsIgnoreCase("401")){
                            MainActivity.showLogoutDialog(TaskViewActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Uploads one image as multipart PNG with the task and job ids. imageType "0" is the signature
     * from the dialog and "1" any photo. On a 200 body, the signature case marks the record as
     * signed and removes the local file, and the photo case stores the returned image list. Either
     * way, updateLocalTask then redraws the images.
     */
    public void uploadImage(byte[] imageData, String imageType){
        isRequestPending = true;
        // Hidden again on failure, on any HTTP response, and when loadTaskImages finishes.
        progressBar.setVisibility(View.VISIBLE);

        // The form field is always "upload_image" and the file name always "upload_image.png",
        // whatever the source.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("upload_image", "upload_image.png",
                RequestBody.create(MediaType.parse("image/png"), imageData));
        String apiToken= SplashScreenActivity.loginPrefs.getString("apitokenKey","");
        RetrofitClient.getRetrofit().create(DriverApi.class).addTaskSignatureImage(apiToken, getResources().getString(R.string.send_language),taskId,jobId,imagePart,imageType).enqueue(new Callback<ImageListModel>() {
            @Override
            public void onFailure(Call<ImageListModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                isRequestPending = false;
            }
            @Override
            public void onResponse(Call<ImageListModel> call, Response<ImageListModel> response) {
                isRequestPending = false;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Log.e("uploadImages", new Gson().toJson(response.body()));

                    if (response.body().getStatusCode().toString().equalsIgnoreCase("200")){
                        Log.e("uploadImages", new Gson().toJson(response.body()));
                        taskImages = new ArrayList<>(Arrays.asList(response.body().getData()));

                        // The server's image list is stored only for photos. A signature upload
                        // keeps the record's images and notes and only sets its signature flag.
                        if (imageType.equalsIgnoreCase("0")){
                            IsSignature = "1";
                            // garnerelDir.delete() removes the folder only when it is empty.
                            signatureFile.delete();
                            garnerelDir.delete();
                            updateLocalTask(taskId,"","1","");
                        } else {
                            for (int i = 0; i < taskImages.size(); i++) {
                                Log.e("uploadImages", new Gson().toJson(response.body().getData()));
                            }
                            updateLocalTask(taskId,new Gson().toJson(response.body().getData()),"0","");
                        }
                    }
                } else {
                    try {
                        JSONObject responseObject = new JSONObject(response.errorBody().string());

                        String status = responseObject.get("status_code").toString();
                        if (status.equalsIgnoreCase("401")){
                            MainActivity.showLogoutDialog(TaskViewActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Empties the whole task table on a background thread, with no callback.
     */
    @SuppressLint("StaticFieldLeak")
    public void clearLocalTasks(){
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> clearTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                LoginActivity.database.getTaskDao().deleteAllTasks();

                return null;
            }
        };

        clearTask.execute();
    }

    /**
     * Reads the selected task by id and draws it. A null or empty result sends the user to
     * MainActivity and closes this screen. Otherwise the first record fills the static fields, and
     * the action slider is picked from acknowledgementType and taskStatus. The header, signature,
     * images and notes follow. An exception anywhere in the drawing is printed and leaves the
     * remaining parts as they were.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadSelectedTask(String selectedTaskId){

        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getTasks = new AsyncTask<String, Void, List<Task>>() {


            @Override
            protected List<Task> doInBackground(String... ids) {

                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByTaskId(selectedTaskId);
                return taskList;
            }
            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                if (mTaskList != null){

                    if ( mTaskList.size() != 0 ){

                        Log.e("TaskData",new Gson().toJson(mTaskList));

                        try {

                            taskListScroll.setVisibility(View.VISIBLE);
                            updateButton.setVisibility(View.GONE);

                            // The slider handler and every later request read these static fields,
                            // so they change whenever another task is drawn.
                            taskId = mTaskList.get(0).getTask_id();
                            jobId  = String.valueOf(mTaskList.get(0).getJob_id());
                            addressLat = mTaskList.get(0).getAddress_lat();
                            addressLong = mTaskList.get(0).getAddress_long();
                            customerPhone = mTaskList.get(0).getCustomer_phone();

                            // An empty phone number hides the call and message icons. INVISIBLE
                            // keeps their space, so the layout does not shift.
                            if (customerPhone.equalsIgnoreCase("")){
                                messageIcon.setVisibility(View.INVISIBLE);
                                callIcon.setVisibility(View.INVISIBLE);
                            } else {
                                messageIcon.setVisibility(View.VISIBLE);
                                callIcon.setVisibility(View.VISIBLE);
                            }
                            acknowledgementType = mTaskList.get(0).getAcknowledgement_type();
                            taskStatus = mTaskList.get(0).getTask_status();
                            if (mTaskList.get(0).getTask_description() == null || mTaskList.get(0).getTask_description().equalsIgnoreCase("")){

                                descriptionLayout.setVisibility(View.GONE);
                            } else {
                                descriptionLayout.setVisibility(View.VISIBLE);
                            }

                            // Acknowledgement type "1" uses the single slider for every status
                            // from "2" to "5", labelled acknowledge, start, arrive and successful
                            // in turn. Combinations with no case here leave the action area as the
                            // layout had it.
                            if (acknowledgementType.equalsIgnoreCase("1")){

                                if (taskStatus.equalsIgnoreCase("2")){
                                    singleSliderText.setText(getResources().getString(R.string.acknowledge));
                                    startCancelLayout.setVisibility(View.GONE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    arriveLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);

                                } else if (taskStatus.equalsIgnoreCase("3")){
                                    singleSliderText.setText(getResources().getString(R.string.start));
                                    startCancelLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    arriveLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    // Progress 5 is the single slider's rest position.
                                    // onProgressChanged treats it as ready and resets swipeState.
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("4")){
                                    singleSliderText.setText(getResources().getString(R.string.arrive));
                                    arriveLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    startCancelLayout.setVisibility(View.GONE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("5")){
                                    successfulViewLayout.setVisibility(View.VISIBLE);
                                    successfulLayout.setVisibility(View.GONE);
                                    singleSliderText.setText(getResources().getString(R.string.successful));
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    mapNavigateButton.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);
                                }

                            } else if (acknowledgementType.equalsIgnoreCase("2")){

                                if (taskStatus.equalsIgnoreCase("2")){
                                    startCancelLayout.setVisibility(View.GONE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    acceptDeniedContainer.setVisibility(View.VISIBLE);
                                    arriveLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);

                                } else if (taskStatus.equalsIgnoreCase("3")){
                                    singleSliderText.setText(getResources().getString(R.string.start));
                                    startCancelLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    arriveLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("4")){
                                    singleSliderText.setText(getResources().getString(R.string.arrive));
                                    arriveLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    startCancelLayout.setVisibility(View.GONE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("5")){
                                    singleSliderText.setText(getResources().getString(R.string.successful));
                                    successfulViewLayout.setVisibility(View.VISIBLE);
                                    successfulLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    mapNavigateButton.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);
                                }

                            } else if (acknowledgementType.equalsIgnoreCase("0")){

                                if (taskStatus.equalsIgnoreCase("3")){
                                    singleSliderText.setText(getResources().getString(R.string.start));
                                    startCancelLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    arriveLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("4")){
                                    singleSliderText.setText(getResources().getString(R.string.arrive));
                                    arriveLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    startCancelLayout.setVisibility(View.GONE);
                                    acknowledgeLayout.setVisibility(View.GONE);
                                    acceptDeniedLayout.setVisibility(View.GONE);
                                    successfulViewLayout.setVisibility(View.GONE);
                                    successfulLayout.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);

                                } else if (taskStatus.equalsIgnoreCase("5")){
                                    singleSliderText.setText(getResources().getString(R.string.successful));
                                    successfulViewLayout.setVisibility(View.VISIBLE);
                                    successfulLayout.setVisibility(View.GONE);
                                    singleButtonContainer.setVisibility(View.VISIBLE);
                                    mapNavigateButton.setVisibility(View.GONE);
                                    updateButton.setVisibility(View.GONE);
                                    singleSliderBar.setProgress(5);
                                    singleArrowIcon.setVisibility(View.VISIBLE);
                                }
                            }

                            // The scheduled value must match "yyyy-MM-dd HH:mm:ss". Its time is
                            // shown as hours and minutes with a day-half marker, so 14:05:00
                            // becomes "2:05 PM" in an English locale, followed by the pickup or
                            // delivery label.
                            String scheduledDateTime = mTaskList.get(0).getScheduled_date_time();
                            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(scheduledDateTime);
                            String scheduledTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);

                            // Task type "1" is labelled pickup and any other value delivery. The
                            // field keeps the type for the slider handler's start case.
                            taskType = mTaskList.get(0).getTask_type();
                            if (taskType.equalsIgnoreCase("1")){
                                timeTypeText.setText(scheduledTime + " - " + getResources().getString(R.string.pickup));
                            } else {
                                timeTypeText.setText(scheduledTime + " - " + getResources().getString(R.string.delivery));
                            }

                            // An empty order id hides the order row and its divider line.
                            String orderId = mTaskList.get(0).getOrder_id().toString();
                            if (orderId.equalsIgnoreCase("")){
                                orderIdLayout.setVisibility(View.GONE);
                                orderIdLine.setVisibility(View.GONE);
                            } else {
                                orderIdLayout.setVisibility(View.VISIBLE);
                                orderIdLine.setVisibility(View.VISIBLE);
                                orderIdText.setText(getResources().getString(R.string.order_id) + orderId);
                            }

                            // The status colour is a string read by Color.parseColor, such as
                            // "#FF0000". A value it cannot read throws and ends the drawing at
                            // this point.
                            String statusColorCode = mTaskList.get(0).getTask_status_color_code();
                            statusText.setText(mTaskList.get(0).getTask_status_name());
                            statusText.setTextColor(Color.parseColor(statusColorCode));

                            if (mTaskList.get(0).getCustomer_name().equalsIgnoreCase("")){
                                holderNameText.setText(getResources().getString(R.string.no_recipient));
                            } else {
                                holderNameText.setText(mTaskList.get(0).getCustomer_name());
                            }
                            addressText.setText(mTaskList.get(0).getFormatted_address());
                            taskIdText.setText(mTaskList.get(0).getTask_id());

                            if (mTaskList.get(0).getTask_description() == null || mTaskList.get(0).getTask_description().equalsIgnoreCase("")){
                                descriptionLayout.setVisibility(View.GONE);
                            } else {
                                descriptionLayout.setVisibility(View.VISIBLE);
                                descriptionText.setText(getResources().getString(R.string.landmark) + " : " + mTaskList.get(0).getTask_description());
                            }

                            // A stored signature is loaded from the server at up to 300 by 300
                            // pixels with caching off. Otherwise the signature area is hidden.
                            IsSignature = mTaskList.get(0).getIs_signature();
                            if (IsSignature.equalsIgnoreCase("1")){
                                signatureImage.setVisibility(View.VISIBLE);
                                signatureFrame.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(RetrofitClient.UPLOADS_URL + "/public/upload/tasks/" + taskId + "/signature.png")
                                        .apply(RequestOptions.skipMemoryCacheOf(true))
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                        .apply(new RequestOptions().override(300, 300))
                                        .into(signatureImage);
                            } else {
                                signatureImage.setVisibility(View.GONE);
                                signatureFrame.setVisibility(View.GONE);
                            }

                            // The images are read back from the table instead of being taken from
                            // the record already in hand.
                            loadTaskImages(taskId);

                            // An empty note hides the notes area and returns early. A stored note
                            // is shown read-only with the delete button, the same way as after a
                            // save.
                            String tasksNotes = mTaskList.get(0).getTask_notes();
                            Log.e("notes", tasksNotes);
                            if (tasksNotes.equalsIgnoreCase("")){
                                noteInputLayout.setVisibility(View.GONE);
                                addNotesButton.setImageResource(R.drawable.add);
                                notesInput.getEditText().setText("");
                                return;
                            }
                            noteInputLayout.setVisibility(View.VISIBLE);
                            notesInput.getEditText().setText(tasksNotes);
                            deleteTaskButton.setVisibility(View.VISIBLE);
                            addTaskButton.setVisibility(View.GONE);
                            notesInput.getEditText().setEnabled(false);
                            notesInput.getEditText().setCursorVisible(false);
                            addNotesButton.setImageResource(R.drawable.minus);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        // No record under the selected id means there is nothing to show, so the
                        // screen goes back to MainActivity.
                        Intent intent = new Intent(TaskViewActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(TaskViewActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };

        getTasks.execute();
    }

    /**
     * Looks up the job's tasks and checks the first one. Type "0" goes on with the start status
     * "4" for the task on screen. Any other type shows a dialog instead: Cancel puts the slider
     * back, and the other button opens the job's task through openPickToDeliverJob. The parameter
     * receives the job id from the slider and hides the static taskId, so the field is written
     * with the class name.
     */
    @SuppressLint("StaticFieldLeak")
    private void checkPickupCompletion(String taskId){

        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getPickupTaskJobId = new AsyncTask<String, Void, List<Task>>() {


            @Override
            protected List<Task> doInBackground(String... s) {

                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByJobId(taskId);
                return taskList;

            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                try {
                    if (mTaskList.get(0).getTask_type().equalsIgnoreCase("0")){
                        sendStartStatusUpdate(TaskViewActivity.taskId,"4");
                    } else {
                        final Dialog cancel_update_pickup_complete_alert = new Dialog(TaskViewActivity.this,R.style.CustomAlertDialog);
                        cancel_update_pickup_complete_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cancel_update_pickup_complete_alert.setCancelable(false);
                        cancel_update_pickup_complete_alert.setContentView(R.layout.pickup_complete_alert);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(cancel_update_pickup_complete_alert.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                        cancel_update_pickup_complete_alert.getWindow().setAttributes(lp);
                        // The swipe counts as handled while this dialog is open. Cancel re-arms it
                        // by returning the slider to 5, and the go-to-pickup button clears it
                        // before switching tasks.
                        swipeState = "yes";

                        TextView tv_cancel = (TextView) cancel_update_pickup_complete_alert.findViewById(R.id.tv_cancel);
                        TextView tv_gotopickup = (TextView) cancel_update_pickup_complete_alert.findViewById(R.id.tv_gotopickup);

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancel_update_pickup_complete_alert.dismiss();

                                updateButton.setVisibility(View.GONE);
                                singleButtonContainer.setVisibility(View.VISIBLE);
                                singleSliderBar.setProgress(5);
                                singleArrowIcon.setVisibility(View.VISIBLE);

                            }
                        });

                        tv_gotopickup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancel_update_pickup_complete_alert.dismiss();

                                swipeState = "no";
                                openPickToDeliverJob(jobId);
                            }
                        });

                        cancel_update_pickup_complete_alert.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        getPickupTaskJobId.execute();
    }
    /**
     * Rebuilds the stored record with up to three values replaced and writes it back. An empty
     * tasksImage keeps the stored image list. is_Signature "1" sets the flag, and any other value
     * keeps it. An empty tasksNotes keeps the note, "2" empties it, and other text replaces it.
     * For example, deleting a note passes ("", "0", "2"), which keeps the images and flag and
     * stores an empty note.
     */
    @SuppressLint("StaticFieldLeak")
    public void updateLocalTask(String taskId, String tasksImage, String is_Signature, String tasksNotes){
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getTaskList = new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... ids) {
                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByTaskId(taskId);
                return taskList;
            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                try {
                    isRequestPending = false;
                    // Each matching record is copied field by field into a new Task, with s_id
                    // copied along with the rest, and each copy goes to updateTaskRecord.
                    for (int i = 0; i < mTaskList.size(); i++) {
                        Task task = new Task();

                        task.setTask_id(mTaskList.get(i).getTask_id());
                        task.setS_id(mTaskList.get(i).getS_id());
                        task.setJob_id((mTaskList.get(i).getJob_id()));
                        task.setTask_status_name(mTaskList.get(i).getTask_status_name());
                        task.setTask_status(mTaskList.get(i).getTask_status());
                        task.setTask_type(mTaskList.get(i).getTask_type());
                        task.setFormatted_address(mTaskList.get(i).getFormatted_address());
                        task.setCustomer_phone(mTaskList.get(i).getCustomer_phone());
                        task.setAcknowledgement_type(mTaskList.get(i).getAcknowledgement_type());
                        task.setTask_description(mTaskList.get(i).getTask_description());

                        final Calendar current_time = Calendar.getInstance();
                        String local_time = new SimpleDateFormat("HH:mm:ss").format(current_time.getTime());
                        task.setCurrent_time(local_time);
                        String orderDate = mTaskList.get(i).getScheduled_date_time();
                        task.setScheduled_date_time(orderDate);
                        task.setOrder_id(mTaskList.get(i).getOrder_id());

                        try {
                            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = inFormat.parse(orderDate);
                            Log.e("date_input", date.toString());
                            task.setDate(date);

                            SimpleDateFormat capturedTime = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss", Locale.getDefault());
                            String currentTime = capturedTime.format(new Date());
                            Date currentDateTime = capturedTime.parse(currentTime);
                            long epochCurrentDate = currentDateTime.getTime();

                            task.setTaskCreatedTime(mTaskList.get(i).getTaskCreatedTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        task.setAddress_lat(mTaskList.get(i).getAddress_lat());
                        task.setAddress_long(mTaskList.get(i).getAddress_long());
                        task.setTask_status_color_code(mTaskList.get(i).getTask_status_color_code());
                        task.setCustomer_name(mTaskList.get(i).getCustomer_name());
                        // This overwrites the time formatted above, so the stored current time is
                        // the one kept.
                        task.setCurrent_time(mTaskList.get(i).getCurrent_time());
                        task.setIs_arrived_button(mTaskList.get(i).getIs_arrived_button());
                        task.setKilometer(mTaskList.get(i).getKilometer());

                        if (is_Signature.equalsIgnoreCase("1")){
                            task.setIs_signature(String.valueOf(is_Signature));
                        } else {
                            task.setIs_signature(mTaskList.get(i).getIs_signature());
                        }

                        if (tasksNotes.equalsIgnoreCase("")){
                            task.setTask_notes(mTaskList.get(i).getTask_notes());
                        } else if (tasksNotes.equalsIgnoreCase("2")) {
                            task.setTask_notes("");

                        } else {
                            task.setTask_notes(tasksNotes);
                        }

                        if (tasksImage.equalsIgnoreCase("")){
                            task.setTask_image(mTaskList.get(i).getTask_image());
                        } else {
                            task.setTask_image(tasksImage);
                        }

                        updateTaskRecord(task);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        getTaskList.execute();
    }

    /**
     * Reads the stored note for the task and sends completion with it. The note sent is the one
     * last saved to the record, not the text that happens to be in the field.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadTaskNotes(String task_id){
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getTasks = new AsyncTask<String, Void, List<Task>>() {


            @Override
            protected List<Task> doInBackground(String... ids) {

                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByTaskId(task_id);
                return taskList;
            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                try {
                    String tasksNotes = mTaskList.get(0).getTask_notes();
                    sendTaskCompletion(tasksNotes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getTasks.execute();
    }
    /**
     * Parses the record's image JSON into TaskImage objects and shows them in a horizontal list
     * through CaptureImageAdapter, or hides the list when there are none. It also hides the upload
     * progress bar. A missing record or unreadable JSON is printed and leaves the list as it was.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadTaskImages(String task_id){

        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getTaskList = new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... ids) {
                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByTaskId(task_id);
                return taskList;
            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("TaskImageCheck",new Gson().toJson(mTaskList));
                try {

                    JSONArray jsonArray = new JSONArray(mTaskList.get(0).getTask_image());

                    ArrayList<ImageListModel.TaskImage> list = new ArrayList<>();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ImageListModel.TaskImage>>(){}.getType();
                    list = gson.fromJson(jsonArray.toString(), type);


                    // A new layout manager and adapter are set on every call, replacing the
                    // previous ones.
                    if (list.size() > 0){
                        imageRecyclerLayout.setVisibility(View.VISIBLE);
                        imageRecyclerView.setVisibility(View.VISIBLE);
                        imageRecyclerView.setHasFixedSize(false);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(TaskViewActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        imageRecyclerView.setLayoutManager(layoutManager);
                        try {
                            Log.e("pickimage_split_list",String.valueOf(list));
                            imageAdapter = new CaptureImageAdapter(TaskViewActivity.this, list);
                            imageRecyclerView.setAdapter(imageAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        imageRecyclerView.setVisibility(View.GONE);
                        imageRecyclerLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getTaskList.execute();
    }
    /**
     * Looks up tasks with findTasksByJobId using the job id and stores the first one as the selected
     * task in appPrefs, so the next loadSelectedTask shows it. A type "1" task still at status "2"
     * first gets status "3", and the success of that call refreshes the list. Otherwise the list
     * is refreshed directly. An empty result goes back to MainActivity.
     */
    @SuppressLint("StaticFieldLeak")
    private void openPickToDeliverJob(String jobId){
        @SuppressLint("StaticFieldLeak") AsyncTask<String, Void, List<Task>> getPickupJobId = new AsyncTask<String, Void, List<Task>>() {
            @Override
            protected List<Task> doInBackground(String... s) {
                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByJobId(jobId);
                return taskList;
            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {
                super.onPostExecute(mTaskList);
                Log.e("picktoDeliverJobID",new Gson().toJson(mTaskList));
                if ( mTaskList.size() != 0 ){


                    try {
                        String task_type = mTaskList.get(0).getTask_type();
                        String Task_id = mTaskList.get(0).getTask_id();
                        String task_status = mTaskList.get(0).getTask_status();
                        Log.e("picktoDeliverTaskID",Task_id);

                        if (task_type.equalsIgnoreCase("1")){

                            try {
                                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                                editor.putString("isselectedtaskKey",Task_id);
                                editor.commit();

                                if (task_status.equalsIgnoreCase("2")){
                                    selectedTaskIds.clear();
                                    selectedTaskIds.add(Task_id);
                                    sendTaskStatusList(selectedTaskIds,"3");
                                } else {
                                    refreshTaskList(TaskViewActivity.this);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                                editor.putString("isselectedtaskKey",Task_id);
                                editor.commit();

                                refreshTaskList(TaskViewActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(TaskViewActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        getPickupJobId.execute();
    }
    /**
     * Places camera photos in a "camera" folder of the app's external cache, creating it when
     * needed. It returns a content Uri through the FileProvider registered under the package name
     * plus ".provider", so the camera app can write to the file.
     */
    private Uri buildCameraUri(String imageName) {
        File cache = new File(getExternalCacheDir(), "camera");
        if (!cache.exists()) {
            cache.mkdirs();
        }

        File file = new File(cache, imageName);
       return  FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }
    /**
     * Deletes every local task of the job, then closes the screen; a status "8" answer leads here.
     * An empty job leaves the screen open. The deletes are queued before finish and not awaited.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadGroupTasks(String jobId){

        AsyncTask<String, Void, List<Task>> getGroupTasks = new AsyncTask<String, Void, List<Task>>() {

            @Override
            protected List<Task> doInBackground(String... ids) {

                List<Task> taskList = LoginActivity.database.getTaskDao().findTasksByJobId(jobId);
                return taskList;
            }
            @Override
            protected void onPostExecute(List<Task> mTaskList) {

                Log.e("get group task Id",new Gson().toJson(mTaskList));
                // The id list is emptied whether or not the job has any tasks.
                selectedTaskIds.clear();
                if ( mTaskList.size() != 0 ){
                    for (int i=0; i<mTaskList.size();i++){

                        deleteTaskFromDatabase(mTaskList.get(i).getTask_id());

                    }
                    updateButton.setVisibility(View.GONE);
                    finish();

                }
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }
        };
        getGroupTasks.execute();
    }
    /**
     * Opens the picker when storage and camera are both granted. Otherwise each of the three
     * branches makes the same request for both with code 105, and the storage permission's name is
     * stored in appPrefs as already asked.
     */
    private void checkCameraPermissions(String imageSource) {

        if( ContextCompat.checkSelfPermission(this, cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED  &&
                ContextCompat.checkSelfPermission(this, cameraPermissions[1]) == PackageManager.PERMISSION_GRANTED){
            showImagePickerDialog();
        } else {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[1])){

                ActivityCompat.requestPermissions(this, cameraPermissions, 105);
            } else if(SplashScreenActivity.appPrefs.getBoolean(cameraPermissions[0], false)
                    || SplashScreenActivity.appPrefs.getBoolean(cameraPermissions[1], false)){
                ActivityCompat.requestPermissions(this, cameraPermissions, 105);
            }else {

                ActivityCompat.requestPermissions(this, cameraPermissions, 105);
            }
            //save that we have already requested permission
            try {
                // Only the first entry is recorded, which is the storage permission. The
                // earlier-request check above reads both names, and of the two only storage is
                // written here.
                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                editor.putBoolean(cameraPermissions[0], true);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * With storage granted, the source "gallery" leads to the Dexter check and the picker, and any
     * other source, including the signature button's, to the signature dialog. Without it, a
     * rationale case or an earlier request asks for the camera pair with code 105, while a first
     * request asks for storage alone with code 106. Either way the name is stored as asked.
     */
    private void checkStoragePermissions(String source) {

        if (ContextCompat.checkSelfPermission(this,storagePermissions[0]) == PackageManager.PERMISSION_GRANTED) {

           if (source.equalsIgnoreCase("gallery")){
               requestImagePermissions();
           } else {
               showSignatureDialog("");
           }
        } else {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])){
                ActivityCompat.requestPermissions(this, cameraPermissions, 105);
            } else if(SplashScreenActivity.appPrefs.getBoolean(storagePermissions[0], false)){
                ActivityCompat.requestPermissions(this, cameraPermissions, 105);
            }else {
                //request the storage permission
                ActivityCompat.requestPermissions(this, storagePermissions, 106);
            }

            try {
                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                //save that we have already asked the permission
                editor.putBoolean(storagePermissions[0], true);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call to finish closes this screen without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
    /**
     * Binds the views, sets the two slider listeners and queues the lookup of the selected task.
     * It then wires the buttons, reads the last location and registers the close receiver. The
     * task is drawn only after this method returns, when the background lookup posts its result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskview);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        timeTypeText = (TextView) findViewById(R.id.tv_timeTaskType);
        statusText = (TextView) findViewById(R.id.tv_taskStatus);
        holderNameText = (TextView) findViewById(R.id.tv_taskHolderName) ;
        addressText = (TextView) findViewById(R.id.tv_address);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        taskIdText = (TextView) findViewById(R.id.tv_taskIdHeader);
        orderIdText = (TextView) findViewById(R.id.tv_orderId);

        startCancelLayout = (LinearLayout) findViewById(R.id.ll_start_cancel);
        acknowledgeLayout = (LinearLayout) findViewById(R.id.ll_acknowledge);
        acceptDeniedLayout = (LinearLayout) findViewById(R.id.ll_accept_denied);

        backButton = (ImageView) findViewById(R.id.imv_back_taskview);
        taskMapNavigateButton = (ImageView) findViewById(R.id.taskviewMapNavigate);
        updateButton = (Button) findViewById(R.id.btn_updating);
        mapNavigateButton = (ImageView) findViewById(R.id.maptaskviewNavigate);

        arriveLayout = (LinearLayout) findViewById(R.id.ll_arrive);
        successfulViewLayout = (LinearLayout) findViewById(R.id.ll_successfulView);
        successfulLayout = (LinearLayout) findViewById(R.id.ll_successful);

        signatureFrame = (FrameLayout) findViewById(R.id.signatureFrame);
        progressBar = (ProgressBar) findViewById(R.id.progress_taskView);
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_description);
        imageRecyclerLayout = (LinearLayout) findViewById(R.id.ll_ImageRecyclerView);

        orderIdLine = (View) findViewById(R.id.OrderIDLine);
        orderIdLayout = (LinearLayout) findViewById(R.id.ll_orderID);


        signatureImage = (ImageView) findViewById(R.id.signature_image);
        addImageButton = (ImageView) findViewById(R.id.add_image);
        callIcon = (ImageView) findViewById(R.id.icon_call);
        messageIcon = (ImageView) findViewById(R.id.icon_message);
        successfulLayout = (LinearLayout)  findViewById(R.id.ll_successful);
        updateButton = (Button) findViewById(R.id.btn_updating);
        noteInputLayout = (LinearLayout) findViewById(R.id.ll_noteInput);
        addNotesButton = (ImageView) findViewById(R.id.add_notes);
        notesInput = (TextInputLayout) findViewById(R.id.et_notes);
        addTaskButton = (ImageView) findViewById(R.id.addtask);
        deleteTaskButton = (ImageView) findViewById(R.id.deletetask);
        imageRecyclerView = (RecyclerView) findViewById(R.id.image_recyclerView);
        RelativeLayout layout =findViewById(R.id.rl_taskView);
        acceptDeniedContainer = findViewById(R.id.rl_acceptDenied);
        singleButtonContainer = findViewById(R.id.rl_singleButtton);
        arrowIcon = (ImageView) findViewById(R.id.imv_arrow);
        singleArrowIcon = (ImageView) findViewById(R.id.imv_arrow_single);
        singleSliderText = (TextView) findViewById(R.id.tvPositiveSlider_single);
        taskListScroll = (ScrollView) findViewById(R.id.taskViewList);


        // loginPrefs is reopened here, before the slider listeners read the duty status from it;
        // the request methods read the API token from it too.
        SplashScreenActivity.loginPrefs = getSharedPreferences("loginpref", 0);

        singleSliderBar = findViewById(R.id.slider_single);
        // Single action slider. It rests at 5. A release at 175 or more acts on the current
        // taskStatus, once per swipe through swipeState, and most shorter releases go back to
        // rest.
        singleSliderBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // duty status as it was when the screen was opened
            String onDutyStatus = SplashScreenActivity.loginPrefs.getString("ondutyKey","");

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("swipe1",String.valueOf(seekBar.getProgress()));

                // Reaching 5, whether by the user or by setProgress, shows the slider and arrow
                // again and re-arms the swipe. The resets done elsewhere re-enable swiping through
                // this branch.
                if (seekBar.getProgress() == 5){
                    singleButtonContainer.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    singleArrowIcon.setVisibility(View.VISIBLE);
                    swipeState = "no";
                }

                if (seekBar.getProgress() >5){
                    singleArrowIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("swipe2",String.valueOf(seekBar.getProgress()));
                // Touching the slider re-arms the swipe, even while an earlier one is still being
                // handled.
                swipeState = "no";
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Log.e("swipe3",String.valueOf(seekBar.getProgress()));

                // A release from 9 to 174 snaps back to 5. A release from 6 to 8 stays where it
                // is, with the arrow hidden and nothing sent.
                if (seekBar.getProgress() > 8 && seekBar.getProgress()<=174){
                    seekBar.setProgress(5);
                }

                if (seekBar.getProgress() == 5){
                    singleButtonContainer.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    singleArrowIcon.setVisibility(View.VISIBLE);
                    swipeState = "no";
                }

                if (seekBar.getProgress() >5){
                    singleArrowIcon.setVisibility(View.GONE);
                }
                if (seekBar.getProgress() >= 175){

                    if (isNetworkAvailable()) {
                        Log.e("swipe3","called above 175");
                        Log.e("swipe3","status" + taskStatus);
                        
                        // While a request runs, the slider is hidden and the update button takes
                        // its place. A successful refresh redraws the screen, which hides the
                        // button again.
                        updateButton.setVisibility(View.VISIBLE);
                        singleButtonContainer.setVisibility(View.GONE);

                        // Status "2" sends "3", "4" sends "5", and "5" completes the task through
                        // loadTaskNotes. Status "3" either sends "4" or, for task type "0", first
                        // checks the job through checkPickupCompletion. Off duty, each case shows
                        // the offline dialog with the status it would have sent.
                        if (taskStatus.equalsIgnoreCase("2")) {
                            Log.e("swipe3","dialog2"+ swipeState);
                            if (swipeState.equalsIgnoreCase("no")) {
                                swipeState = "yes";
                                if (onDutyStatus.equalsIgnoreCase("offline")){
                                    showOfflineAlertDialog("3");
                                } else {
                                    selectedTaskIds.clear();
                                    selectedTaskIds.add(taskId);
                                    Log.e("swipe3","ACK above 175");
                                    Log.e("swipe3","A" + taskId);
                                    sendTaskStatusList(selectedTaskIds, "3");
                                }
                            }
                         } else if (taskStatus.equalsIgnoreCase("4")) {
                             Log.e("swipe3","dialog4"+ swipeState);
                            if (swipeState.equalsIgnoreCase("no")) {
                                swipeState = "yes";
                                if (onDutyStatus.equalsIgnoreCase("offline")){
                                    showOfflineAlertDialog("5");
                                } else {
                                    Log.e("swipe3","Arrive above 175");
                                    Log.e("swipe3","A" + taskId);
                                    sendTaskActionStatus(taskId,"5");
                                }
                            }

                        } else if (taskStatus.equalsIgnoreCase("5")) {
                            Log.e("swipe3","dialog5"+ swipeState);
                            if (swipeState.equalsIgnoreCase("no")) {
                                 swipeState = "yes";
                                if (onDutyStatus.equalsIgnoreCase("offline")){
                                    showOfflineAlertDialog("6");
                                } else {
                                    Log.e("swipe3","completed above 175");
                                    loadTaskNotes(taskId);
                                }
                            }
                        } else if (taskStatus.equalsIgnoreCase("3")){
                             Log.e("swipe3","dialog3"+ swipeState);
                            if (swipeState.equalsIgnoreCase("no")) {
                                swipeState = "yes";
                                if (onDutyStatus.equalsIgnoreCase("offline")){
                                    showOfflineAlertDialog("4");
                                } else {

                                    // taskType was set by loadSelectedTask from the record. Type
                                    // "0" goes through checkPickupCompletion with the job id.
                                    if (taskType.equalsIgnoreCase("0")){
                                        checkPickupCompletion(jobId);
                                    } else {
                                        Log.e("swipe3","start above 175");
                                        sendStartStatusUpdate(taskId, "4");
                                    }

                                }
                            }
                        }
                    } else {
                        // Without a network the slider returns to rest at once and a snackbar
                        // explains why; nothing is sent.
                        updateButton.setVisibility(View.GONE);
                        singleButtonContainer.setVisibility(View.VISIBLE);

                        singleSliderBar.setProgress(5);
                        singleArrowIcon.setVisibility(View.VISIBLE);

                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();
                    }
                }
            }
        });

        sliderBar = findViewById(R.id.slider);
        // Two-way slider, resting at 50. Swipes are re-armed only when it returns to 50, because
        // its onStartTrackingTouch leaves swipeState alone.
        sliderBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // duty status as it was when the screen was opened
            String onDutyStatus = SplashScreenActivity.loginPrefs.getString("ondutyKey","");

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               Log.e("swipe1",String.valueOf(seekBar.getProgress()));


                // At 50 the slider is at rest: it is shown with its arrow, the update button is
                // hidden and the swipe is re-armed. setProgress(50) calls made elsewhere also pass
                // through here.
                if (seekBar.getProgress() == 50){
                    acceptDeniedContainer.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                     swipeState = "no";
                }

                // Any position away from 50, in either direction, hides the arrow.
                if (seekBar.getProgress() <50){
                    arrowIcon.setVisibility(View.GONE);
                }

                if (seekBar.getProgress() >50){
                    arrowIcon.setVisibility(View.GONE);
                }



            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("swipe2",String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                  Log.e("swipe3",String.valueOf(seekBar.getProgress()));

                // Release rules for the accept/deny slider, whose rest position is 50. A release
                // from 11 to 49 or from 51 to 89 snaps back to 50. Below 10 sends status "8" and
                // above 90 sends "3". A release at exactly 10 or 90 matches none of these and
                // stays where it is.
                if (seekBar.getProgress() > 50 && seekBar.getProgress() < 90){
                    seekBar.setProgress(50);
                }   else if (seekBar.getProgress() < 50 && seekBar.getProgress()> 10){
                    seekBar.setProgress(50);
                }
                if (seekBar.getProgress() == 50){
                    acceptDeniedContainer.setVisibility(View.VISIBLE);
                    updateButton.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.VISIBLE);
                    swipeState = "no";
                }

                if (seekBar.getProgress() <50){
                    arrowIcon.setVisibility(View.GONE);
                }

                if (seekBar.getProgress() >50){
                    arrowIcon.setVisibility(View.GONE);
                }
                // Left end: with a network, status "8" is sent for this task. Without one, the
                // slider goes back to 50 with a snackbar.
                if (seekBar.getProgress() < 10){

                    if (isNetworkAvailable()) {
                             updateButton.setVisibility(View.VISIBLE);
                            // The update button is tinted red for the left swipe only.
                            updateButton.setBackgroundColor(getResources().getColor(R.color.red));
                            acceptDeniedContainer.setVisibility(View.GONE);

                            if (swipeState.equalsIgnoreCase("no")) {
                                swipeState = "yes";
                                if (onDutyStatus.equalsIgnoreCase("offline")){
                                    showOfflineAlertDialog("2");
                                } else {
                                    selectedTaskIds.clear();
                                    selectedTaskIds.add(taskId);
                                    sendTaskStatusList(selectedTaskIds, "8");
                                }
                            }
                    } else {
                        updateButton.setVisibility(View.GONE);
                        acceptDeniedContainer.setVisibility(View.VISIBLE);

                        sliderBar.setProgress(50);
                        arrowIcon.setVisibility(View.VISIBLE);

                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();

                    }

            }

                // Right end: same flow with status "3", without changing the update button's
                // colour.
                if (seekBar.getProgress() > 90){

                    if (isNetworkAvailable()) {
                        updateButton.setVisibility(View.VISIBLE);
                        acceptDeniedContainer.setVisibility(View.GONE);

                        if (swipeState.equalsIgnoreCase("no")) {
                            swipeState = "yes";
                            if (onDutyStatus.equalsIgnoreCase("offline")){
                                // Off duty, both ends pass "2" to the offline dialog, which brings
                                // back the two-way slider.
                                showOfflineAlertDialog("2");
                            } else {
                                selectedTaskIds.clear();
                                selectedTaskIds.add(taskId);
                                sendTaskStatusList(selectedTaskIds, "3");
                            }
                        }

                    } else {
                        updateButton.setVisibility(View.GONE);
                        acceptDeniedContainer.setVisibility(View.VISIBLE);

                        sliderBar.setProgress(50);
                        arrowIcon.setVisibility(View.VISIBLE);

                        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_taskView), getResources().getString(R.string.check_network_connect), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.parseColor("#FFFFFFFF"));
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_alert));
                        snackbar.show();

                    }

            }



            }
        });

        // The back arrow closes the screen directly, without the isRequestPending check that
        // onBackPressed makes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();

            }
        });

        // Stores the destination in appPrefs and also passes it as extras to the in-app map
        // screen.
        mapNavigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = SplashScreenActivity.appPrefs.edit();
                editor.putString("destlatitudeKey",String.valueOf(addressLat));
                editor.putString("destlongitudeKey",String.valueOf(addressLong));
                editor.commit();

                Intent intent = new Intent(TaskViewActivity.this,TaskViewMapActivity.class);
                intent.putExtra("DLatitude",addressLat);
                intent.putExtra("DLongitude",addressLong);
                startActivity(intent);
            }
        });

        // Queues the background lookup of the selected task. An empty stored id finds no record
        // and leads back to MainActivity.
        try {
            String selectedTaskId  = SplashScreenActivity.appPrefs.getString("isselectedtaskKey","");
            loadSelectedTask(selectedTaskId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupClickListeners();
        // The location is only read with fine or coarse permission. Without either, currentLat and
        // currentLong stay null.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE );
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){


            locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(final Location location) {
                    // When GPS was off at creation, the settings check runs first and the last
                    // location is stored in its callback whatever the result. With GPS on, it is
                    // stored at once. A null last location changes nothing.
                    if(!gpsEnabled) {
                        new GpsEnabler(TaskViewActivity.this).checkLocationSettings(new GpsEnabler.Callback() {
                            @Override
                            public void onResult(boolean enabled) {
                                if (location != null){
                                    currentLat = location.getLatitude();
                                    currentLong = location.getLongitude();
                                }
                            }
                        });

                    } else {
                        if (location != null){
                            currentLat = location.getLatitude();
                            currentLong = location.getLongitude();
                        }
                    }
                }
            });
        }
        // Opens a Google Maps directions link from the current position to the task address. Java
        // concatenation writes an unset coordinate as the text "null" in the link.
        taskMapNavigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="+currentLat+","+currentLong+"&daddr="+addressLat+","+addressLong));
                startActivity(intent);
            }
        });
        // From API 26 the receiver is registered with RECEIVER_NOT_EXPORTED; below that it is
        // registered without flags. onDestroy unregisters it in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(finishReceiver,new IntentFilter("finish_activity"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver,new IntentFilter("finish_activity"));
        }

        // Tapping the signature thumbnail opens the same dialog, which shows the stored signature
        // when IsSignature is "1".
        signatureImage.setOnClickListener(v -> showSignatureDialog(""));
    }
    @Override
    public void onBackPressed() {
        Log.e("task33", String.valueOf(isRequestPending));
        // Back is ignored while a request is in flight. Every response and failure callback, and
        // updateLocalTask, clear the flag.
        if(!isRequestPending) {
            super.onBackPressed();
            finish();
        }

    }

    /**
     * Unregisters the close receiver registered in onCreate. Unregistering a receiver that was
     * never registered throws.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
    /**
     * isForeground is true while the screen is started and false again from onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }
}
