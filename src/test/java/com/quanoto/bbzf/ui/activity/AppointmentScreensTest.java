/*
 * Robolectric tests of the booking screens, run against the in-process server. Each test builds a
 * screen, acts on it, then waits with until() for the store or the screen to change. setUp adds
 * tenant 951 and agent 952 once. Each test logs one of them into UserCache with login() and adds
 * its own booking through booking(), then finds that booking by id among the seeded ones. The tab
 * tests instead count the seeded bookings of users 1 and 2 with a filter per tab, capped at ten,
 * and expect each list to show that many. Rows are found by tapping each visible row and reading
 * the booking id of the detail screen it starts.
 */
package com.quanoto.bbzf.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoto.app.bbzf.view.CommonTitleView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.mvp.model.bean.BespaekBean;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.utils.SysConfigManager;
import com.quanoto.bbzf.utils.TimeRangeUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appointment screens against the replacement server: the status tabs of a tenant and an
 * agent, the detail, changing the time, re-booking, cancelling with a reason (tenant and agent),
 * reporting, rating the agent, the house notebook and all agents of a house.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentScreensTest {

    // (not 921/922: those are ShowRoomScreensTest's users, in the other roles)
    private static final String TENANT = "951";
    private static final String AGENT = "952";
    /** Far ahead, so the booking stays waiting and does not expire. */
    private static final long FUTURE = 1893456000000L;

    /**
     * The server's store: rows added here are the ones the screens' requests read, and the
     * server's changes show up in them.
     */
    private Store store;

    /**
     * Under the store's lock, adds the tenant and the agent. user() skips an id already present,
     * so later tests reuse the same rows.
     */
    @Before
    public void setUp() throws Exception {
        store = LocalBackend.server().store;
        synchronized (store) {
            user(TENANT, "10003", "测试租客", null);
            user(AGENT, "10002", "测试经纪人", "测试经纪公司");
        }
    }

    // a tenant's appointments by status (the seeded bookings of user 1)
    @Test
    public void eachTenantTabListsTheBookingsInItsState() throws Exception {
        // Seeded user 1 logs in with its seeded token.
        login("1", "10003", "demo-tenant-token");
        // Each entry lists field/value pairs a booking must match to count in that tab. The first
        // entry is empty and matches every booking of the user. State 3 is split three ways by
        // isRecord and isComment.
        String[][] tabs = {{}, {"state", "1"}, {"state", "2"}, {"state", "3", "isRecord", "1"},
                {"state", "3", "isComment", "1", "isRecord", "2"}, {"state", "3", "isComment", "2", "isRecord", "2"},
                {"state", "4"}, {"state", "6"}};
        checkTabs("1", "personId", tabs);
    }

    // an agent's appointments by status (the seeded bookings accepted by user 2)
    @Test
    public void eachAgentTabListsTheBookingsInItsState() throws Exception {
        login("2", "10002", "demo-agent-token");
        // Agent tabs: all bookings, state 2, state 3 split by isPingji, state 4 and state 6.
        String[][] tabs = {{}, {"state", "2"}, {"state", "3", "isPingji", "1"}, {"state", "3", "isPingji", "2"},
                {"state", "4"}, {"state", "6"}};
        checkTabs("2", "brokerId", tabs);
    }

    // the detail shows the booking
    @Test
    public void theDetailShowsTheBooking() throws Exception {
        login(TENANT, "10003", null);
        // A state 2 booking accepted by agent 952. The header, the number "T"+id, "name-company",
        // "rental type·title" and the cancel button all come from the rows built here.
        JsonObject b = booking("2", AGENT);
        ReservationDetailActivity activity = detail(b);

        assertEquals("等待视频看房", text(activity, R.id.appointmentDetailType));
        assertEquals("预约单编号 : " + Store.str(b, "bespeakNo"), text(activity, R.id.appointmentDetailId));
        assertEquals("接单人 : 测试经纪人-测试经纪公司", text(activity, R.id.appointmentDetailName));
        assertEquals("整租·测试公寓", text(activity, R.id.appointmentDetailTitle));
        assertEquals("取消预约", text(activity, R.id.appointmentDetailBtn1));
    }

    // change the time of a waiting booking from the list
    @Test
    public void aTimeChangeMovesTheBookingOnTheServerAndInTheList() throws Exception {
        login(TENANT, "10003", null);
        // A waiting booking in state 1 with no agent yet.
        JsonObject b = booking("1", null);
        // the booking settings come from the server, loaded by CommonHelper.initCommon (run by the main screen)
        CommonHelper.initCommon();
        // The time picker needs the time configuration, so the list is opened only after the
        // configuration is loaded.
        until(() -> SysConfigManager.Companion.getInstance().getTimeConfig() != null);
        // Tab 1 holds state 1 bookings in the tenant filters above.
        ReservationActivity activity = tabs(1);
        View row = rowOf(activity, Store.str(b, "id"));
        assertEquals("修改预约", ((TextView) row.findViewById(R.id.appointmentBtn1)).getText().toString());

        row.findViewById(R.id.appointmentBtn1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class).get(0)).setValue(1);
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();

        String tomorrow = TimeRangeUtils.INSTANCE.getDayCode(1);
        // The server stores the new day as getDayCode(1) and the slot 09:00-11:00.
        until(() -> tomorrow.equals(Store.str(b, "bespeakDate")));
        assertEquals("09:00-11:00", Store.str(b, "bespeakTime"));
        String shown = TimeRangeUtils.INSTANCE.getDayByOffset(1) + " 09:00-11:00";
        // The row is looked up again on each round because the list reloads. Its time text must
        // end with the day from getDayByOffset(1) followed by the slot.
        until(() -> {
            View moved = row(activity, Store.str(b, "id"));
            return moved != null && ((TextView) moved.findViewById(R.id.appointmentTime)).getText().toString().endsWith(shown);
        });
    }

    // book again after a cancellation
    @Test
    public void aCancelledBookingOffersToBookTheHouseAgain() throws Exception {
        login(TENANT, "10003", null);
        JsonObject b = booking("4", AGENT);
        // Tab 6 holds state 4 bookings in the tenant filters, so it lists this cancelled booking.
        ReservationActivity activity = tabs(6);
        View row = rowOf(activity, Store.str(b, "id"));
        assertEquals("重新预约", ((TextView) row.findViewById(R.id.appointmentBtn1)).getText().toString());

        // Re-booking starts the house detail for the booking's house, with the house id in the
        // "id" extra.
        row.findViewById(R.id.appointmentBtn1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Store.str(b, "houseId"), next.getStringExtra("id"));
    }

    // a tenant cancels from the list with a reason; none chosen is refused
    @Test
    public void aTenantCancelsWithAReasonAndNoneChosenIsRefused() throws Exception {
        login(TENANT, "10003", null);
        JsonObject b = booking("2", AGENT);
        // Tab 2 holds state 2 bookings.
        ReservationActivity activity = tabs(2);
        View row = rowOf(activity, Store.str(b, "id"));
        assertEquals("取消预约", ((TextView) row.findViewById(R.id.appointmentBtn1)).getText().toString());
        row.findViewById(R.id.appointmentBtn1).performClick();
        // Confirming the dialog starts the reason screen. That screen is built from the started
        // intent, so it gets the same extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationInputActivity.class.getName(), next.getComponent().getClassName());
        InformationInputActivity input = Robolectric.buildActivity(InformationInputActivity.class, next).setup().get();
        LinearLayout reasons = input.findViewById(R.id.ll_select);
        // The three reasons load from the server before the screen can be used.
        until(() -> reasons.getChildCount() == 3);

        // Saving with no reason picked shows the toast and leaves the booking in state 2.
        input.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择取消预约理由", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Store.str(b, "state"));

        // Picking the second reason and saving sets state 4, stores the reason text as
        // cancelRemark and the tenant as cancelledBy.
        reasons.getChildAt(1).performClick();
        input.findViewById(R.id.tv_save).performClick();

        until(() -> "4".equals(Store.str(b, "state")));
        assertEquals("已租到房", Store.str(b, "cancelRemark"));
        assertEquals(TENANT, Store.str(b, "cancelledBy"));
        until(input::isFinishing);
        // the list of the tab reloads and the booking leaves it
        int waiting = Math.min(10, store.where("bespeaks", x -> TENANT.equals(Store.str(x, "personId")) && "2".equals(Store.str(x, "state"))).size());
        until(() -> list(activity).getAdapter().getItemCount() == waiting && row(activity, Store.str(b, "id")) == null);
    }

    // an agent cancels an accepted booking with a reason
    @Test
    public void anAgentCancelsAnAcceptedBookingWithAReason() throws Exception {
        login(AGENT, "10002", null);
        JsonObject b = booking("2", AGENT);
        // The same cancel flow, started by agent 952 from the detail screen. The first reason,
        // 临时有事, is stored.
        InformationInputActivity input = cancelFromDetail(b);

        ((LinearLayout) input.findViewById(R.id.ll_select)).getChildAt(0).performClick();
        input.findViewById(R.id.tv_save).performClick();

        until(() -> "4".equals(Store.str(b, "state")));
        assertEquals("临时有事", Store.str(b, "cancelRemark"));
        assertEquals(AGENT, Store.str(b, "cancelledBy"));
    }

    @Test
    public void onAViewedBookingTheAgentsMessageButtonOpensTheChat() throws Exception {
        login(AGENT, "10002", null);
        JsonObject b = booking("3", AGENT);
        // Booking in state 3, opened with "from" 0. The second tag reads start_message, and
        // tapping it starts P2PMessageActivity without changing the booking's state.
        Intent intent = new Intent().putExtra("id", Store.str(b, "id")).putExtra("tradeId", "1").putExtra("from", 0);
        ReservationDetailActivity activity = Robolectric.buildActivity(ReservationDetailActivity.class, intent).setup().get();
        until(() -> !text(activity, R.id.appointmentDetailId).isEmpty());
        assertEquals(activity.getString(R.string.start_message), text(activity, R.id.tv_tag2));

        activity.findViewById(R.id.item_house_grab_grab_ll).performClick();
        until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && P2PMessageActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("3", Store.str(b, "state"));
    }

    // report a user of a booking
    @Test
    public void aReportIsStored() throws Exception {
        login(TENANT, "10003", null);
        JsonObject b = booking("3", AGENT);
        // The tenant reports agent 952 with source "2". Reasons 0 and 2 are both picked and stored
        // as one reason text, next to the typed content.
        Intent intent = new Intent().putExtra("type", 0).putExtra("bespeakId", Store.str(b, "id"))
                .putExtra("userId", AGENT).putExtra("reportSource", "2");
        InformationInputActivity input = Robolectric.buildActivity(InformationInputActivity.class, intent).setup().get();
        LinearLayout reasons = input.findViewById(R.id.ll_select);
        until(() -> reasons.getChildCount() == 3);

        reasons.getChildAt(0).performClick();
        reasons.getChildAt(2).performClick();
        ((EditText) find(input.findViewById(R.id.lev_edit), EditText.class).get(0)).setText("房子和照片不一样");
        input.findViewById(R.id.tv_save).performClick();

        until(() -> !reports(Store.str(b, "id")).isEmpty());
        JsonObject report = reports(Store.str(b, "id")).get(0);
        assertEquals(TENANT, Store.str(report, "reporterId"));
        assertEquals(AGENT, Store.str(report, "targetUserId"));
        assertEquals("虚假房源骚扰信息", Store.str(report, "reason"));
        assertEquals("房子和照片不一样", Store.str(report, "content"));
        assertEquals("2", Store.str(report, "source"));
    }

    // rate the agent, then read the rating
    // (a screen tall enough for all four indicator rows: on the default 470dp one only three are laid out)
    @Test
    @Config(qualifiers = "h1000dp")
    public void aRatingIsStoredAndThenShownReadOnly() throws Exception {
        login(TENANT, "10003", null);
        // Booking in state 3 with isComment 1. Rating it sets isComment to 2.
        JsonObject b = booking("3", AGENT, "isComment", "1", "isRecord", "2");
        ReservationCommentActivity rate = comment(b, false);
        RecyclerView scores = rate.findViewById(R.id.rv_score);
        until(() -> scores.getChildCount() == 4);
        // stars 1-5 for the score indicators, the first tag for the tag indicators
        for (int i = 0; i < 4; i++) {
            ViewGroup options = scores.getChildAt(i).findViewById(R.id.ll_comment_options);
            // A row of five options is a score row: its fourth star (index 3) is clicked, giving
            // score 4. Any other row is a tag row and gets its first tag. The looper is idled
            // after each click so the choice is applied before the next row.
            options.getChildAt(options.getChildCount() == 5 ? 3 : 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        rate.findViewById(R.id.showroom_evaluation_commit).performClick();

        // One evaluates row is stored per indicator, four here. Indicator 10001 must hold "4" and
        // indicator 10004 the tag 准时.
        until(() -> "2".equals(Store.str(b, "isComment")));
        List<JsonObject> given = store.where("evaluates", e -> Store.str(b, "id").equals(Store.str(e, "bespeakId")));
        assertEquals(4, given.size());
        assertTrue(given.stream().anyMatch(e -> "10001".equals(Store.str(e, "commentContentId")) && "4".equals(Store.str(e, "commentContentText"))));
        assertTrue(given.stream().anyMatch(e -> "10004".equals(Store.str(e, "commentContentId")) && "准时".equals(Store.str(e, "commentContentText"))));

        // Read-only reopen: the first row's fourth star is selected but disabled, and commit is
        // hidden.
        ReservationCommentActivity read = comment(b, true);
        RecyclerView shown = read.findViewById(R.id.rv_score);
        until(() -> shown.getChildCount() == 4 && ((ViewGroup) shown.getChildAt(0).findViewById(R.id.ll_comment_options)).getChildAt(3).isSelected());
        View fourStars = ((ViewGroup) shown.getChildAt(0).findViewById(R.id.ll_comment_options)).getChildAt(3);
        assertFalse(fourStars.isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.showroom_evaluation_commit).getVisibility());
    }

    // the house notebook is saved and reopened with its values
    @Test
    public void aNotebookIsSavedAndReopenedWithItsValues() throws Exception {
        login(TENANT, "10003", null);
        // Booking with isRecord 1. Saving the notebook sets it to 2 and closes the screen.
        JsonObject b = booking("3", AGENT, "isComment", "2", "isRecord", "1");
        NoteBookDetailActivity note = notebook(b);
        ((EditText) note.findViewById(R.id.et_house_name)).setText("阳光小区");
        ((EditText) note.findViewById(R.id.et_price)).setText("5000");
        ((EditText) note.findViewById(R.id.et_area)).setText("60");
        ((TextView) note.findViewById(R.id.tv_orientation)).setText("南北");
        ((TextView) note.findViewById(R.id.tv_floor)).setText("5/20");
        ((EditText) note.findViewById(R.id.et_remark)).setText("采光好");
        ((CommonTitleView) note.findViewById(R.id.titleView)).getRightTextView().performClick();

        until(() -> "2".equals(Store.str(b, "isRecord")));
        until(note::isFinishing);

        // The values shown on reopening come back from the server, not from the closed screen.
        NoteBookDetailActivity again = notebook(b);
        until(() -> "阳光小区".equals(text(again, R.id.et_house_name)));
        assertEquals("5000", text(again, R.id.et_price));
        assertEquals("60", text(again, R.id.et_area));
        assertEquals("南北", text(again, R.id.tv_orientation));
        assertEquals("5/20", text(again, R.id.tv_floor));
        assertEquals("采光好", text(again, R.id.et_remark));
        // The counter reads 3/200字 because the remark 采光好 has three characters.
        assertEquals("3/200字", text(again, R.id.tv_remark_count));
    }

    // every agent offering the same house
    @Test
    public void theAllAgentsListShowsTheAgentsOfTheHouse() throws Exception {
        login(TENANT, "10003", null);
        // Two agents each claim house 941 at 4800 in brokerHouses. nextId is read inside the lock
        // before each add, so the two ids differ.
        synchronized (store) {
            user("931", "10002", "经纪人甲", "甲公司");
            user("932", "10002", "经纪人乙", "乙公司");
            for (String broker : new String[]{"931", "932"}) {
                JsonObject claim = new JsonObject();
                claim.addProperty("id", store.nextId("brokerHouses", "id"));
                claim.addProperty("brokerId", broker);
                claim.addProperty("houseId", "941");
                claim.addProperty("brokerPrice", "4800");
                store.table("brokerHouses").add(claim);
            }
        }
        AllAgentActivity activity = Robolectric.buildActivity(AllAgentActivity.class,
                new Intent().putExtra("houseId", "941")).setup().get();
        RecyclerView agents = activity.findViewById(R.id.rv_all_agent);
        // Both agents must be listed, each as "name - company" with 4800元/月, in any order.
        until(() -> agents.getChildCount() == 2);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            titles.add(((TextView) agents.getChildAt(i).findViewById(R.id.allAgentTitle)).getText().toString());
            assertEquals("4800元/月", ((TextView) agents.getChildAt(i).findViewById(R.id.allAgentMoney)).getText().toString());
        }
        assertTrue(titles.contains("经纪人甲 - 甲公司"));
        assertTrue(titles.contains("经纪人乙 - 乙公司"));
    }

    // --- helpers

    private void checkTabs(String userId, String who, String[][] tabs) throws Exception {
        // Opened on tab 0, then switched tab by tab on the same activity.
        ReservationActivity activity = tabs(0);
        for (int tab = 0; tab < tabs.length; tab++) {
            String[] filter = tabs[tab];
            ((ViewPager) activity.findViewById(R.id.viewPagerMain)).setCurrentItem(tab, false);
            // the first tab has read (and so expired) every booking of the user
            int expected = Math.min(10, store.where("bespeaks", b -> {
                if (!userId.equals(Store.str(b, who))) {
                    return false;
                }
                for (int i = 0; i < filter.length; i += 2) {
                    if (!filter[i + 1].equals(Store.str(b, filter[i]))) {
                        return false;
                    }
                }
                return true;
            }).size());
            // Every tab needs a seeded booking except the last agent tab: six tabs, tab 5, state
            // 6, which may be empty.
            assertTrue("seeded bookings for tab " + tab, expected > 0 || tabs.length == 6 && tab == 5);
            until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == expected);
        }
        // each seeded booking is of a house the server has (its detail opens from the list), and a rated one has its grade
        for (JsonObject b : store.where("bespeaks", b -> userId.equals(Store.str(b, who)))) {
            // For each booking: its house exists, isPingji is 2 exactly when bespeakType is set,
            // and userType equals bespeakType. The booking id is the failure message.
            assertNotNull(Store.str(b, "id"), store.find("houses", "id", Store.str(b, "houseId")));
            assertEquals(Store.str(b, "id"), "2".equals(Store.str(b, "isPingji")), Store.str(b, "bespeakType") != null);
            assertEquals(Store.str(b, "id"), Store.str(b, "userType"), Store.str(b, "bespeakType"));
        }
    }

    /**
     * Opens the booking list on a tab and waits until it lists at least one booking, so it cannot
     * return on an empty tab.
     */
    private ReservationActivity tabs(int position) throws Exception {
        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class,
                new Intent().putExtra("reservation_jump_position", position)).setup().get();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The list of the tab on screen. */
    private static RecyclerView list(ReservationActivity activity) {
        // The first fragment that has a view and the user-visible hint is taken as the tab on
        // screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /** The row of the booking in the tab on screen: the one whose tap opens that booking's detail. */
    private View rowOf(ReservationActivity activity, String bespeakId) throws Exception {
        // row() only tries laid-out children, so it is retried until the booking's row is among
        // them.
        until(() -> row(activity, bespeakId) != null);
        return row(activity, bespeakId);
    }

    private static View row(ReservationActivity activity, String bespeakId) {
        RecyclerView list = list(activity);
        // Each child is tapped, and getNextStartedActivity consumes the intent it started. An
        // intent already pending before the call is consumed too.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            child.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (opened != null && bespeakId.equals(opened.getStringExtra("id"))) {
                return child;
            }
        }
        return null;
    }

    private ReservationDetailActivity detail(JsonObject b) throws Exception {
        // tradeId 1 matches the bookings built here. A filled booking number shows that the detail
        // has loaded.
        Intent intent = new Intent().putExtra("id", Store.str(b, "id")).putExtra("tradeId", "1").putExtra("from", 1);
        ReservationDetailActivity activity = Robolectric.buildActivity(ReservationDetailActivity.class, intent).setup().get();
        until(() -> !text(activity, R.id.appointmentDetailId).isEmpty());
        return activity;
    }

    private InformationInputActivity cancelFromDetail(JsonObject b) throws Exception {
        ReservationDetailActivity activity = detail(b);
        assertEquals("取消预约", text(activity, R.id.appointmentDetailBtn1));
        activity.findViewById(R.id.appointmentDetailBtn1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationInputActivity.class.getName(), next.getComponent().getClassName());
        // The cancel intent must carry the booking as a serialized BespaekBean with the same id.
        assertEquals(Store.str(b, "id"), ((BespaekBean) next.getSerializableExtra("bespaek")).getId());
        InformationInputActivity input = Robolectric.buildActivity(InformationInputActivity.class, next).setup().get();
        LinearLayout reasons = input.findViewById(R.id.ll_select);
        until(() -> reasons.getChildCount() == 3);
        return input;
    }

    /**
     * look goes into "isLook": false to rate, true to read back.
     */
    private ReservationCommentActivity comment(JsonObject b, boolean look) {
        Intent intent = new Intent().putExtra("id", Store.str(b, "id")).putExtra("name", "测试经纪人-测试经纪公司")
                .putExtra("toUserID", AGENT).putExtra("isLook", look);
        return Robolectric.buildActivity(ReservationCommentActivity.class, intent).setup().get();
    }

    private NoteBookDetailActivity notebook(JsonObject b) throws Exception {
        NoteBookDetailActivity note = Robolectric.buildActivity(NoteBookDetailActivity.class,
                new Intent().putExtra("id", Store.str(b, "id"))).setup().get();
        // The notebook counts as loaded once its title shows the booking's rental type and title.
        until(() -> "整租 · 测试公寓".equals(text(note, R.id.item_house_showroom_houseTitle_tv)));
        return note;
    }

    private List<JsonObject> reports(String bespeakId) {
        return store.where("reports", r -> bespeakId.equals(Store.str(r, "bespeakId")));
    }

    /** A booking of the test tenant in the state given, with its house fields, plus fields and values. */
    private JsonObject booking(String state, String brokerId, String... more) {
        // The id is taken and the row added under one lock, so two bookings cannot get the same
        // id.
        synchronized (store) {
            long id = store.nextId("bespeaks", "id");
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(id));
            b.addProperty("bespeakNo", "T" + id);
            b.addProperty("houseId", "941");
            b.addProperty("tradeId", "1");
            b.addProperty("personId", TENANT);
            if (brokerId != null) {
                b.addProperty("brokerId", brokerId);
            }
            b.addProperty("state", state);
            // Begins at FUTURE and ends 7,200,000 ms, two hours, later.
            b.addProperty("beginDatetime", String.valueOf(FUTURE));
            b.addProperty("endDatetime", String.valueOf(FUTURE + 7_200_000L));
            b.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            b.addProperty("houseTitle", "测试公寓");
            b.addProperty("housePrice", "4800");
            b.addProperty("acreage", "60");
            b.addProperty("houseTypeName", "1室1厅");
            b.addProperty("villageName", "测试小区");
            b.addProperty("houseRental", "整租");
            b.addProperty("rentalModel", "整租");
            // Extra pairs are applied last and can overwrite any field set above. An odd count
            // throws on the last name.
            for (int i = 0; i < more.length; i += 2) {
                b.addProperty(more[i], more[i + 1]);
            }
            store.table("bespeaks").add(b);
            // The stored object itself is returned, so tests read the server's later changes
            // through it.
            return b;
        }
    }

    private void user(String id, String role, String name, String company) {
        // Added only for a new id. A null company is stored by Gson as JSON null.
        if (store.find("users", "userId", id) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", id);
            user.addProperty("token", "appointment-test-token-" + id);
            user.addProperty("userRole", role);
            user.addProperty("userName", name);
            user.addProperty("userCompany", company);
            user.addProperty("phone", "137000" + id);
            user.addProperty("cityId", "110100000000");
            store.table("users").add(user);
        }
    }

    /** Logs in (in the app's cache) a user of the server's store. */
    private static void login(String userId, String role, String token) {
        UserInfo info = new UserInfo();
        info.setUserId(userId);
        // A null token means the token user() builds from the id. Seeded users 1 and 2 pass their
        // own tokens.
        info.setToken(token != null ? token : "appointment-test-token-" + userId);
        info.setUserRole(role);
        info.setLogin(true);
        UserCache.setUser(info);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first with the root first and children in order, so get(0) is the first match in that
     * order.
     */
    private static List<View> find(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Runs the main looper (and its clock, for the pull-to-refresh animations) until the condition holds; fails after 10 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Unlike waitFor, the time is checked before each round and a timeout fails at once with
        // "timed out". Each round advances the clock 50 ms.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
