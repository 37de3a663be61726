/*
 * Robolectric tests drive the change-password screen against the stub driver API started by
 * AppTest. Each test builds the activity, fills the three password fields and clicks submit
 * through save, then checks the result in the snackbar, a dialog, or the components that were
 * started and stopped. The validation test reuses one screen for many submissions, so the order of
 * its calls sets which check fires. Dialog flows go through dialogShown, which polls because the
 * request finishes off the test thread.
 */
package com.garnerel.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.garnerel.AppTest;
import com.garnerel.R;
import com.garnerel.Utils.ServiceClass;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import driverapi.DriverApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** Fills the three fields and taps save. */
    private static void save(ChangePassword screen, String current, String fresh, String confirm) {
        ((TextInputLayout) screen.findViewById(R.id.et_currentpwd)).getEditText().setText(current);
        ((TextInputLayout) screen.findViewById(R.id.et_newPassword)).getEditText().setText(fresh);
        ((TextInputLayout) screen.findViewById(R.id.et_confirmPassword)).getEditText().setText(confirm);
        // Every call rewrites all three fields before clicking, so no value left over from an
        // earlier submission reaches the next check.
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Both conditions are needed: the latest dialog must exist and also be showing, so a dialog
     * dismissed by an earlier step is never returned.
     */
    private static Dialog dialogShown() {
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void changePasswordSendsTheStoredTokenAndConfirms() {
        // The stub server is kept so the end of the test can prove the new password reached the
        // server, not only the UI.
        DriverApiServer server = AppTest.startLoggedIn();
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        save(screen, AppTest.PASSWORD, "newpass1", "newpass1");
        Dialog dialog = dialogShown();
        assertEquals("Your password has been changed.", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_Ok).performClick();
        // Tapping OK on the confirmation dialog is what finishes the screen.
        assertTrue(screen.isFinishing());
        // A non-null result from logging in with the new password shows the stub now holds it.
        assertNotNull(server.login(AppTest.EMAIL, "newpass1"));
    }

    @Test
    public void checksRunInOrderAndTheServersRefusalIsShown() {
        AppTest.startLoggedIn();
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        // The expected messages fix the order of checks: current, new, confirm, length, match,
        // then network. A lone space counts as an empty current password. "abc12" has five
        // characters, so it trips the six-character rule. Each later call supplies the field the
        // previous check wanted.
        save(screen, " ", "", "");
        assertEquals(screen.getString(R.string.enter_current_pwd), AppTest.snackbar(screen));
        save(screen, "old", "", "");
        assertEquals(screen.getString(R.string.enter_new_pwd), AppTest.snackbar(screen));
        save(screen, "old", "abc", "");
        assertEquals(screen.getString(R.string.enter_confirm_pwd), AppTest.snackbar(screen));
        save(screen, "old", "abc12", "abc12");
        assertEquals(screen.getString(R.string.pwd_mustbe_6), AppTest.snackbar(screen));
        save(screen, "old", "abc123", "abc124");
        assertEquals(screen.getString(R.string.pwd_not_match), AppTest.snackbar(screen));
        // The live network info is saved so it can be put back. Setting the active network to null
        // makes the screen treat the device as offline.
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        save(screen, "old", "abc123", "abc123");
        assertEquals(screen.getString(R.string.check_network_connect), AppTest.snackbar(screen));
        // Connectivity is restored before the server case, because the request is only sent while
        // a network is present.
        shadowOf(cm).setActiveNetworkInfo(online);

        // "wrong1" passes every local check, so only the stub's refusal can produce the message
        // that follows.
        save(screen, "wrong1", "abc123", "abc123");
        TextView button = screen.findViewById(R.id.btn_submit);
        // The button is re-enabled once the response has been handled, so waiting on it is how the
        // test knows the request is finished.
        AppTest.waitUntil(button::isEnabled);
        assertEquals("The current password is incorrect.", AppTest.snackbar(screen));
        // The server's text is shown both in the snackbar and under the current-password field,
        // and the button label goes back to save.
        assertEquals("The current password is incorrect.", ((TextView) screen.findViewById(R.id.tv_currentPasswordError)).getText().toString());
        assertEquals(screen.getString(R.string.save), button.getText().toString());
    }

    @Test
    public void anExpiredTokenOpensTheForcedLogoutWhoseOkReturnsToLogin() {
        AppTest.startLoggedIn();
        // The stored token is replaced with one the stub treats as expired, so an otherwise valid
        // submission leads to the forced-logout dialog.
        SplashScreenActivity.loginPreferences.edit().putString("apitokenKey", "expired").commit();
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        save(screen, AppTest.PASSWORD, "newpass1", "newpass1");
        dialogShown().findViewById(R.id.tv_Ok).performClick();

        // OK on that dialog clears the login preferences, stops ServiceClass and starts
        // LoginActivity.
        assertTrue(SplashScreenActivity.loginPreferences.getAll().isEmpty());
        assertEquals(ServiceClass.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDroppedOrFailedRequestGivesTheButtonBack() {
        AppTest.startLoggedIn();
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        TextView button = screen.findViewById(R.id.btn_submit);
        // Two faults run in turn on one screen. Stopping the host drops the connection, and
        // failWith has the stub answer 500. Both must end in the generic connection error with the
        // button re-enabled and labelled save.
        for (Runnable fault : new Runnable[] {() -> AppTest.host().stop(), () -> AppTest.failWith(500, "Server Error")}) {
            fault.run();
            save(screen, AppTest.PASSWORD, "newpass1", "newpass1");
            AppTest.waitUntil(button::isEnabled);
            assertEquals(screen.getString(R.string.connection_error), AppTest.snackbar(screen));
            assertEquals(screen.getString(R.string.save), button.getText().toString());
        }
    }
}
