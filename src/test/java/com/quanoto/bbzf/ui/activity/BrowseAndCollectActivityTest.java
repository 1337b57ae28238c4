/*
 * Checks the page that BrowseAndCollectActivity shows for the "type" extra, and how that page's
 * list follows changes in data kept elsewhere. Each test first puts data in place: a viewed rental
 * in BrowseHistory, or a favourite row in the server's store. It then opens the screen and finds
 * the pager's fragment of the wanted class. It reads that fragment's rv_data list and waits until
 * the adapter's item count, and then the laid-out child count, reach what it expects. The last
 * test drives the activity's lifecycle through its ActivityController so that the favourite can be
 * dropped on another screen in between.
 */
package com.quanoto.bbzf.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.mvp.model.bean.RentBean;
import com.quanoto.bbzf.ui.fragment.BrowseRentFragment;
import com.quanoto.bbzf.ui.fragment.CollectRentFragment;
import com.quanoto.bbzf.utils.BrowseHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse history (type 0) and favourites (type 1) of BrowseAndCollectActivity. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndCollectActivityTest {

    /**
     * Only the activity is returned here; tests that must pause and later resume the screen call
     * screen instead and keep its controller.
     */
    private static BrowseAndCollectActivity open(int type) {
        return screen(type).get();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and pager exist
     * when this returns.
     */
    private static ActivityController<BrowseAndCollectActivity> screen(int type) {
        return Robolectric.buildActivity(BrowseAndCollectActivity.class, new Intent().putExtra("type", type)).setup();
    }

    /** Logs the user in with rental 1203 among their favourites on the server. */
    private static Store favouriteOf(String userId) throws Exception {
        Store store = MineTestData.store();
        MineTestData.login(userId, "10003", "收藏者");
        // Holding the store's lock keeps nextId and the add together, so no other holder of that
        // lock can take the same id between the two calls.
        synchronized (store) {
            // The new row's id is the next free value of the "id" column, stored as a string, and
            // it links this user to house "1203".
            store.table("collectHouses").add(MineTestData.row("id", String.valueOf(store.nextId("collectHouses", "id")),
                    "userId", userId, "houseId", "1203"));
        }
        return store;
    }

    /**
     * Returns the first fragment of the given class among those the activity's fragment manager
     * holds, or null while the pager has not made that page yet.
     */
    private static Fragment page(BrowseAndCollectActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The list of the pager's page of that class, once the pager has made its pages. */
    private static RecyclerView listOf(BrowseAndCollectActivity activity, Class<? extends Fragment> page) throws InterruptedException {
        // The page's view is read right after this line, so the wait must come first; without it
        // page(...) can still be null.
        MineTestData.waitFor(page.getSimpleName() + " shown", () -> page(activity, page) != null);
        return page(activity, page).getView().findViewById(R.id.rv_data);
    }

    private static int count(RecyclerView list) {
        // The adapter can still be unset while the page loads; counting it as 0 lets the waits
        // poll before any data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void historyListsTheRentalsJustViewed() throws Exception {
        RentBean rent = new RentBean(1202L);
        rent.setTitle("比比花园1202室");
        rent.setRentalModeName("整租");
        // The entry goes into the history before the screen opens, so the page finds it when it
        // first reads the history.
        BrowseHistory.INSTANCE.addHistory(rent);

        BrowseAndCollectActivity activity = open(0);
        RecyclerView list = listOf(activity, BrowseRentFragment.class);
        // The adapter count shows that the data has arrived, and the child count shows that its
        // row has been laid out; getChildAt(0) below needs both.
        MineTestData.waitFor("history read", () -> count(list) == 1);
        MineTestData.waitFor("its row laid out", () -> list.getChildCount() == 1);
        // The expected text is the rental mode name, then "·", then the title: "整租" and
        // "比比花园1202室" give "整租·比比花园1202室".
        assertEquals("整租·比比花园1202室", ((TextView) list.getChildAt(0).findViewById(R.id.rentTitle)).getText().toString());
    }

    @Test
    public void removingAFavouriteRemovesItOnTheServerAndInTheList() throws Exception {
        // User 1231 is used by this test alone (the next test uses 1232), so the store query below
        // matches this test's favourite row and no other.
        Store store = favouriteOf("1231");

        BrowseAndCollectActivity activity = open(1);
        RecyclerView list = listOf(activity, CollectRentFragment.class);
        MineTestData.waitFor("favourites listed", () -> count(list) == 1);
        MineTestData.waitFor("its row laid out", () -> list.getChildCount() == 1);
        // A long press on the row opens a dialog, and pressing tv_dialog_confirm in it asks for
        // the removal.
        list.getChildAt(0).performLongClick();
        MineTestData.pressInLatestDialog(R.id.tv_dialog_confirm);

        // The server's row must go first, and then the list must empty; the assertion afterwards
        // checks the store again once the list is empty.
        MineTestData.waitFor("favourite removed", () -> store.where("collectHouses", f -> "1231".equals(Store.str(f, "userId"))).isEmpty());
        MineTestData.waitFor("list emptied", () -> count(list) == 0);
        assertTrue(store.where("collectHouses", f -> "1231".equals(Store.str(f, "userId"))).isEmpty());
    }

    @Test
    public void aFavouriteDroppedOnItsRentalPageIsGoneFromTheListOnReturn() throws Exception {
        favouriteOf("1232");
        ActivityController<BrowseAndCollectActivity> favourites = screen(1);
        RecyclerView list = listOf(favourites.get(), CollectRentFragment.class);
        MineTestData.waitFor("favourites listed", () -> count(list) == 1);
        // Pausing and stopping leaves the favourites screen in the background, as if the rental
        // page had been opened over it.
        favourites.pause().stop();

        RentDetailActivity detail = Robolectric.buildActivity(RentDetailActivity.class, new Intent().putExtra("id", "1203")).setup().get();
        // isCollect() is compared through Integer.valueOf(1).equals, so a null value just keeps
        // the wait going instead of failing on unboxing.
        MineTestData.waitFor("rental shown as a favourite", () -> detail.getMRent() != null && Integer.valueOf(1).equals(detail.getMRent().isCollect()));
        // Tapping collectLin on a rental that is already a favourite is expected to drop it; the
        // wait below checks that isCollect() becomes 0.
        detail.findViewById(R.id.collectLin).performClick();
        MineTestData.waitFor("favourite dropped", () -> Integer.valueOf(0).equals(detail.getMRent().isCollect()));

        // The list is not touched after this point, so it only empties if the returning screen
        // reloads its favourites by itself.
        favourites.restart().resume();
        MineTestData.waitFor("list reloaded", () -> count(list) == 0);
    }
}
