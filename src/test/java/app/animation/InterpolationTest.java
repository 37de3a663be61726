/*
 * Checks that lerpClamped maps an input inside a range linearly onto the output range and holds
 * the end values for inputs outside it.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolationTest {

    @Test
    public void lerpClampedHoldsTheEndsOutsideTheRange() {
        // Output 0..100 over input 2..4: 3 is halfway and gives 50, while 1 (below the range) and
        // 9 (above it) clamp to 0 and 100.
        assertEquals(50f, Interpolation.lerpClamped(0, 100, 2, 4, 3), 0.001f);
        assertEquals(0f, Interpolation.lerpClamped(0, 100, 2, 4, 1), 0.001f);
        assertEquals(100f, Interpolation.lerpClamped(0, 100, 2, 4, 9), 0.001f);
    }
}
