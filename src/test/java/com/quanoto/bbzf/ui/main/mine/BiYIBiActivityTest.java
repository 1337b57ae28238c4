/*
 * Checks the house comparison flow end to end against the seeded store. Four recorded bookings,
 * each with a scored note, are listed by BiYIBiActivity. The test picks all four rows, expects the
 * fourth pick refused with a toast, and opens the comparison. It then follows the started intent
 * into BiYIBIDetailActivity and reads the titles and price scores shown for the three picked
 * houses.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The comparison (MineFragment's MakeComparisonActivity): three picked houses side by side, no fourth. */
@RunWith(RobolectricTestRunner.class)
public class BiYIBiActivityTest {

    private static void pick(ListView list, int position) {
        // The row view is built straight from the adapter, so a row need not be laid out on screen
        // for its pick control to be clicked.
        ListAdapter rows = MyNotebookActivityTest.rows(list);
        rows.getView(position, null, list).findViewById(R.id.item_biyibi_pick_tv).performClick();
    }

    @Test
    public void comparesThreeHousesSideBySideAndRefusesAFourth() throws Exception {
        Store store = MineTestData.store();
        MineTestData.login("1251", "10003", "比较者");
        // Four houses, 1201 to 1204, one more than can be picked.
        for (int house = 1201; house <= 1204; house++) {
            String bespeakId = Store.str(MineTestData.bespeak(store, "1251", String.valueOf(house), "isRecord", "2"), "id");
            // the server keeps a booking's note in table bespeakNotes (as api/updateMyBespeakRecord.do saves it)
            synchronized (store) {
                // priceScore is house - 1200, so 1201 scores 1 and 1204 scores 4; each house's
                // score is told apart on the detail screen this way.
                store.table("bespeakNotes").add(MineTestData.row("id", String.valueOf(store.nextId("bespeakNotes", "id")),
                        "bespeakId", bespeakId, "villageScore", "5", "priceScore", String.valueOf(house - 1200), "areaScore", "3",
                        "floorScore", "4", "orientationScore", "2", "remark", "笔记" + house));
            }
        }

        BiYIBiActivity activity = Robolectric.setupActivity(BiYIBiActivity.class);
        ListView list = activity.refreshListView.getRefreshableView();
        // The adapter may still be null before the first load, hence the null check before
        // counting rows.
        MineTestData.waitFor("houses listed", () -> MyNotebookActivityTest.rows(list) != null
                && MyNotebookActivityTest.rows(list).getCount() == 4);
        pick(list, 0);
        pick(list, 1);
        pick(list, 2);
        pick(list, 3);

        // The fourth pick is refused with a toast, and the counter stays at three of three.
        assertEquals("只能选择三个", ShadowToast.getTextOfLatestToast());
        assertEquals("比一比3/3", activity.biyibi.getText().toString());
        activity.biyibi.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiYIBIDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the exact intent the list started, so it sees the same
        // picked ids.
        BiYIBIDetailActivity compared = Robolectric.buildActivity(BiYIBIDetailActivity.class, detail).setup().get();
        TextView title3 = compared.findViewById(R.id.title3);
        MineTestData.waitFor("facts shown", () -> title3.getText().length() > 0);
        // The detail shows the three picked houses as 1204, 1203 and 1202; 1201, picked last, was
        // the refused one.
        assertEquals("比比花园1204室", ((TextView) compared.findViewById(R.id.title1)).getText().toString());
        assertEquals("比比花园1203室", ((TextView) compared.findViewById(R.id.title2)).getText().toString());
        assertEquals("比比花园1202室", title3.getText().toString());
        // jg1 shows 1204's price score, 1204 - 1200 = 4, and jg3 shows 1202's, 2.
        assertEquals("4", ((TextView) compared.findViewById(R.id.jg1)).getText().toString());
        assertEquals("2", ((TextView) compared.findViewById(R.id.jg3)).getText().toString());
        assertEquals(View.VISIBLE, compared.findViewById(R.id.xq3).getVisibility());
    }
}
