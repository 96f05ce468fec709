/*
 * Checks that the definition images behave as a single choice: switching one on switches the other
 * off, and a second click on the one that is on switches it off. shown reports which drawable
 * resource an ImageView was last given.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.pelvavex.android.pelvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefinitionActivityTest {
    private static int shown(DefinitionActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onlyOneDefinitionIsOnAndASecondClickTurnsItOff() throws Exception {
        // ButterKnife's click flag is shared by all tests, and a click at the end of an earlier
        // test may have left it off.
        Wait.clicksOn();
        DefinitionActivity activity = Robolectric.setupActivity(DefinitionActivity.class);
        activity.findViewById(R.id.highDefinition).performClick();
        // Idling runs the queued task that turns ButterKnife clicks back on after each click;
        // without it the next performClick would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.speedDefinition).performClick();
        assertEquals(R.drawable.close, shown(activity, R.id.highDefinition));
        assertEquals(R.drawable.open, shown(activity, R.id.speedDefinition));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.speedDefinition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.close, shown(activity, R.id.speedDefinition));
    }
}
