package appcompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.widget.Toolbar;

/**
 * Delegate of an Activity or a Dialog: each call goes to the one it wraps. It is in the registry of
 * active delegates from onCreate to onDestroy. It has no action bar of its own and starts no action
 * modes, so the callback is never called.
 */
class AppCompatDelegateImpl extends AppCompatDelegate {

    private final Activity activity;
    private final Dialog dialog;

    AppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        this.activity = activity;
        this.dialog = null;
    }

    AppCompatDelegateImpl(Dialog dialog, AppCompatCallback callback) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activate(this);
    }

    @Override
    public void onDestroy() {
        deactivate(this);
    }

    // The host reports these lifecycle steps; the delegate keeps no state that follows them.
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void setContentView(int resId) {
        if (activity != null) {
            activity.setContentView(resId);
        } else {
            dialog.setContentView(resId);
        }
    }

    @Override
    public void setContentView(View v) {
        if (activity != null) {
            activity.setContentView(v);
        } else {
            dialog.setContentView(v);
        }
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        if (activity != null) {
            activity.setContentView(v, lp);
        } else {
            dialog.setContentView(v, lp);
        }
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        if (activity != null) {
            activity.addContentView(v, lp);
        } else {
            dialog.addContentView(v, lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (activity != null) {
            activity.setTitle(title);
        } else {
            dialog.setTitle(title);
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        if (activity != null) {
            activity.invalidateOptionsMenu();
        } else {
            dialog.invalidateOptionsMenu();
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        return activity != null ? activity.getMenuInflater() : new MenuInflater(dialog.getContext());
    }

    @Override
    public ActionBar getSupportActionBar() {
        return null;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return activity != null ? activity.findViewById(id) : dialog.findViewById(id);
    }

    /**
     * A Toolbar cannot become the wrapped window's action bar here: there is no ActionBar
     * implementation to put around it.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        throw new UnsupportedOperationException("no action bar for a Toolbar in this delegate");
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return activity != null ? activity.requestWindowFeature(featureId) : dialog.requestWindowFeature(featureId);
    }
}
