/*
 * A seek bar that only lets the user drag from near the current thumb position. On ACTION_DOWN the
 * touch x is mapped into a progress value. The gesture is passed to the normal SeekBar handling
 * only when that value lies within 40 of the current progress. Every other non-null event is
 * passed straight through.
 */
package com.garnerel.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class OnlySeekableSeekBar extends AppCompatSeekBar {
    public OnlySeekableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Track width available for progress, excluding left and right padding.
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            float scale;
            float progress = 0;
            int x = (int) event.getX();
            if (x < getPaddingLeft()) {
                scale = 0.0f;
            } else if (x > getWidth() - getPaddingRight()) {
                scale = 1.0f;
            } else {
                // Example: with width 500 and padding 25 on each side, w is 450. A touch at x =
                // 275 gives a scale of 250 / 450, about 0.556.
                scale = (float) (x - getPaddingLeft()) / (float) w;
            }
            int max = getMax();
            progress += (scale * (float) max);
            // Clamps progress to the range 0 to max. With max 100, the example above gives about
            // 55.6.
            progress = progress >= 0 ? (progress > max ? max : progress) : 0;
            // The gap is measured in progress units, not pixels, so the 40 threshold covers a
            // larger share of the bar when max is small.
            float progressDelta = Math.abs(progress - getProgress());

            // Only touches landing near the current progress may start a drag; taps elsewhere are ignored
            if(progressDelta < 40) {
                return super.onTouchEvent(event);
            } else {
                // Returning false on ACTION_DOWN means the view gets no further events from this
                // gesture, so the thumb does not jump to a distant tap.
                return false;
            }
        } else if (event != null){
            return super.onTouchEvent(event);
        }
        // A null event is not handled.
        return false;
    }
}
