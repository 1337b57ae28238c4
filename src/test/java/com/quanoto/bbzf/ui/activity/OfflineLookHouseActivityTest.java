/*
 * Checks that the in-person viewing list shows only bookings marked for it, and that deleting one
 * clears the mark in the Store and empties the list.
 */
package com.quanoto.bbzf.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The list of in-person viewings: deleting an entry takes it off the list on the server and on screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLookHouseActivityTest {

    /**
     * The adapter is only set once data arrives, so a null adapter counts as zero rows instead of
     * throwing while waiting.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void deletingAnOfflineViewingRemovesIt() throws Exception {
        Store store = MineTestData.store();
        MineTestData.login("1261", "10003", "线下者");
        // Of the two bookings for user 1261, only the one with offlineSee "2" is expected on the
        // list; the one with "1" stays off it, which is why the wait expects exactly one.
        JsonObject seen = MineTestData.bespeak(store, "1261", "1201", "offlineSee", "2");
        MineTestData.bespeak(store, "1261", "1202", "offlineSee", "1");

        OfflineLookHouseActivity activity = Robolectric.setupActivity(OfflineLookHouseActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_data);
        MineTestData.waitFor("offline viewings listed", () -> count(list) == 1);
        MineTestData.waitFor("its row laid out", () -> list.getChildCount() == 1);
        assertEquals("整租 · 比比花园1201室", ((TextView) list.getChildAt(0).findViewById(R.id.tv_appointment_title)).getText().toString());

        // Deleting starts with a long press on the row and is carried out by the dialog's confirm
        // button.
        list.getChildAt(0).performLongClick();
        MineTestData.pressInLatestDialog(R.id.tv_dialog_confirm);

        // The booking row is not removed; its offlineSee value goes from "2" to "1".
        MineTestData.waitFor("mark cleared on the server", () -> "1".equals(Store.str(seen, "offlineSee")));
        MineTestData.waitFor("list emptied", () -> count(list) == 0);
    }
}
