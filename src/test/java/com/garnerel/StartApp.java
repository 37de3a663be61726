/*
 * Starts the app for inspection rather than for assertions. The splash activity is set up, and the
 * activity it starts, if any, is built from that same intent. The screen's visible texts are then
 * printed depth-first, and its window is drawn into a 480 by 800 PNG under target.
 */
package com.garnerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnerel.Activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;

import driverapi.DriverApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the stub driver API, launches the
 * launcher activity under Robolectric pointed at it, follows the activity it opens and shows what is up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only host() runs, not start(): the stub is not reseeded and no database is opened, so
        // the splash chooses its next screen from whatever state exists.
        DriverApiServer server = AppTest.host();
        System.out.println("driver API stub: " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started nothing, the splash itself is reported. Otherwise the named class
        // is loaded and built with the same intent, so its extras reach it.
        Activity shown = next == null ? splash
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs queued main-thread work, so views filled after set-up appear in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen up: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        try {
            // Exact measure specs give the decor view a fixed 480 by 800 size before layout and
            // drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory the test runs in.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no picture (native graphics unavailable here): " + e);
        }
    }

    /**
     * Skips any view that is INVISIBLE or GONE, together with its whole subtree. Prints only
     * TextViews with text and recurses through every ViewGroup child in order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
