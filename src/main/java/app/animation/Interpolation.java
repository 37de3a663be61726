/*
 * Holds shared interpolator instances and linear interpolation helpers for float and int values.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Utility functions for interpolation between values.
 */
public class Interpolation {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator easeInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator easeOutInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator easeInOutInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Not clamped: completion 0 gives start and 1 gives end, while values outside that range
     * extrapolate; for example lerp(10, 20, 0.25) returns 12.5.
     */
    public static float lerp(float start, float end, float completion) {
        return start + completion * (end - start);
    }

    /**
     * Returns start below min and end above max; for example start 0, end 100, min 50, max 150 and
     * current 75 give completion 0.25 and a result of 25.
     */
    public static float lerpClamped(float start, float end, float min, float max, float current) {
        if (current < min) {
            return start;
        } else if (current > max) {
            return end;
        }

        float completion = (current - min) / (max - min);
        return lerp(start, end, completion);
    }

    /**
     * Rounds only the offset; for example lerpInt(0, 5, 0.5) gives 0 plus Math.round(2.5), which
     * is 3.
     */
    public static int lerpInt(int a, int b, float completion) {
        return a + Math.round(completion * (b - a));
    }
}
