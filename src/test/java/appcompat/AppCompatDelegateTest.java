/*
 * Checks that a delegate created for an activity forwards setContentView and findViewById to that
 * activity.
 */
package appcompat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCompatDelegateTest {

    @Test
    public void delegateSetsTheLayoutAsContentAndFindsItsView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The activity serves as both the host and the AppCompatCallback.
        AppCompatDelegate delegate = AppCompatDelegate.create(activity, activity);
        // onCreate comes before any content call and onDestroy at the end, so the test stays
        // within the span in which the delegate is registered as active.
        delegate.onCreate(null);

        delegate.setContentView(android.R.layout.simple_list_item_1);

        TextView text = delegate.findViewById(android.R.id.text1);
        assertNotNull(text);
        // assertSame shows that the delegate hands back the activity's own view object.
        assertSame(activity.findViewById(android.R.id.text1), text);
        delegate.onDestroy();
    }
}
