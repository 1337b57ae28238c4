/*
 * Drives the agent's claim screens against the replacement backend's store: the claim hub, its
 * add-trade-area and add-community screens, the claimable-house list, and the tabbed claimed and
 * published listings. Each test logs in its own agent id and adds rows for that id, then reads the
 * outcome back from store tables or from adapters. Activities are chained by hand: the next
 * started intent is taken from the shadow, passed through a parcel and used to build the next
 * activity, and that activity's result intent is handed back to the hub the same way.
 */
package com.quanoto.bbzf.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.ACache;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.mvp.persenter.AgentClaimManager;
import com.quanoto.bbzf.ui.main.community.CommunityClaimActivity;
import com.quanoto.bbzf.ui.main.community.CommunityClaimAddActivity;
import com.quanoto.bbzf.ui.main.community.CommunityClaimAddTradingAreaActivity;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static com.quanoto.bbzf.ui.activity.AgentTestData.idle;
import static com.quanoto.bbzf.ui.activity.AgentTestData.rows;
import static com.quanoto.bbzf.ui.activity.AgentTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claiming trade areas and communities, claiming and removing listings, published listings. */
@RunWith(RobolectricTestRunner.class)
public class AgentClaimScreensTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        // AgentTestData.store() returns the shared store with its fixture rows in place.
        // AgentClaimManager's claim list lives in a singleton, so it is cleared to drop selections
        // left by an earlier test.
        store = AgentTestData.store();
        AgentClaimManager.Companion.getInstance().setClaimList(null);
    }

    /** Binds row position of a list's adapter into a fresh view, as the list would show it. */
    private static View row(ListView list, int position) {
        // Passing null as the convert view makes the adapter inflate and bind a new row. This
        // reaches a row's buttons without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * An intent as the other activity gets it: through a parcel, so its lists are copies as on a device
     * (Robolectric hands over the same objects, and the hub's refresh(list) would then clear its own list).
     */
    private static Intent delivered(Intent intent) {
        // Writing the intent out and reading it back gives extras that are new objects, not the
        // ones the sending activity still holds.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The extras are unparcelled with this class loader, which can load the app's
            // parcelable classes.
            copy.setExtrasClassLoader(AgentClaimScreensTest.class.getClassLoader());
            return copy;
        } finally {
            // The parcel is recycled even when reading it fails.
            parcel.recycle();
        }
    }

    /** The rows of an endless list, without its loading footer. */
    private static android.widget.ListAdapter listed(ListView list) {
        // The cast holds only once the endless list has wrapped its adapter in a
        // HeaderViewListAdapter. Before that it throws, so callers first check that an adapter
        // exists.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Creates and binds a holder for the position directly through the adapter, so the row's
        // buttons can be clicked without a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static void claimBrokerVillage(Store store, String brokerId, String villageId) {
        // Adds a village claim and a trade-area claim for the broker under the store's lock, each
        // with an id from nextId. The trade id is 1101 whatever the village is.
        synchronized (store) {
            store.table("brokerVillages").add(AgentTestData.row("id", String.valueOf(store.nextId("brokerVillages", "id")),
                    "brokerId", brokerId, "villageId", villageId));
            store.table("brokerTrades").add(AgentTestData.row("id", String.valueOf(store.nextId("brokerTrades", "id")),
                    "brokerId", brokerId, "tradeId", "1101"));
        }
    }

    @Test
    public void claimingTradeAreasThenCommunitiesStoresTheSetsAndTheHubShowsThem() throws Exception {
        AgentTestData.loginAgent("1105");
        // Puts one district holding one trade area, 1101, into ACache under agentAreas. The
        // trade-area screen is then expected to list exactly that one area.
        ACache.get().put("agentAreas", "[{\"id\":990105,\"name\":\"测试区\",\"trades\":[{\"id\":1101,\"tradeName\":\"测试望京\","
                + "\"areaId\":990105,\"areaName\":\"测试区\",\"cityId\":" + AgentTestData.CITY + ",\"cityName\":\"测试市\",\"villageNum\":2}]}]");
        CommunityClaimActivity hub = Robolectric.buildActivity(CommunityClaimActivity.class,
                CommunityClaimActivity.getCommunityClaimIntent(RuntimeEnvironment.application, false)).setup().get();

        hub.findViewById(R.id.communityClaimTradingAreaAdd).performClick();
        Intent toTrades = shadowOf(hub).getNextStartedActivityForResult().intent;
        CommunityClaimAddTradingAreaActivity trades = Robolectric.buildActivity(CommunityClaimAddTradingAreaActivity.class, delivered(toTrades)).setup().get();
        row(trades.findViewById(R.id.communityAddTradingAreas), 0);
        ListView places = trades.findViewById(R.id.communityAddTradingAreaPlaces);
        waitFor("trade areas of the district listed", () -> places.getAdapter().getCount() == 1);
        // Claims the listed trade area. The back press ends the screen with its result, which
        // reaches the hub through a parcel as it would on a device.
        row(places, 0).findViewById(R.id.tradingClaim).performClick();
        trades.onBackPressed();
        shadowOf(hub).receiveResult(toTrades, Activity.RESULT_OK, delivered(shadowOf(trades).getResultIntent()));
        idle(); // the hub's buttons take one click per looper turn (ButterKnife's debouncing)

        hub.findViewById(R.id.communityClaimAdd).performClick();
        Intent toVillages = shadowOf(hub).getNextStartedActivityForResult().intent;
        CommunityClaimAddActivity villages = Robolectric.buildActivity(CommunityClaimAddActivity.class, delivered(toVillages)).setup().get();
        ListView villageList = ((PullToRefreshEndlessListView) villages.findViewById(R.id.refreshListView)).getRefreshableView();
        // Checks that the adapter exists before calling listed, whose cast needs the
        // footer-wrapped adapter. Two communities are expected under the claimed trade area.
        waitFor("communities of the claimed trade area listed", () -> villageList.getAdapter() != null && listed(villageList).getCount() == 2);
        listed(villageList).getView(0, null, villageList).findViewById(R.id.communityClaimTo).performClick();
        villages.onBackPressed();
        shadowOf(hub).receiveResult(toVillages, Activity.RESULT_OK, delivered(shadowOf(villages).getResultIntent()));
        idle();

        // The hub finishing shows that the save went through. The store should then hold trade
        // 1101 and exactly one village, 1101, for agent 1105.
        hub.findViewById(R.id.rentClaimSave).performClick();
        waitFor("sets saved", () -> hub.isFinishing());
        assertEquals("1101", Store.str(rows("brokerTrades", "1105").get(0), "tradeId"));
        assertEquals(1, rows("brokerVillages", "1105").size());
        assertEquals("1101", Store.str(rows("brokerVillages", "1105").get(0), "villageId"));

        // CommunityHelper's lists are filled after saving and not at once. A second hub built once
        // each list holds one entry must show the claimed trade and community names.
        waitFor("claims read back", () -> CommunityHelper.getReceiveTradeList().size() == 1 && CommunityHelper.getReceiveVillageList().size() == 1);
        CommunityClaimActivity again = Robolectric.buildActivity(CommunityClaimActivity.class,
                CommunityClaimActivity.getCommunityClaimIntent(RuntimeEnvironment.application, false)).setup().get();
        ListView tradeRows = again.findViewById(R.id.communityClaimTradingAreaList);
        ListView villageRows = again.findViewById(R.id.communityClaimList);
        assertTrue(((TextView) row(tradeRows, 0).findViewById(R.id.itemTv)).getText().toString().contains("望京"));
        assertTrue(((TextView) row(villageRows, 0).findViewById(R.id.itemTv)).getText().toString().startsWith("测试家园"));
    }

    /** The mine tab shows an agent and reads the claims held on the server, so 我的小区 lists them. */
    @Test
    public void theHubListsTheClaimsOnTheServerOnceTheMineTabShowsTheAgent() throws Exception {
        // Agent 1117's claims exist only on the server. Showing MineFragment in a bare
        // FragmentActivity is what reads them into CommunityHelper, and commitNow adds the
        // fragment without waiting for the looper.
        AgentTestData.loginAgent("1117");
        claimBrokerVillage(store, "1117", "1102");
        Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, new com.quanoto.bbzf.ui.fragment.MineFragment()).commitNow();
        waitFor("claims read", () -> CommunityHelper.getReceiveTradeList().size() == 1 && CommunityHelper.getReceiveVillageList().size() == 1);

        CommunityClaimActivity hub = Robolectric.buildActivity(CommunityClaimActivity.class,
                CommunityClaimActivity.getCommunityClaimIntent(RuntimeEnvironment.application, false)).setup().get();
        assertTrue(((TextView) row(hub.findViewById(R.id.communityClaimTradingAreaList), 0).findViewById(R.id.itemTv)).getText().toString().contains("测试望京"));
        // Village 1102's row is expected to start with 测试庭院, while the first test's village 1101
        // starts with 测试家园.
        assertTrue(((TextView) row(hub.findViewById(R.id.communityClaimList), 0).findViewById(R.id.itemTv)).getText().toString().startsWith("测试庭院"));
    }

    @Test
    public void claimingAndRemovingListingsChangesTheClaimedTab() throws Exception {
        AgentTestData.loginAgent("1106");
        // The claim on village 1101 gives the claim list two houses, and both are marked and
        // saved.
        claimBrokerVillage(store, "1106", "1101");
        RentClaimListActivity claimList = Robolectric.buildActivity(RentClaimListActivity.class).setup().get();
        RecyclerView houses = claimList.findViewById(R.id.refreshListView);
        waitFor("houses of the claimed village listed", () -> houses.getAdapter().getItemCount() == 2);
        holder(houses, 0).itemView.findViewById(R.id.claim).performClick();
        holder(houses, 1).itemView.findViewById(R.id.claim).performClick();
        claimList.findViewById(R.id.saveLayout).performClick();
        // Waits until the store holds two brokerHouses rows for agent 1106, which shows the save
        // reached the server.
        waitFor("claims saved", () -> rows("brokerHouses", "1106").size() == 2);

        RentClaimTabActivity tabs = Robolectric.buildActivity(RentClaimTabActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.rentClaimVp);
        // claimedList is null until the pager's first page has a view, so it is checked before its
        // adapter is read.
        waitFor("claimed tab shows both", () -> claimedList(tabs) != null && claimedList(tabs).getAdapter().getItemCount() == 2);
        holder(claimedList(tabs), 0).itemView.findViewById(R.id.claimRentBtnDelete).performClick();
        // Delete asks for confirmation in a dialog. After confirming, one row is removed on the
        // server, the tab shows the remaining house, and the pager stays on page 0.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor("claim removed", () -> rows("brokerHouses", "1106").size() == 1);
        waitFor("claimed tab shows the rest", () -> claimedList(tabs).getAdapter().getItemCount() == 1);
        assertEquals(0, pager.getCurrentItem());
    }

    /** The list of a tab's page (the pager's adapter gives the page's fragment). */
    private static RecyclerView pageList(RentClaimTabActivity tabs, int page, int listId) {
        ViewPager pager = tabs.findViewById(R.id.rentClaimVp);
        // Returns null while the page's fragment has no view yet. The callers' waits allow for
        // this.
        View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(listId);
    }

    private static RecyclerView claimedList(RentClaimTabActivity tabs) {
        return pageList(tabs, 0, R.id.refreshListView);
    }

    @Test
    public void aClaimPastTheLimitShowsTheServersMessage() throws Exception {
        AgentTestData.loginAgent("1107");
        claimBrokerVillage(store, "1107", "1101");
        // Config row 10024's configValue is set to 1, so claiming two houses goes past the limit.
        // The old value is put back in finally because the store is shared with later tests.
        com.google.gson.JsonObject limit = store.find("configs", "id", "10024");
        String before = Store.str(limit, "configValue");
        limit.addProperty("configValue", "1");
        try {
            RentClaimListActivity claimList = Robolectric.buildActivity(RentClaimListActivity.class).setup().get();
            RecyclerView houses = claimList.findViewById(R.id.refreshListView);
            waitFor("houses listed", () -> houses.getAdapter().getItemCount() == 2);
            holder(houses, 0).itemView.findViewById(R.id.claim).performClick();
            holder(houses, 1).itemView.findViewById(R.id.claim).performClick();
            claimList.findViewById(R.id.saveLayout).performClick();
            // String.valueOf turns a missing toast into "null", so contains doesn't throw. The
            // refusal must leave no claim stored and the screen open.
            waitFor("refusal shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("上限(1套)"));
            assertEquals(0, rows("brokerHouses", "1107").size());
            assertTrue(!claimList.isFinishing());
        } finally {
            limit.addProperty("configValue", before);
        }
    }

    @Test
    public void publishedListingsAreListed() throws Exception {
        AgentTestData.loginAgent("1101");
        RentClaimTabActivity tabs = Robolectric.buildActivity(RentClaimTabActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.rentClaimVp);
        // Switches to page 1 without animation and idles so its fragment gets created, then waits
        // for that page's list.
        pager.setCurrentItem(1, false);
        idle();
        // Agent 1101 is expected to have exactly one published listing, titled 测试房源1104.
        waitFor("published page shows house 1104", () -> {
            RecyclerView list = pageList(tabs, 1, R.id.recycler);
            return list != null && list.getAdapter().getItemCount() == 1
                    && "测试房源1104".equals(((TextView) holder(list, 0).itemView.findViewById(R.id.claimRentTitle)).getText().toString());
        });
    }
}
