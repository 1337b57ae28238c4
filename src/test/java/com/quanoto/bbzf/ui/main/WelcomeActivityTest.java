/*
 * Checks the welcome screen's enter button. A click must clear the stored first-run flag, start
 * the main screen and finish the welcome activity.
 */
package com.quanoto.bbzf.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.Utils.BbUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void enteringClearsTheFirstRunFlagAndOpensTheMainScreen() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // The flag is set to true after setup, so only the click below can be what clears it.
        BbUserData.putValue(activity, "isFirstCome", true);

        activity.findViewById(R.id.welcome_enter).performClick();

        // The default passed is true, so a removed key would also fail here; the value must have
        // been stored as false.
        assertFalse(BbUserData.getValue(activity, "isFirstCome", true));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Compared by class name string instead of a class reference.
        assertEquals("com.quanoto.bbzf.MainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
