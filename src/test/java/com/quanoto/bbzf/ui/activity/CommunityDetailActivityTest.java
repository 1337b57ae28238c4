/*
 * Opens CommunityDetailActivity for village "801" from DetailTestData, logged in as that data's
 * user 811. It polls until the rentals list has laid out rows, then checks the community title,
 * the three houses and the first row's title.
 */
package com.quanoto.bbzf.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanoto.bbzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    @Test
    public void aCommunitysDetailListsItsRentals() throws Exception {
        DetailTestData.store();
        DetailTestData.login("811", "10003");
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class,
                new Intent().putExtra("id", "801")).setup().get();
        RecyclerView rentals = activity.findViewById(R.id.communityDetailRv);

        // The loop polls for up to 10 seconds. Each round moves the main looper's clock on by 50
        // ms and sleeps 10 ms of real time, so that background requests can answer.
        long end = System.currentTimeMillis() + 10_000;
        // until the rentals are listed and the screen has laid out their rows
        while (rentals.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }

        assertEquals("测试花园", ((TextView) activity.findViewById(R.id.communityDetailTitle)).getText().toString());
        // Village 801 has houses 801 to 803, so the adapter should hold three items.
        assertEquals(3, rentals.getAdapter().getItemCount());
        TextView firstTitle = rentals.getChildAt(0).findViewById(R.id.rentTitle);
        // Only the prefix is checked, because the test does not fix which of the three houses
        // comes first; each title is "整租·" followed by "测试花园" and the house id.
        assertTrue(firstTitle.getText().toString().startsWith("整租·测试花园80"));
    }
}
