/*
 * Drives the app's home tab, its banners, the search screen, the rental list's filters and sort,
 * the community list's area filter and the recommended lists through Robolectric against
 * LocalBackend's store. setUp edits ads 2 and 3, sets a location and Beijing as the selected city,
 * and waits until CommonHelper has loaded the filter options that the tests later pick by name.
 * Each test builds real activities, taps their views and polls with waitFor, which moves the main
 * looper's clock on while background requests answer. Popup windows are reached through private
 * fields by reflection, and their rows are tapped through views that their adapters build. Lists
 * of ids are compared sorted, except where their order is what a test checks.
 */
package com.quanoto.bbzf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.mvp.model.bean.CityData;
import com.quanoto.bbzf.mvp.model.bean.RentBean;
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean;
import com.quanoto.bbzf.ui.adapter.AnnouncementItemAdapter;
import com.quanoto.bbzf.ui.fragment.IndexFragment;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.rent.RentListActivity;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.utils.QueryManager;
import com.quanoto.bbzf.view.dialogfragment.TabDialogFragment;
import com.quanoto.bbzf.view.dialogfragment.TwoListDialogFragment;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

/**
 * The home tab, the search, the rental list with its filters and sort, the community list and the houses of a
 * trade area or community, driven through their screens against the replacement backend's seeded houses
 * (Beijing: 1001-1007 on offer, 1008 off the market; 1009 in Shanghai).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndListsTest {

    /**
     * Written into ad 2 in setUp and expected back as the URL that the first banner opens.
     */
    private static final String LINK = "http://127.0.0.1/ad/2.html";
    /**
     * Written into ad 3's videoImg in setUp and expected as the path that the video player plays.
     */
    private static final String VIDEO = "http://127.0.0.1/video/3.mp4";

    @Before
    public void setUp() throws Exception {
        BackendServer server = LocalBackend.server();
        Store store = server.store;
        synchronized (store) {
            // Ads 2 and 3 must already exist in the seeded store; find returns their JsonObjects,
            // and they are changed in place while holding the store's lock.
            JsonObject link = store.find("ads", "id", "2");
            link.addProperty("imageUrl", "http://127.0.0.1/ad/2.jpg");
            link.addProperty("linkUrl", LINK);
            JsonObject video = store.find("ads", "id", "3");
            video.addProperty("imageUrl", "http://127.0.0.1/ad/3.jpg");
            // The field name uoloadType is used as it stands; with "2" here, the second banner is
            // expected to start VideoPlayerActivity1 (see aVideoBannerPlaysItsVideo).
            video.addProperty("uoloadType", "2");
            video.addProperty("videoImg", VIDEO);
        }
        // The property holds latitude, longitude and a city name, separated by commas.
        System.setProperty("bbzf.location", "39.9965,116.4703,北京市");
        CityData beijing = new CityData();
        beijing.setCityId("110100000000");
        beijing.setCityName("北京");
        // City id 110100000000 is the same cityId that DetailTestData gives its users, and the
        // home feed and lists below are expected to show houses of this city.
        BibiApp.getInstance().setSelectedCity(beijing);
        CommonHelper.initCommon();
        // The filter tests choose options such as "3000-5000元" or "两室" by name, so every option
        // list has to be loaded before any test starts.
        waitFor("filter options loaded", () -> CommonHelper.getAreas().size() > 1 && !CommonHelper.getRentals().isEmpty()
                && !CommonHelper.getHouseTypes().isEmpty() && !CommonHelper.getRentIns().isEmpty() && !CommonHelper.getNearbys().isEmpty());
    }

    /**
     * Polls for up to 10 seconds: each round moves the main looper on by 50 ms of Robolectric time
     * and sleeps 10 ms of real time. The last assertTrue checks the condition once more and names
     * what was awaited if it still fails.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Runs the main looper's tasks that are due now, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a private field by name. getDeclaredField only looks at the owner's own class, so a
     * field declared in a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static IndexFragment home() throws InterruptedException {
        // IndexFragment is hosted in a plain FragmentActivity; commitNow adds it at once, so
        // getView() is ready on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFragment fragment = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView feed = fragment.getView().findViewById(R.id.fragment_home_ll);
        waitFor("home feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        return fragment;
    }

    /** Taps the banner's page at this position and returns what it started. */
    private static Intent tapBanner(IndexFragment fragment, int position) throws InterruptedException {
        Banner banner = fragment.getView().findViewById(R.id.fragment_home_banner);
        // The Banner's first child is taken to be its ViewPager; the wait below expects two pages,
        // one for each of ads 2 and 3.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("banner pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // instantiateItem gives the page view for this position, and clicking it makes the banner
        // start its target.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        page.performClick();
        idle();
        // getNextStartedActivity returns the intent of the next activity the host started and
        // takes it off the shadow's queue.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theHomeFeedListsTheCitysRecommendedHousesOnOffer() throws Exception {
        IndexFragment fragment = home();
        RecyclerView feed = fragment.getView().findViewById(R.id.fragment_home_ll);
        // The feed's adapter is cast to AnnouncementItemAdapter to read its RentBean list, whose
        // ids are compared in order below.
        List<RentBean> houses = ((AnnouncementItemAdapter) feed.getAdapter()).getLists();
        List<Long> ids = new ArrayList<>();
        for (RentBean house : houses) {
            ids.add(house.getId());
        }
        // recommended, on offer and in Beijing, last updated first
        assertEquals(java.util.Arrays.asList(1003L, 1005L, 1001L, 1007L), ids);
    }

    @Test
    public void aBannerOpensItsPageInTheApp() throws Exception {
        Intent started = tapBanner(home(), 0);
        // The first banner is the link ad; it is expected to open WebViewActivity with the link in
        // its "url" extra.
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LINK, started.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The shadow WebView records the last URL it was asked to load, which should be the same
        // link.
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        // its title bar shares the page
        page.findViewById(R.id.tv_commonToolbar_ok).performClick();
        // The share is expected to report "分享成功" as a toast, which waitFor polls for.
        waitFor("shared", () -> "分享成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideoBannerPlaysItsVideo() throws Exception {
        // Position 1 is the ad set up as a video in setUp.
        Intent started = tapBanner(home(), 1);
        assertEquals(VideoPlayerActivity1.class.getName(), started.getComponent().getClassName());
        VideoPlayerActivity1 player = Robolectric.buildActivity(VideoPlayerActivity1.class, started).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(VIDEO, shadowOf(video).getVideoPath());
    }

    @Test
    public void aSearchSuggestsTheCommunityAndKeepsTheChoiceInHistory() throws Exception {
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
        RecyclerView communities = list.findViewById(R.id.recycler_view);
        // The community list starts with five communities for Beijing.
        waitFor("communities", () -> communities.getAdapter().getItemCount() == 5);
        list.findViewById(R.id.communitySearch).performClick();
        // The intent that starts the search is kept and used again later to open a second search
        // screen.
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.communitySearch)).setText("望京");
        ListView result = search.findViewById(R.id.result);
        // Typing "望京" is expected to give three suggestions; the loop records each one as
        // type:name and keeps the index of the village one.
        waitFor("suggestions", () -> result.getAdapter().getCount() == 3);
        List<String> names = new ArrayList<>();
        int village = -1;
        for (int i = 0; i < result.getAdapter().getCount(); i++) {
            SearchResultBean bean = (SearchResultBean) result.getAdapter().getItem(i);
            names.add(bean.getType() + ":" + bean.getName());
            if (SearchResultBean.village.equals(bean.getType())) {
                village = i;
            }
        }
        assertEquals(java.util.Arrays.asList("village:望京花园", "trade:望京", "station:望京西"), names);
        // The click is made with a row view that the adapter builds for that index, as a user's
        // tap would give.
        result.performItemClick(result.getAdapter().getView(village, null, result), village, village);
        // Picking a suggestion closes the search screen, and the community list then searches for
        // the chosen name.
        assertTrue(search.isFinishing());
        // the community list searched for the choice
        waitFor("searched list", () -> communities.getAdapter().getItemCount() == 1);
        assertEquals("望京花园", ((EditText) list.findViewById(R.id.communitySearch)).getText().toString());

        // the choice is stored 100 ms after it was made, on the database thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The real-time sleep lets the database thread finish storing the choice after the
        // looper's clock has passed the 100 ms.
        Thread.sleep(500);

        // the choice is in the history of the next search
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        TagFlowLayout history = again.findViewById(R.id.history_flow);
        waitFor("history", () -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        // The first history tag of the new search is expected to be the community chosen before.
        assertEquals("望京花园", ((SearchResultBean) history.getAdapter().getItem(0)).getName());
    }

    // a second search from the rental list replaces the first
    @Test
    public void aSecondSearchReplacesTheFirst() throws Exception {
        RentListActivity list = rentList();
        search(list, "望京花园", SearchResultBean.village);
        // Sorted ids are compared, because only which houses appear matters here and not their
        // order.
        waitFor("houses of 望京花园", () -> sorted(ids(list)).equals(java.util.Arrays.asList(1001L, 1002L)));
        search(list, "国贸", SearchResultBean.trade);
        // Only the houses of 国贸 remain, so the second search's results replace the first's instead
        // of being added to them.
        waitFor("houses of 国贸", () -> sorted(ids(list)).equals(java.util.Arrays.asList(1003L, 1004L)));
    }

    /** Searches from the rental list and takes the suggestion of this type named as the text. */
    private static void search(RentListActivity list, String text, String type) throws InterruptedException {
        list.findViewById(R.id.searchEdit).performClick();
        // Tapping searchEdit starts SearchActivity, which is built from that started intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.communitySearch)).setText(text);
        ListView result = search.findViewById(R.id.result);
        // A one-element array, so that the lambda can record the index it finds; the loop keeps
        // the last matching row.
        int[] found = {-1};
        waitFor("suggestion " + text, () -> {
            // The adapter can still be unset before the first results come back, so it is checked
            // on every pass.
            for (int i = 0; result.getAdapter() != null && i < result.getAdapter().getCount(); i++) {
                SearchResultBean bean = (SearchResultBean) result.getAdapter().getItem(i);
                if (type.equals(bean.getType()) && text.equals(bean.getName())) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        // Selecting the row completes the search for the rental list.
        result.performItemClick(result.getAdapter().getView(found[0], null, result), found[0], found[0]);
    }

    private static RentListActivity rentList() throws InterruptedException {
        RentListActivity list = Robolectric.buildActivity(RentListActivity.class, new Intent()).setup().get();
        // Seven houses are expected, ids 1001 to 1007, before any filter is applied.
        waitFor("houses", () -> ids(list).size() == 7);
        return list;
    }

    private static List<Long> ids(RentListActivity list) {
        ListView view = ((com.handmark.pulltorefresh.library.PullToRefreshEndlessListView) list.findViewById(R.id.refreshListView))
                .getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the wrapped adapter is read to get the Rent items.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<Long> ids = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // The id goes through String.valueOf and then Long.valueOf, so this works for any
            // getId() type whose text is a whole number.
            ids.add(Long.valueOf(String.valueOf(((Rent) adapter.getItem(i)).getId())));
        }
        return ids;
    }

    /** Taps the option named text in a popup list of the rental list. */
    private static void choose(android.widget.AbsListView options, String text) {
        ListAdapter adapter = options.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(((CodeData) adapter.getItem(i)).getName())) {
                adapter.getView(i, null, options).findViewById(R.id.popupTv).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static View popup(RentListActivity list, String window) throws Exception {
        // The popup windows are private fields of RentListActivity named by the caller, such as
        // "rentalWindow"; their content view holds the option lists.
        return ((com.common.widget.popupwindow.CommonPopupWindow) field(list, window)).getPopupWindow().getContentView();
    }

    private static List<Long> sorted(List<Long> ids) {
        // Sorts a copy, so the list passed in stays in its original order.
        List<Long> copy = new ArrayList<>(ids);
        java.util.Collections.sort(copy);
        return copy;
    }

    @Test
    public void eachRentalFilterNarrowsTheListAndTheSortOrdersIt() throws Exception {
        // Each filter is tried on a new rental list, so no filter carries over into the next
        // check.
        RentListActivity byRent = rentList();
        byRent.findViewById(R.id.rentMoneyLin).performClick();
        idle();
        choose(popup(byRent, "rentalWindow").findViewById(R.id.rentalList), "3000-5000元");
        waitFor("by rent", () -> ids(byRent).size() == 2);
        assertEquals(java.util.Arrays.asList(1001L, 1006L), sorted(ids(byRent)));

        RentListActivity byLayout = rentList();
        byLayout.findViewById(R.id.rentHouseTypeLin).performClick();
        idle();
        choose(popup(byLayout, "houseTypeWindow").findViewById(R.id.houseTypeList), "两室");
        waitFor("by layout", () -> ids(byLayout).size() == 3);
        assertEquals(java.util.Arrays.asList(1001L, 1005L, 1006L), sorted(ids(byLayout)));

        RentListActivity byMore = rentList();
        byMore.findViewById(R.id.rentMoreLin).performClick();
        idle();
        View more = popup(byMore, "moreWindow");
        // After 整租 is chosen, tapping moreNone is what the list is expected to narrow on: four
        // houses remain.
        choose(more.findViewById(R.id.moreRentIn), "整租");
        more.findViewById(R.id.moreNone).performClick();
        waitFor("by rental mode", () -> ids(byMore).size() == 4);
        assertEquals(java.util.Arrays.asList(1001L, 1003L, 1005L, 1007L), sorted(ids(byMore)));

        // On the metro tab, the third column's "不限" takes the whole 10号线 line.
        RentListActivity byMetro = byPlace("地铁", "10号线", "不限");
        waitFor("by metro line", () -> ids(byMetro).size() == 3);
        // the houses of 国贸公寓 and 中关村小区, whose stations are on 10号线
        assertEquals(java.util.Arrays.asList(1003L, 1004L, 1005L), sorted(ids(byMetro)));

        // a district's trade area, from the third column
        RentListActivity byTrade = byPlace("区域", "朝阳区", "国贸");
        waitFor("by trade area", () -> ids(byTrade).size() == 2);
        assertEquals(java.util.Arrays.asList(1003L, 1004L), sorted(ids(byTrade)));

        RentListActivity sortedByPrice = rentList();
        sortedByPrice.findViewById(R.id.rentScreen).performClick();
        idle();
        // rentScreen opens a dialog, and its YDDG view sets the price order checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.YDDG).performClick();
        // Waiting until 1004 comes first shows that the sorted result has arrived; only then is
        // the whole order read.
        waitFor("cheapest first", () -> !ids(sortedByPrice).isEmpty() && ids(sortedByPrice).get(0) == 1004L);
        // Order counts here, so the ids are not sorted before the comparison.
        assertEquals(java.util.Arrays.asList(1004L, 1002L, 1006L, 1001L, 1005L, 1003L, 1007L), ids(sortedByPrice));
    }

    /** A new rental list, filtered through the three columns of its area popup. */
    private static RentListActivity byPlace(String kind, String choice, String detail) throws Exception {
        RentListActivity list = rentList();
        list.findViewById(R.id.rentDistrictLin).performClick();
        idle();
        View where = popup(list, "window");
        // The three columns are tapped in order, and each tap waits until the next column shows
        // its rows.
        tap(where, R.id.list1, kind);
        tap(where, R.id.list2, choice);
        tap(where, R.id.list3, detail);
        return list;
    }

    /** Taps the row of the popup's column that shows this text, once the popup has laid it out. */
    private static void tap(View popup, int column, String text) throws InterruptedException {
        ListView rows = popup.findViewById(column);
        View[] found = new View[1];
        waitFor(text + " shown", () -> {
            // Only rows that are laid out are searched, because a real child view is clicked;
            // getChildCount stays 0 until the column has drawn.
            for (int i = 0; i < rows.getChildCount(); i++) {
                android.widget.TextView name = rows.getChildAt(i).findViewById(R.id.popupTv);
                // contentEquals compares the String with the TextView's CharSequence by content,
                // whatever CharSequence type getText returns.
                if (name != null && text.contentEquals(name.getText())) {
                    found[0] = name;
                    return true;
                }
            }
            return false;
        });
        found[0].performClick();
        idle();
    }

    // nothing matches
    @Test
    public void aRentRangeWithNoHouseShowsTheEmptyState() throws Exception {
        RentListActivity list = rentList();
        list.findViewById(R.id.rentMoneyLin).performClick();
        idle();
        View rent = popup(list, "rentalWindow");
        ((EditText) rent.findViewById(R.id.rentalMoneyL)).setText("100");
        ((EditText) rent.findViewById(R.id.rentalMoneyH)).setText("500");
        rent.findViewById(R.id.rentalNone).performClick();
        waitFor("empty state", () -> list.findViewById(R.id.rentDetailErrorView).getVisibility() == View.VISIBLE);
        // With no results, the error view is shown and contentLayout is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.contentLayout).getVisibility());
        assertTrue(ids(list).isEmpty());
    }

    @Test
    public void theCommunityListFiltersByArea() throws Exception {
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
        RecyclerView communities = list.findViewById(R.id.recycler_view);
        waitFor("communities", () -> communities.getAdapter().getItemCount() == 5);
        list.findViewById(R.id.communityWindow).performClick();
        idle();
        // The area filter opens a TabDialogFragment under the tag "QueryManager"; its area dialog
        // view is created later, hence the wait.
        TabDialogFragment tabs = (TabDialogFragment) list.getSupportFragmentManager().findFragmentByTag("QueryManager");
        waitFor("area list", () -> tabs.getAreaDialog() != null && tabs.getAreaDialog().getView() != null);
        TwoListDialogFragment areas = tabs.getAreaDialog();
        ListView main = areas.getView().findViewById(R.id.list_main);
        int chaoyang = -1;
        // Finds the index of 朝阳区 in the main column by its uiText; the click below uses that
        // index.
        for (int i = 0; i < areas.getMainList().size(); i++) {
            if ("朝阳区".equals(areas.getMainList().get(i).getUiText())) {
                chaoyang = i;
            }
        }
        main.performItemClick(main.getAdapter().getView(chaoyang, null, main), chaoyang, chaoyang);
        ListView sub = areas.getView().findViewById(R.id.list_sub);
        // The first entry of a district's sub list is "不限"; picking it keeps the whole district.
        assertEquals("不限", areas.getSubList().get(0).getUiText());
        sub.performItemClick(sub.getAdapter().getView(0, null, sub), 0, 0);
        idle();
        // the villages of 望京 and 国贸, the trade areas of 朝阳区
        waitFor("filtered", () -> communities.getAdapter().getItemCount() == 2);
        assertEquals("朝阳区", ((android.widget.TextView) list.findViewById(R.id.communityDistrict)).getText().toString());
        // The dialog reports the area type, as QueryManager defines it.
        assertEquals(QueryManager.Companion.areaType(), areas.getType());
    }

    @Test
    public void theRecommendedAndInCommunityListsShowTheirHouses() throws Exception {
        // Type 0 asks for a trade area's houses, here trade "1" (望京); type 1 below asks for a
        // village's, here "102" (国贸公寓).
        Intent byTrade = new Intent().putExtra("id", "1").putExtra("type", 0);
        RecommendListActivity trade = Robolectric.buildActivity(RecommendListActivity.class, byTrade).setup().get();
        RecyclerView tradeHouses = trade.findViewById(R.id.recommendRv);
        waitFor("houses of 望京", () -> tradeHouses.getAdapter().getItemCount() == 2);
        // Waits for the rows to be laid out as well, so the trade list is seen to draw its two
        // houses.
        waitFor("their rows shown", () -> tradeHouses.getChildCount() > 0);

        Intent byVillage = new Intent().putExtra("id", "102").putExtra("type", 1);
        RecommendListActivity village = Robolectric.buildActivity(RecommendListActivity.class, byVillage).setup().get();
        RecyclerView villageHouses = village.findViewById(R.id.recommendRv);
        waitFor("houses of 国贸公寓", () -> villageHouses.getAdapter().getItemCount() == 2);
        List<Long> ids = new ArrayList<>();
        // The adapter is cast to RentDetailListAdapter to read its RentBean list; the ids are
        // sorted because their order is not under test.
        for (RentBean house : ((com.quanoto.bbzf.ui.adapter.RentDetailListAdapter) villageHouses.getAdapter()).getLists()) {
            ids.add(house.getId());
        }
        assertEquals(java.util.Arrays.asList(1003L, 1004L), sorted(ids));
    }
}
