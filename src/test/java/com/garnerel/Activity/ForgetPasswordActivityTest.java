/*
 * Robolectric tests for the forgot-password screen. The email typed on the login screen is carried
 * over in the start intent. Submitting calls the stub API and shows a confirmation dialog whose OK
 * closes the screen, while failures appear in a snackbar. The submit button is disabled while a
 * request runs and has its label restored afterwards, and tests wait on that as the sign a
 * response was handled. The last test checks that status broadcasts reach only a screen that is
 * still alive.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnerel.AppTest;
import com.garnerel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * Each call overwrites the field, so successive submissions on one screen test one value at a
     * time.
     */
    private static void submit(ForgetPasswordActivity screen, String email) {
        ((EditText) screen.findViewById(R.id.et_forget_pwd)).setText(email);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theEmailTypedAtLoginIsSentAndTheDialogClosesTheScreen() {
        AppTest.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_emailId)).setText(AppTest.EMAIL);
        login.findViewById(R.id.tv_forgetPassword).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        // The intent taken from login is passed to buildActivity, so its extras are what prefill
        // the email field.
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, opened).setup().get();
        EditText email = screen.findViewById(R.id.et_forget_pwd);
        assertEquals(AppTest.EMAIL, email.getText().toString());

        // The prefilled address is submitted unchanged, proving the carried value is what gets
        // sent.
        screen.findViewById(R.id.btn_submit).performClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("We have e-mailed a password reset link to " + AppTest.EMAIL + ".",
                ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_Ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyEmailNoNetworkAndAnUnknownEmailAreReported() {
        AppTest.start();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // An empty field is caught before the network check, so no request is attempted.
        submit(screen, "");
        assertEquals(screen.getString(R.string.enter_email), AppTest.snackbar(screen));
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the screen report no connection for a well-formed address.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(screen, AppTest.EMAIL);
        assertEquals(screen.getString(R.string.check_network_connect), AppTest.snackbar(screen));
        shadowOf(cm).setActiveNetworkInfo(online);

        // With the network restored, an address unknown to the stub reaches the server, and the
        // server's own message is shown.
        submit(screen, "nobody@example.com");
        TextView button = screen.findViewById(R.id.btn_submit);
        AppTest.waitUntil(button::isEnabled);
        assertEquals("We can't find a driver with that e-mail address.", AppTest.snackbar(screen));
        assertEquals(screen.getString(R.string.submit), button.getText().toString());
    }

    @Test
    public void aDroppedOrRefusedRequestGivesTheButtonBack() {
        AppTest.start();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.btn_submit);
        // Two faults run in turn, a dropped connection and then a 500 answer. Both must produce
        // the generic connection error and re-enable the button with its submit label.
        for (Runnable fault : new Runnable[] {() -> AppTest.host().stop(), () -> AppTest.failWith(500, "Server Error")}) {
            fault.run();
            submit(screen, AppTest.EMAIL);
            AppTest.waitUntil(button::isEnabled);
            assertEquals(screen.getString(R.string.connection_error), AppTest.snackbar(screen));
            assertEquals(screen.getString(R.string.submit), button.getText().toString());
        }
    }

    @Test
    public void aDestroyedScreenNoLongerTakesStatusBroadcasts() {
        AppTest.start();
        // A local broadcast with OnlineStatus "network" makes a live screen show its
        // message_notify text as a snackbar.
        Intent status = new Intent("custom-event-name").putExtra("OnlineStatus", "network").putExtra("message_notify", "No internet");
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        LocalBroadcastManager.getInstance(screen).sendBroadcast(status);
        assertEquals("No internet", AppTest.snackbar(screen));
        // A screen destroyed before the broadcast must have unregistered its receiver, so no
        // snackbar appears on it.
        ForgetPasswordActivity closed = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().destroy().get();
        LocalBroadcastManager.getInstance(closed).sendBroadcast(status);
        assertNull(AppTest.snackbar(closed));
    }
}
