/*
 * Robolectric tests for the task screen, run against the shared stub driver server. Each test
 * starts from home with tasks stored, then opens one task by writing its id as the selected task
 * before building the screen. They release the sliders to move tasks through their statuses, and
 * cover notes, photos, the signature, calls and maps, and offline or off-duty refusals. The
 * helpers row, open and release read the local table off the main thread, wait for the header to
 * show the task id, and fire the slider's stop-tracking listener. Checks compare server statuses,
 * the stored rows, shared preferences and what the screen starts or shows.
 */
package com.garnerel.Activity;

import static com.garnerel.AppTest.offMain;
import static com.garnerel.AppTest.snackbar;
import static com.garnerel.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerel.AppTest;
import com.garnerel.Model.Task;
import com.garnerel.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import driverapi.DriverApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class TaskViewActivityTest {

    /**
     * The shared stub, set again before each test, used to read task statuses as the server holds
     * them.
     */
    private DriverApiServer server;

    /** Home, with the driver logged in and the local task table filled from the assigned list. */
    @Before
    public void openHome() {
        // Every test starts logged in, with the local task table filled from the assigned list.
        AppTest.startWithTasks();
        server = DriverApiServer.shared();
    }

    private static Task row(String taskId) {
        // Returns null when the task is not stored, which lets tests assert that a completed or
        // unknown task is gone.
        List<Task> found = offMain(() -> LoginActivity.database.getTaskDao().findTasksByTaskId(taskId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Opens the task screen on the task home stored as selected. */
    private static TaskViewActivity open(String taskId) {
        // The screen loads whichever task id this preference holds, so it must be written before
        // the screen is built.
        SplashScreenActivity.taskPreferences.edit().putString("isselectedtaskKey", taskId).commit();
        TaskViewActivity screen = Robolectric.buildActivity(TaskViewActivity.class).setup().get();
        // The header shows the id only once the task has loaded, so this wait marks the screen as
        // ready.
        waitUntil(() -> screen.taskIdText.getText().toString().equals(taskId));
        return screen;
    }

    private static String text(TaskViewActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Drags the slider to progress and lets go, as a release does. */
    private static void release(TaskViewActivity screen, int slider, int progress) {
        SeekBar bar = screen.findViewById(slider);
        bar.setProgress(progress);
        // setProgress alone does not fire a release, so the test calls the stop-tracking listener
        // directly with the new position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void singleSliderTakesATaskFromAcknowledgeToCompleteAndNotesUpdateItsRow() {
        TaskViewActivity screen = open("1005");
        assertEquals("Acknowledge", text(screen, R.id.tvPositiveSlider_single));
        assertEquals("Assigned", text(screen, R.id.tv_taskStatus));
        assertEquals(Color.parseColor("#F5A623"), ((TextView) screen.findViewById(R.id.tv_taskStatus)).getCurrentTextColor());
        assertEquals("City Pharmacy", text(screen, R.id.tv_taskHolderName));
        assertEquals("70 Market Street, Manchester M1 1PN", text(screen, R.id.tv_address));
        assertEquals("Order ID: ORD-5003", text(screen, R.id.tv_orderId));
        assertEquals("1:15 PM - Pickup", text(screen, R.id.tv_timeTaskType));
        assertEquals("Landmark : Collect prescriptions box", text(screen, R.id.tv_description));

        // Each release at 180 moves the task one status: 3 (label Start), then 4 (Arrive), then 5
        // (Successful). Each step waits for both the server status and the new label.
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> server.taskStatus(1005) == 3 && text(screen, R.id.tvPositiveSlider_single).equals("Start"));
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> server.taskStatus(1005) == 4 && text(screen, R.id.tvPositiveSlider_single).equals("Arrive"));
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> server.taskStatus(1005) == 5 && text(screen, R.id.tvPositiveSlider_single).equals("Successful"));

        // The notes field is the EditText inside the TextInputLayout.
        EditText notes = ((TextInputLayout) screen.findViewById(R.id.et_notes)).getEditText();
        screen.findViewById(R.id.add_notes).performClick();
        notes.setText("Wrong door");
        screen.findViewById(R.id.addtask).performClick();
        // Adding a note saves it on the task's local row; deleting the note empties it, and a
        // second add replaces it.
        waitUntil(() -> row("1005").getTask_notes().equals("Wrong door"));
        screen.findViewById(R.id.deletetask).performClick();
        waitUntil(() -> row("1005").getTask_notes().isEmpty());
        screen.findViewById(R.id.add_notes).performClick();
        notes.setText("Left with the pharmacist");
        screen.findViewById(R.id.addtask).performClick();
        waitUntil(() -> row("1005").getTask_notes().equals("Left with the pharmacist"));
        // The last task whose notes were saved is also recorded in appPrefs.
        assertEquals("1005", SplashScreenActivity.appPrefs.getString("notestaskidKey", ""));

        // The last release completes the task: status 6 on the server, local row deleted, screen
        // finishing and MainActivity opened next.
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> server.taskStatus(1005) == 6 && screen.isFinishing());
        assertNull(row("1005"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOfADeliveryWaitsForItsJobsPickup() {
        TaskViewActivity screen = open("1002");
        // Task 1002's job pickup is still pending, so starting it opens a dialog instead of
        // updating.
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel sends the slider back to its rest position of 5.
        assertEquals(5, ((SeekBar) screen.findViewById(R.id.slider_single)).getProgress());

        release(screen, R.id.slider_single, 180);
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        // Go to pickup moves the screen to task 1001 and stores that id as the selected task in
        // appPrefs; task 1002 is at status 3 on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gotopickup).performClick();
        waitUntil(() -> text(screen, R.id.tv_taskIdHeader).equals("1001"));
        assertEquals("1001", SplashScreenActivity.appPrefs.getString("isselectedtaskKey", ""));
        assertEquals(3, server.taskStatus(1002));

        TaskViewActivity alone = open("1012");
        // Task 1012 has no pending pickup, so the same release starts it right away and the label
        // moves to Arrive.
        release(alone, R.id.slider_single, 180);
        waitUntil(() -> server.taskStatus(1012) == 4 && text(alone, R.id.tvPositiveSlider_single).equals("Arrive"));
    }

    @Test
    public void acceptDenySliderAcceptsDeclinesAndSnapsBackToItsRest() {
        TaskViewActivity screen = open("1003");
        SeekBar slider = screen.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_acceptDenied).getVisibility());
        // The accept/decline slider rests at 50; releases at 60 and at 40 both snap back to 50
        // without doing anything.
        release(screen, R.id.slider, 60);
        assertEquals(50, slider.getProgress());
        release(screen, R.id.slider, 40);
        assertEquals(50, slider.getProgress());
        // A release at 95 accepts: the server sets status 3 and the single slider takes over with
        // Start.
        release(screen, R.id.slider, 95);
        waitUntil(() -> server.taskStatus(1003) == 3 && text(screen, R.id.tvPositiveSlider_single).equals("Start"));

        TaskViewActivity other = open("1004");
        // A release at 5 declines: task 1004 goes to 8, the screen finishes, and job 102's tasks
        // are removed locally.
        release(other, R.id.slider, 5);
        waitUntil(() -> server.taskStatus(1004) == 8 && other.isFinishing());
        waitUntil(() -> offMain(() -> LoginActivity.database.getTaskDao().findTasksByJobId("102")).isEmpty());
    }

    @Test
    public void offDutyAndOfflineKeepTheTaskWhereItIs() {
        // While off duty, a release opens a dialog, and after OK the slider is back at 5 with no
        // update made.
        SplashScreenActivity.loginPrefs.edit().putString("ondutyKey", "offline").commit();
        TaskViewActivity screen = open("1006");
        release(screen, R.id.slider_single, 180);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(5, ((SeekBar) screen.findViewById(R.id.slider_single)).getProgress());

        SplashScreenActivity.loginPrefs.edit().putString("ondutyKey", "online").commit();
        // With no network, the release is refused with a snackbar, and the server keeps task 1006
        // at status 4.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = open("1006");
        release(screen, R.id.slider_single, 180);
        assertEquals(5, ((SeekBar) screen.findViewById(R.id.slider_single)).getProgress());
        assertEquals(screen.getString(R.string.check_network_connect), snackbar(screen));
        assertEquals(4, server.taskStatus(1006));
    }

    @Test
    public void unreachableServerKeepsTheLocalTasksAndTheCompletionSwipe() throws Exception {
        TaskViewActivity screen = open("1007");
        // With the stub host stopped, refreshTaskList cannot reach the server.
        AppTest.host().stop();
        screen.refreshTaskList(screen);
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown); // runs after any delete queued before it
        // The latch counts down only after earlier serial-executor work has run, so the row check
        // sees the result of any queued delete.
        assertTrue(queued.await(10, TimeUnit.SECONDS));
        assertNotNull(row("1007"));

        // A completion swipe that fails returns the slider to 5, keeps the single button visible
        // and shows connection_error.
        release(screen, R.id.slider_single, 180);
        waitUntil(() -> ((SeekBar) screen.findViewById(R.id.slider_single)).getProgress() == 5);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_singleButtton).getVisibility());
        assertEquals(screen.getString(R.string.connection_error), snackbar(screen));
    }

    @Test
    public void screenOpensKnownTasksOnlyAndClosesOnBackOrBroadcast() {
        // No stored task has id 999, so the screen finishes and sends the user back to
        // MainActivity.
        SplashScreenActivity.taskPreferences.edit().putString("isselectedtaskKey", "999").commit();
        TaskViewActivity unknown = Robolectric.buildActivity(TaskViewActivity.class).setup().get();
        waitUntil(unknown::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());

        Task bare = row("1006");
        // With the description cleared, the description block is hidden; the stored note "Ring
        // twice" still fills the notes field.
        bare.setTask_description(null);
        offMain(() -> LoginActivity.database.getTaskDao().updateTask(bare));
        TaskViewActivity screen = open("1006");
        waitUntil(() -> text(screen, R.id.tvPositiveSlider_single).equals("Arrive"));
        assertEquals("Ring twice", ((TextInputLayout) screen.findViewById(R.id.et_notes)).getEditText().getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_description).getVisibility());

        release(screen, R.id.slider_single, 180);
        // Back pressed right after a release does not close the screen. Once the label reaches
        // Successful, back does close it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        waitUntil(() -> text(screen, R.id.tvPositiveSlider_single).equals("Successful"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        TaskViewActivity next = open("1007");
        // A finish_activity broadcast also closes the screen.
        next.sendBroadcast(new Intent("finish_activity"));
        waitUntil(next::isFinishing);
    }

    @Test
    public void photoIsTakenCroppedUploadedAndDeleted() throws Exception {
        // Registers a camera app for ACTION_IMAGE_CAPTURE so the capture intent resolves to an
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        TaskViewActivity screen = open("1006");
        RecyclerView strip = screen.findViewById(R.id.image_recyclerView);
        // The strip has one item before any photo is added.
        waitUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1);

        Intent gallery = pick(screen, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Cancelling the gallery and the camera changes nothing; a third pick opens the camera
        // again for the real shot.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        Intent capture = pick(screen, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null);
        capture = pick(screen, 0);
        // Writes a 40x30 PNG where the screen reads its camera output, standing in for the photo
        // the camera would save.
        File shot = new File(screen.getExternalCacheDir(), "camera/" + TaskViewActivity.cameraImageName);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        // An OK camera result makes the screen start the cropper.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // Neither a cancelled crop nor a cancelled result for request 1001 finishes the screen.
        screen.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        // Runs UCropActivity on the crop intent and passes its real result back to the screen.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadowOf(screen).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        // The cropped photo adds a second item to the strip, and the task's stored image list
        // gains an "image_" entry.
        waitUntil(() -> strip.getAdapter().getItemCount() == 2 && row("1006").getTask_image().contains("image_"));

        String kept = row("1006").getTask_image();
        RecyclerView.Adapter<?> shown = strip.getAdapter();
        // Deleting the first photo replaces the adapter and leaves one item. The remaining stored
        // value, without its brackets, is part of the earlier list.
        deleteImage(strip, 0);
        waitUntil(() -> strip.getAdapter() != shown && strip.getAdapter().getItemCount() == 1);
        assertTrue(kept.contains(row("1006").getTask_image().replace("[", "").replace("]", "")));
        assertNotEquals(kept, row("1006").getTask_image());

        // With no network, a delete is refused with a snackbar and the strip keeps its one item.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        deleteImage(strip, 0);
        assertEquals(screen.getString(R.string.check_network_connect), snackbar(screen));
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void signatureIsDrawnUploadedAndShownAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskViewActivity screen = open("1006");
        screen.findViewById(R.id.add_signature).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out the pad before the touches are sent.
        shadowOf(Looper.getMainLooper()).idle();
        View drawing = pad.findViewById(R.id.signature_pad);
        // Down, move and up draw one stroke, so the pad has something to save.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 140, 30, 0));
        pad.findViewById(R.id.save).performClick();
        // Saving marks the task as signed locally, and the stub then serves the uploaded file at
        // this path with status 200.
        waitUntil(() -> row("1006").getIs_signature().equals("1"));
        HttpURLConnection upload = (HttpURLConnection) new URL(server.uploadsUrl() + "/public/upload/tasks/1006/signature.png").openConnection();
        assertEquals(200, upload.getResponseCode());

        // Reopening the task shows the saved signature. Tapping it opens the dialog with the image
        // shown and save hidden; reset brings the pad back, and cancel closes the dialog.
        TaskViewActivity again = open("1006");
        assertEquals(View.VISIBLE, again.findViewById(R.id.signatureFrame).getVisibility());
        again.findViewById(R.id.signature_image).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.signature_imageView).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.save).getVisibility());
        shown.findViewById(R.id.btn_reset).performClick();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.signature_pad).getVisibility());
        shown.findViewById(R.id.cancel).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void customerIsCalledOrMessagedAndTheAddressMappedOrRouted() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.4794);
        here.setLongitude(-2.2453);
        // Places the device at 53.4794,-2.2453 so the route starts from there.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets a default SMS package so the message intent is built with the mms-sms type.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        TaskViewActivity screen = open("1006");
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.icon_call).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+44 161 496 0106", dial.getData().getSchemeSpecificPart());
        screen.findViewById(R.id.icon_message).performClick();
        Intent sms = shadow.getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("+44 161 496 0106", sms.getStringExtra("address"));

        screen.findViewById(R.id.taskviewMapNavigate).performClick();
        // The route runs from the simulated location to the task's coordinates, 53.4738,-2.24.
        assertEquals("http://maps.google.com/maps?saddr=53.4794,-2.2453&daddr=53.4738,-2.24", shadow.getNextStartedActivity().getDataString());
        screen.findViewById(R.id.maptaskviewNavigate).performClick();
        Intent map = shadow.getNextStartedActivity();
        assertEquals(TaskViewMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is built from the intent that the task screen started.
        TaskViewMapActivity mapScreen = Robolectric.buildActivity(TaskViewMapActivity.class, map).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SupportMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.task_map))
                .getMapAsync(m -> assertEquals(new LatLng(53.4738, -2.24), m.getCameraPosition().target));
        // The getMapAsync callback runs only when the looper idles; it checks that the camera is
        // centred on the task.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Add image, then camera (0) or gallery (1) in the picker; returns the intent the screen started for its result. */
    private static Intent pick(TaskViewActivity screen, int choice) {
        // Opens the picker, taps the chosen row and idles so the started intent is recorded.
        screen.findViewById(R.id.add_image).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void deleteImage(RecyclerView strip, int position) {
        // Idling first makes sure the strip's view holders exist before the one at this position
        // is looked up; tv_yes then confirms the delete.
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }
}
