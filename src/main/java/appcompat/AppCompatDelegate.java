/*
 * Abstract bridge through which an activity or dialog routes its lifecycle, content-view, menu and
 * toolbar calls. The two create factories both build AppCompatDelegateImpl, one for an Activity
 * and one for a Dialog. A static registry holds weak references to delegates: activate adds a
 * delegate and deactivate removes it, and both also prune dead entries under one lock. Night mode
 * is stored statically, with -100 meaning none was set.
 */
package appcompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.widget.Toolbar;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    // -100 means no night mode has been set
    private static int nightMode = -100;

    /**
     * Weak references keep the registry from holding delegates in memory. References cleared by
     * the garbage collector are pruned on every activate and deactivate.
     */
    private static final ArraySet<WeakReference<AppCompatDelegate>> activeDelegates = new ArraySet<>();
    /**
     * ArraySet is not thread-safe, so every access to activeDelegates goes through this lock.
     */
    private static final Object lock = new Object();

    /**
     * The constructor is package-private, so only classes in this package can subclass the
     * delegate.
     */
    AppCompatDelegate() {
    }

    static void activate(AppCompatDelegate delegate) {
        synchronized (lock) {
            // WeakReference compares by identity, so the set alone would not dedupe a delegate.
            // Pruning first means activating the same delegate twice leaves exactly one entry: the
            // second call removes the first reference, then adds a new one.
            cleanUpActiveDelegates(delegate);
            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    static void deactivate(AppCompatDelegate delegate) {
        synchronized (lock) {
            cleanUpActiveDelegates(delegate);
        }
    }

    private static void cleanUpActiveDelegates(AppCompatDelegate delegate) {
        // This lock is also taken by activate and deactivate. Java monitors are reentrant, so the
        // nested acquire does not deadlock.
        synchronized (lock) {
            for (Iterator<WeakReference<AppCompatDelegate>> i = activeDelegates.iterator(); i.hasNext(); ) {
                final AppCompatDelegate activeDelegate = i.next().get();
                if (activeDelegate == null || activeDelegate == delegate) {
                    // Remove null references, and any which point to the delegate we are removing
                    i.remove();
                }
            }
        }
    }

    public static AppCompatDelegate create(Activity activity, AppCompatCallback callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    public static AppCompatDelegate create(Dialog dialog, AppCompatCallback callback) {
        return new AppCompatDelegateImpl(dialog, callback);
    }

    /**
     * Nothing in this class assigns nightMode after initialisation, so this returns the -100 "not
     * set" value.
     */
    public static int getDefaultNightMode() {
        return nightMode;
    }

    public abstract void onCreate(Bundle savedInstanceState);
    public abstract void onPostCreate(Bundle savedInstanceState);

    /**
     * By default a delegate reports the same -100 "not set" value for its local night mode.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract void setContentView(int resId);
    public abstract void setContentView(View v);
    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);
    public abstract void setTitle(CharSequence title);
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onPostResume();
    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onPause();
    public abstract void onDestroy();
    public abstract void invalidateOptionsMenu();
    public abstract MenuInflater getMenuInflater();
    public abstract ActionBar getSupportActionBar();

    public abstract <T extends View> T findViewById(int id);

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract boolean requestWindowFeature(int featureId);

    /**
     * Forwards to attachBaseContext so subclasses overriding either hook still run, then returns
     * the context unchanged.
     */
    public Context wrapBaseContext(Context context) {
        attachBaseContext(context);
        return context;
    }

    @Deprecated
    public void attachBaseContext(Context context) {

    }

    public void setThemeResource(int resId) {
    }
}
