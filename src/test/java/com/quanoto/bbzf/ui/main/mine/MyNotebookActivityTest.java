/*
 * Seeds the test store with a logged-in user and two bespeak records, the second with isRecord "2"
 * and a remark. It then starts MyNotebookActivity and waits until the list shows exactly one row.
 * It checks that row's title, clicks its detail button and expects NoteBookDetailActivity to start
 * with that record's id.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notebooks list (MineFragment's NoteBookActivity) opens a house's notebook. */
@RunWith(RobolectricTestRunner.class)
public class MyNotebookActivityTest {

    /**
     * The list's adapter may be wrapped in a HeaderViewListAdapter for its header views, so this
     * unwraps it and the count covers data rows only.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void theNotebooksListOpensANotebook() throws Exception {
        Store store = MineTestData.store();
        MineTestData.login("1241", "10003", "记录者");
        MineTestData.bespeak(store, "1241", "1201", "isRecord", "1");
        // Only this record's id is kept, because the list is expected to show one row and the
        // click must carry this id.
        String noted = Store.str(MineTestData.bespeak(store, "1241", "1202", "isRecord", "2", "remark", "采光好"), "id");

        MyNotebookActivity activity = Robolectric.setupActivity(MyNotebookActivity.class);
        ListView list = activity.refreshListView.getRefreshableView();
        MineTestData.waitFor("notebooks listed", () -> rows(list) != null && rows(list).getCount() == 1);

        // the row as the screen lays it out, below its title bar
        MineTestData.waitFor("notebook row laid out", () -> list.getChildCount() > list.getHeaderViewsCount());
        // Child views start with the headers, so the header count is the index of the first data
        // row.
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("比比花园1202室", ((TextView) row.findViewById(R.id.item_house_showroom_houseTitle_tv)).getText().toString());
        row.findViewById(R.id.note_detailB).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(noted, next.getStringExtra("id"));
    }
}
