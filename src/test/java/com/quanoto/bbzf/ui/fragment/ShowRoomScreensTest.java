/*
 * Drives the look-house tab, the messages tab, the system-message list, the order records and the
 * IM chat through their real screens under Robolectric, against the in-process LocalBackend store.
 * Each test seeds the store with users, houses, broker claims and bookings through the data
 * helpers, sets the logged-in user in UserCache, then opens a screen. It then polls with until,
 * which advances the main looper while background requests finish. Assertions read both the screen
 * (adapter counts, card texts, tab titles, toasts, started intents) and the store rows the server
 * changed. All store writes are made while holding the store's lock.
 */
package com.quanoto.bbzf.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.MainActivity;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.activity.LoginActivity;
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity;
import com.quanoto.bbzf.ui.activity.OrderListActivity;
import com.quanoto.bbzf.ui.activity.SysMessageActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.showroom.IMManager;

import org.junit.Before;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import q.rorbin.badgeview.QBadgeView;
import server.Store;

/**
 * The look-house tab, the messages tab and the IM side, driven through their screens against the
 * replacement backend. Each test has its own users (ids 9xx) and house (97x) so others' rows don't count.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowRoomScreensTest {

    /**
     * One hour in milliseconds; booking times are epoch milliseconds, so offsets such as now + DAY
     * are built from these.
     */
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;

    /** The tab types of LookHouseTabFragment's pages: a renter's viewings, an agent's grab list and viewings. */
    private static final int RENTER = 1;
    /**
     * Each value is compared with the "from" argument of a LookHouseTabFragment to pick the right
     * pager page.
     */
    private static final int AGENT_GRAB = 2;
    private static final int AGENT_VIEWINGS = 3;

    /**
     * The same Store instance the LocalBackend server answers from, so rows added here are what
     * the screens load.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Callbacks are registered before each test so the IM-driven flows below have their
        // listeners in place.
        store = LocalBackend.server().store;
        IMManager.registerCallbacks();
    }

    // ---------------------------------------------------------------- data

    private JsonObject user(String userId, String role, String name) {
        // Writes are done holding the store's lock so they don't interleave with other code that
        // locks on it; a user id already present returns its existing row unchanged, so repeated
        // calls are harmless.
        synchronized (store) {
            JsonObject user = store.find("users", "userId", userId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", userId);
                user.addProperty("token", "showroom-test-token-" + userId);
                user.addProperty("userRole", role);
                user.addProperty("userName", name);
                user.addProperty("userCompany", "测试房产");
                // The phone is "137000" followed by the user id, e.g. "137000901", keeping phones
                // distinct per test user.
                user.addProperty("phone", "137000" + userId);
                user.addProperty("cityId", "110100000000");
                store.table("users").add(user);
            }
            return user;
        }
    }

    /** A house of its own (id), in a village of its own. */
    private void house(String id) {
        // Does nothing if the house id exists; otherwise it adds a village and a house sharing
        // that id, with the house pointing at the village through villageId.
        synchronized (store) {
            if (store.find("houses", "id", id) == null) {
                JsonObject village = new JsonObject();
                village.addProperty("id", id);
                village.addProperty("name", "看房花园" + id);
                store.table("villages").add(village);
                JsonObject house = new JsonObject();
                house.addProperty("id", id);
                house.addProperty("title", "看房花园" + id + "号");
                house.addProperty("rentalModeName", "整租");
                house.addProperty("houseTypeName", "1室1厅");
                house.addProperty("acreage", "50");
                house.addProperty("showPrice", "4200");
                house.addProperty("villageId", id);
                house.addProperty("tradeId", "9901");
                house.addProperty("status", "1");
                house.addProperty("image", "http://127.0.0.1/h" + id + ".jpg");
                store.table("houses").add(house);
            }
        }
    }

    /**
     * Links an agent to a house in brokerHouses; the grab tests make this link before expecting
     * the agent to see requests for that house.
     */
    private void claim(String brokerId, String houseId) {
        synchronized (store) {
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId("brokerHouses", "id"));
            row.addProperty("brokerId", brokerId);
            row.addProperty("houseId", houseId);
            store.table("brokerHouses").add(row);
        }
    }

    /**
     * A booking runs two hours from begin, e.g. begin = now + DAY gives endDatetime = now + DAY +
     * 7,200,000. A null brokerId leaves the field out entirely, which the grab tests use for a
     * request no agent holds yet.
     */
    private JsonObject booking(String houseId, String personId, String brokerId, String state, long begin) {
        synchronized (store) {
            long id = store.nextId("bespeaks", "id");
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(id));
            row.addProperty("bespeakNo", "T" + id);
            row.addProperty("houseId", houseId);
            row.addProperty("tradeId", "9901");
            row.addProperty("personId", personId);
            if (brokerId != null) {
                row.addProperty("brokerId", brokerId);
            }
            row.addProperty("state", state);
            row.addProperty("beginDatetime", String.valueOf(begin));
            row.addProperty("endDatetime", String.valueOf(begin + 2 * HOUR));
            row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table("bespeaks").add(row);
            return row;
        }
    }

    /**
     * Sets only the client-side cache, with id, token and role copied from the store row; the
     * token must match the row's for server calls to be accepted as this user.
     */
    private void login(JsonObject user) {
        UserInfo info = new UserInfo();
        info.setUserId(Store.str(user, "userId"));
        info.setToken(Store.str(user, "token"));
        info.setUserRole(Store.str(user, "userRole"));
        info.setLogin(true);
        UserCache.setUser(info);
    }

    // ---------------------------------------------------------------- screen helpers

    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, advancing the main looper 50 ms per round and sleeping 10
        // ms so background threads can progress. The final assert reports what was awaited if the
        // deadline passed first.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The look-house tab in a plain activity, as MainActivity adds it. */
    private LookHouseFragment lookHouseTab() {
        // Attached with commitNow and followed by a looper idle, so the tab's view and child pages
        // exist on return.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LookHouseFragment fragment = new LookHouseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static RefreshState refreshing(View list) {
        // Climbs from the list to its nearest SmartRefreshLayout ancestor; the list must sit
        // inside one, or the climb runs off the top of the tree and fails.
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) {
            v = (View) v.getParent();
        }
        return ((SmartRefreshLayout) v).getState();
    }

    /** The list of the page at this index of the pager, whose tab type is given. */
    private static RecyclerView page(LookHouseFragment tab, int index, int tabType) throws InterruptedException {
        ViewPager pager = tab.getView().findViewById(R.id.lookHousePager);
        // Switches without animation, but the page's fragment and view may still be created later,
        // so it is found by polling.
        pager.setCurrentItem(index, false);
        // A one-slot array lets the lambda hand the found fragment out, since locals it captures
        // must be effectively final.
        LookHouseTabFragment[] found = new LookHouseTabFragment[1];
        until("the page of tab type " + tabType, () -> {
            for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                // A page counts only once its view exists, and it is matched by its "from"
                // argument rather than by position, since the index alone does not tell which tab
                // type is there.
                if (f instanceof LookHouseTabFragment && f.getView() != null && f.getArguments().getInt("from") == tabType) {
                    found[0] = (LookHouseTabFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0].getView().findViewById(R.id.recycler);
    }

    private static String tabTitle(LookHouseFragment tab, int index) {
        // Tab titles carry a count, e.g. "看房 (1)", so the title is read as text.
        TabLayout tabs = tab.getView().findViewById(R.id.lookHouseTabs);
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    /** The card at this position, once the screen's own layout pass has placed it. */
    private static View card(RecyclerView list, int position) throws InterruptedException {
        // The view holder appears only after a layout pass, which the polling loop's looper
        // advance lets happen.
        until("card " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Button button(Activity activity, String text) {
        // Searches only the direct children of the content view's first child; a button nested
        // deeper is not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && text.contentEquals(((Button) root.getChildAt(i)).getText())) {
                return (Button) root.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    // ---------------------------------------------------------------- jobs

    /** A renter's look-house tab shows the upcoming viewing with its agent. */
    @Test
    public void aRentersTabShowsTheUpcomingViewing() throws Exception {
        JsonObject tenant = user("901", "10003", "租客901");
        user("902", "10002", "经纪人902");
        house("971");
        // State "2" with broker 902 and a start one day ahead: a confirmed upcoming viewing for
        // tenant 901.
        booking("971", "901", "902", "2", System.currentTimeMillis() + DAY);
        login(tenant);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView list = page(tab, 0, RENTER);
        until("the viewing is listed", () -> list.getAdapter().getItemCount() == 1);

        View card = card(list, 0);
        // The title joins the house's rentalModeName and title with "·", and the second line joins
        // the agent's userName and userCompany with "-".
        assertEquals("整租·看房花园971号", ((TextView) card.findViewById(R.id.appointmentTitle)).getText().toString());
        assertEquals("经纪人902-测试房产", ((TextView) card.findViewById(R.id.appointmentId)).getText().toString());
        assertEquals("看房 (1)", tabTitle(tab, 0));
    }

    /** An agent grabs a request; it leaves the grab list and is among the agent's viewings. */
    @Test
    public void anAgentGrabsARequestAndItBecomesAViewing() throws Exception {
        user("903", "10003", "租客903");
        JsonObject agent = user("904", "10002", "经纪人904");
        house("972");
        // Without this claim agent 904 would have no tie to house 972, and the request would not
        // be expected in the grab list.
        claim("904", "972");
        // State "1" with no broker: an open request the agent can grab.
        JsonObject request = booking("972", "903", null, "1", System.currentTimeMillis() + DAY);
        login(agent);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView grab = page(tab, 0, AGENT_GRAB);
        until("the request is listed", () -> grab.getAdapter().getItemCount() == 1);
        // the viewings page has done its first load (a refresh asked for during a running one is dropped)
        RecyclerView viewings = page(tab, 1, AGENT_VIEWINGS);
        // The grab must come after this first load finishes, or the refresh it triggers on the
        // viewings page would be dropped.
        until("the viewings loaded", () -> refreshing(viewings) == RefreshState.None);
        ((ViewPager) tab.getView().findViewById(R.id.lookHousePager)).setCurrentItem(0, false);
        // Returns to the grab page so its card is laid out and can be clicked.
        card(grab, 0).findViewById(R.id.item_house_grab_grab_ll).performClick();

        // Reads the very row object held in the store, so a change the server makes to that row in
        // place is seen here.
        until("the server gave it to the agent", () -> "2".equals(Store.str(request, "state")) && "904".equals(Store.str(request, "brokerId")));
        until("it left the grab list", () -> grab.getAdapter().getItemCount() == 0);
        page(tab, 1, AGENT_VIEWINGS);
        // The viewings list is the one found earlier; only its content is expected to change after
        // the grab.
        until("it is among the viewings", () -> viewings.getAdapter().getItemCount() == 1);
        assertEquals("带看 (1)", tabTitle(tab, 1));
    }

    /** Ignoring a request hides it from the agent's grab list, also on the server. */
    @Test
    public void ignoringARequestHidesIt() throws Exception {
        user("905", "10003", "租客905");
        JsonObject agent = user("906", "10002", "经纪人906");
        house("973");
        claim("906", "973");
        JsonObject request = booking("973", "905", null, "1", System.currentTimeMillis() + DAY);
        login(agent);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView grab = page(tab, 0, AGENT_GRAB);
        until("the request is listed", () -> grab.getAdapter().getItemCount() == 1);
        card(grab, 0).findViewById(R.id.item_house_grab_ignore_ll).performClick();

        // The ignore is stored as its own bespeakIgnores row keyed by agent and booking id,
        // separate from the booking.
        until("the server holds the ignore", () -> !store.where("bespeakIgnores",
                r -> "906".equals(Store.str(r, "brokerId")) && Store.str(request, "id").equals(Store.str(r, "bespeakId"))).isEmpty());
        until("it left the list", () -> grab.getAdapter().getItemCount() == 0);
        // Ignoring leaves the booking itself open in state "1"; it is hidden only for this agent.
        assertEquals("1", Store.str(request, "state"));
    }

    /** A renter's video viewing outside its window is refused, naming the renter's minutes (config 10004, else 60). */
    @Test
    public void aVideoViewingOutsideItsWindowIsRefused() throws Exception {
        JsonObject tenant = user("907", "10003", "租客907");
        user("908", "10002", "经纪人908");
        house("974");
        // Starting three days ahead puts the viewing well outside any window of minutes around its
        // start.
        JsonObject viewing = booking("974", "907", "908", "2", System.currentTimeMillis() + 3 * DAY);
        login(tenant);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView list = page(tab, 0, RENTER);
        until("the viewing is listed", () -> list.getAdapter().getItemCount() == 1);
        card(list, 0).findViewById(R.id.item_house_showroom_video_ll).performClick();
        // Idles so the toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未到预约时间，无法开启视频，您可在预约时间段前后60分钟内开启视频", ShadowToast.getTextOfLatestToast());
        // No channel was stored on the booking, so the refusal happened before any server call.
        assertNull(Store.str(viewing, "videoChannelId"));
    }

    /** Within the renter's window (not the agent's 15 minutes) the video call starts, the server records its channel, and after it the notebook opens. */
    @Test
    public void aVideoViewingWithinItsWindowStarts() throws Exception {
        JsonObject tenant = user("909", "10003", "租客909");
        user("910", "10002", "经纪人910");
        house("975");
        // Starts 30 minutes from now: 30 is within 60 but beyond 15, so only the renter's window
        // admits it.
        JsonObject viewing = booking("975", "909", "910", "2", System.currentTimeMillis() + 30 * 60_000L);
        login(tenant);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView list = page(tab, 0, RENTER);
        until("the viewing is listed", () -> list.getAdapter().getItemCount() == 1);
        card(list, 0).findViewById(R.id.item_house_showroom_video_ll).performClick();

        // The server writing videoChannelId onto the booking row is the sign the call was set up.
        until("the server recorded the call", () -> Store.str(viewing, "videoChannelId") != null);

        // the call ends: the renter is taken to the booking's notebook
        AVChatKit.hangUp(tab.getActivity());
        // After hang-up the notebook screen receives the booking's id as its "id" extra.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(NoteBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Store.str(viewing, "id"), next.getStringExtra("id"));
    }

    /** Calling an agent who blocked the renter is refused. */
    @Test
    public void aPhoneCallToABlockingAgentIsRefused() throws Exception {
        JsonObject tenant = user("911", "10003", "租客911");
        user("912", "10002", "经纪人912");
        house("976");
        booking("976", "911", "912", "2", System.currentTimeMillis() + DAY);
        // Agent 912 blocks tenant 911 through a blacklist row naming owner and target.
        synchronized (store) {
            JsonObject block = new JsonObject();
            block.addProperty("id", store.nextId("blacklist", "id"));
            block.addProperty("ownerId", "912");
            block.addProperty("targetUserId", "911");
            store.table("blacklist").add(block);
        }
        login(tenant);

        LookHouseFragment tab = lookHouseTab();
        RecyclerView list = page(tab, 0, RENTER);
        until("the viewing is listed", () -> list.getAdapter().getItemCount() == 1);
        card(list, 0).findViewById(R.id.item_house_showroom_phone_ll).performClick();

        // Polled because the block is checked by a server round trip before the toast appears.
        until("the call is refused", () -> "你已被对方拉黑，不能拨打电话".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The messages tab lists the IM conversations, the tab badge counts the unread, a row opens the chat. */
    @Test
    public void theMessagesTabListsConversationsWithTheUnreadBadge() throws Exception {
        JsonObject tenant = user("913", "10003", "租客913");
        user("914", "10002", "经纪人914");
        user("915", "10002", "经纪人915");
        login(tenant);
        // The IM session is logged in as 913 so the messages received next are delivered to this
        // user.
        NimStandIn.INSTANCE.login(new LoginInfo("913", Store.str(tenant, "token")));
        shadowOf(Looper.getMainLooper()).idle();
        NimStandIn.INSTANCE.receiveMessage("914", "房子还在吗");
        NimStandIn.INSTANCE.receiveMessage("914", "可以视频看房");
        // Two messages from 914 and one from 915 give two conversations and three unread in total.
        NimStandIn.INSTANCE.receiveMessage("915", "您好");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_message);
        RecyclerView list = main.findViewById(R.id.messageRecentRv);
        until("two conversations", () -> list.getAdapter().getItemCount() == 2);
        View latest = card(list, 0);
        // The conversation whose message came last, from 915, is expected at the top, with the
        // account id shown as its name.
        assertEquals("915", ((TextView) latest.findViewById(R.id.recentName)).getText().toString());
        assertEquals("可以视频看房", ((TextView) card(list, 1).findViewById(R.id.recentContent)).getText().toString());
        // Row 1 belongs to 914, showing its last message and its own unread count of 2.
        assertEquals("2", ((TextView) card(list, 1).findViewById(R.id.recentUnread)).getText().toString());
        ViewGroup messageTab = main.findViewById(R.id.navigation_message);
        QBadgeView badge = null;
        // The badge is a child of the navigation item's view; if several were present, the last
        // one found is kept.
        for (int i = 0; i < messageTab.getChildCount(); i++) {
            if (messageTab.getChildAt(i) instanceof QBadgeView) {
                badge = (QBadgeView) messageTab.getChildAt(i);
            }
        }
        assertNotNull(badge);
        // The tab badge totals all unread messages: 2 from 914 plus 1 from 915.
        assertEquals(3, badge.getBadgeNumber());

        card(list, 1).performClick();
        until("the chat opens", () -> {
            // Peeks without consuming the intent, so a match can still be read by
            // getNextStartedActivity below.
            Intent next = shadowOf(main).peekNextStartedActivity();
            // skip what the main screen started before (e.g. its permission request, an intent without component)
            while (next != null && (next.getComponent() == null || !P2PMessageActivity.class.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(main).getNextStartedActivity();
                next = shadowOf(main).peekNextStartedActivity();
            }
            return next != null;
        });
        // The chat opened is the one for 914, the conversation in row 1.
        assertEquals("914", shadowOf(main).getNextStartedActivity().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    /** The system messages list the notices to everyone and to the user. */
    @Test
    public void systemMessagesAreListed() throws Exception {
        JsonObject tenant = user("916", "10003", "租客916");
        synchronized (store) {
            JsonObject mine = new JsonObject();
            // A notice addressed to user 916 only; the count check below expects at least two more
            // rows besides it, from the server's notices to everyone.
            mine.addProperty("id", store.nextId("sysMessages", "id"));
            mine.addProperty("userId", "916");
            mine.addProperty("title", "预约已接单");
            mine.addProperty("content", "您的预约已有经纪人接单");
            mine.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table("sysMessages").add(mine);
        }
        login(tenant);

        SysMessageActivity screen = Robolectric.buildActivity(SysMessageActivity.class,
                SysMessageActivity.Companion.getSysMessageActivityIntent(RuntimeEnvironment.getApplication(), "916")).setup().get();
        RecyclerView list = screen.findViewById(R.id.sysMessageListRv);
        until("the messages are listed", () -> list.getAdapter().getItemCount() >= 3);
        // The user's own notice is expected at the top of the list.
        assertEquals("预约已接单", ((TextView) card(list, 0).findViewById(R.id.sysMessageTitle)).getText().toString());
    }

    /** The order records show the bookings between the user and the chat partner. */
    @Test
    public void orderRecordsShowThePartnersBookings() throws Exception {
        JsonObject agent = user("917", "10002", "经纪人917");
        user("918", "10003", "租客918");
        user("919", "10003", "租客919");
        house("977");
        // Two bookings for agent 917: a past one with tenant 918 in state "3" and an upcoming one
        // with tenant 919.
        booking("977", "918", "917", "3", System.currentTimeMillis() - DAY);
        booking("977", "919", "917", "2", System.currentTimeMillis() + DAY);
        login(agent);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // The "userId" extra names the chat partner; only bookings with 918 should be listed, so
        // the count is 1, not 2.
        intent.putExtra("userId", "918");
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.orderListRv);
        until("the partner's booking is listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("客户：租客918", ((TextView) card(list, 0).findViewById(R.id.appointmentId)).getText().toString());

        // a pull to refresh lists it once
        ((SmartRefreshLayout) screen.findViewById(R.id.smartRefresh)).autoRefresh();
        // Waits for the refresh to finish before counting, so a doubled list would show up as 2.
        until("refreshed", () -> refreshing(list) == RefreshState.None);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Blocking the chat partner from the chat is stored on the server. */
    @Test
    public void aBlockFromTheChatIsStored() throws Exception {
        JsonObject tenant = user("920", "10003", "租客920");
        user("923", "10002", "经纪人923");
        login(tenant);
        // The cached account is set to the partner's id before the chat opens, alongside the
        // EXTRA_ACCOUNT passed below.
        com.quanoto.bbzf.Utils.DataCacheUtils.getInstance().setAccount("923");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "923");
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // The block button is found by its label among the chat screen's direct children.
        button(chat, "拉黑").performClick();

        // The block stores a blacklist row with the renter as owner and the chat partner as
        // target.
        until("the block is stored", () -> !store.where("blacklist",
                r -> "920".equals(Store.str(r, "ownerId")) && "923".equals(Store.str(r, "targetUserId"))).isEmpty());
    }

    /** A kick-out from the IM service logs the user out, the mine tab shows a guest, and its dialog leads to the login screen. */
    @Test
    public void aKickOutLogsTheUserOut() throws Exception {
        JsonObject tenant = user("924", "10003", "租客924");
        login(tenant);
        MineFragment mine = new MineFragment();
        // The mine tab is attached while logged in, and stays attached to show the change after
        // the kick-out.
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, mine).commitNow();
        // Logged in at the start, so the login prompt is hidden.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        NimStandIn.INSTANCE.login(new LoginInfo("924", Store.str(tenant, "token")));
        shadowOf(Looper.getMainLooper()).idle();
        // The online-status observer must be registered before the status change, or the kick-out
        // would go unnoticed.
        IMManager.registerOnlineStatusObserver(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class);
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, "2");
        // A chat screen is open when the kick-out arrives.
        Robolectric.buildActivity(P2PMessageActivity.class, intent).setup();

        // Pushes the kick-out status through the IM layer as the service would deliver it.
        NimStandIn.INSTANCE.setOnlineStatus(StatusCode.KICKOUT);

        // Polled because the logout runs asynchronously after the status change.
        until("the user is logged out", () -> !BibiApp.getInstance().isLoginIn());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's confirm action sits on the view with id cancel_btn, whose label is checked
        // before clicking.
        TextView relogin = dialog.findViewById(R.id.cancel_btn);
        assertEquals("确定", relogin.getText().toString());
        relogin.performClick();
        // The login screen is started from the application context, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
