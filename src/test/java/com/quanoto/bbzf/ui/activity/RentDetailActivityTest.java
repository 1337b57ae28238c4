/*
 * Exercises the rental detail screen under Robolectric against the Store from DetailTestData. Each
 * test seeds rows, logs in a user and opens a house by id through open. Requests finish on other
 * threads, so until pumps the main looper and polls a condition with a ten-second limit. open
 * returns only once the house has been loaded onto the screen. Booking tests go through
 * bookTomorrowFirstSlot, which loads the booking configs, drives the slot picker and confirms; the
 * claim tests log in with 10002 instead of 10003, and dialogs are read by collecting every
 * TextView in their window through find and dialogText.
 */
package com.quanoto.bbzf.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.mvp.persenter.AgentClaimManager;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.utils.SysConfigManager;
import com.quanoto.bbzf.utils.TimeRangeUtils;
import com.quanoto.bbzf.utils.largePic.PictureEnlargeActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RentDetailActivityTest {

    /**
     * Fetched anew before each test; tests lock it while seeding because request threads read it
     * too.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = DetailTestData.store();
        // The claim list is held by a singleton that outlives a single test, so it is cleared
        // here; otherwise one test's claims could change the button another test sees.
        AgentClaimManager.Companion.getInstance().setClaimList(null);
    }

    @Test
    public void showsTheFactsOfTheHouse() throws Exception {
        DetailTestData.login("811", "10003");
        RentDetailActivity activity = open("802");

        assertEquals("整租·测试花园802室", text(activity, R.id.communityDetailTitle));
        assertEquals("2室1厅", text(activity, R.id.rentDetailHouseType));
        assertTrue(text(activity, R.id.rentDetailMoney).startsWith("6500"));
        assertEquals("小区 : 测试花园", text(activity, R.id.rentDetailCommunity));
        assertEquals("地址 : 测试路802号", text(activity, R.id.rentDetailAddress));
        // the names of its codes, and its community's metro line, year and district
        assertEquals("地铁 : 10号线", text(activity, R.id.rentDetailMetro));
        assertEquals("年代 : 2008", text(activity, R.id.rentDetailYear));
        assertEquals("楼层 : 中楼层", text(activity, R.id.rentDetailFloor));
        assertEquals("朝向 : 南", text(activity, R.id.communityDetailDirection));
        assertEquals("装修 : 精装", text(activity, R.id.rentDetailAdorn));
        // Read from the loaded model rather than from a view.
        assertEquals("测试区", activity.getMRent().getAreaName());
        RecyclerView sameArea = activity.findViewById(R.id.rentDetailRv);
        // the houses of the same trade area come with a second request, after the house's own
        until(() -> sameArea.getAdapter() != null);
        // Once the adapter is set it must hold three same-area houses.
        assertEquals(3, sameArea.getAdapter().getItemCount());
    }

    @Test
    public void thePhotoPagerOpensAtTheTappedPhoto() throws Exception {
        DetailTestData.login("811", "10003");
        RentDetailActivity activity = open("801");
        // The Banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.rentDetailBanner)).getChildAt(0);
        // Moving to item 1 without animation and then idling the looper lets the page views be
        // laid out before one is tapped.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The tap goes to the pager's second child view; the photo screen must then open at index
        // 1, shown as "2/3", which is the one-based position over three photos.
        pager.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureEnlargeActivity.class.getName(), next.getComponent().getClassName());
        // The photo screen is built from the captured intent, so what is checked is exactly what
        // the detail screen passed on.
        PictureEnlargeActivity photos = Robolectric.buildActivity(PictureEnlargeActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.browser_viewpager)).getCurrentItem());
        assertEquals("2/3", text(photos, R.id.tv_title));
    }

    @Test
    public void theMapScreenOpensAtTheHousePosition() throws Exception {
        DetailTestData.login("811", "10003");
        RentDetailActivity activity = open("801");

        activity.findViewById(R.id.mapView).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiSearchActivity.class.getName(), next.getComponent().getClassName());
        PoiSearchActivity map = Robolectric.buildActivity(PoiSearchActivity.class, next).setup().get();
        LatLng centre = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        // The map centre must match the house's coordinates to within 1e-9 degrees.
        assertEquals(39.991, centre.latitude, 1e-9);
        assertEquals(116.471, centre.longitude, 1e-9);
    }

    @Test
    public void aFavouriteTogglesOnTheServerAndInTheScreen() throws Exception {
        DetailTestData.login("812", "10003");
        RentDetailActivity activity = open("803");

        activity.findViewById(R.id.collectLin).performClick();
        // Each tap must change both the collectHouses table and the model's isCollect value: one
        // row and 1 after the first tap, no rows and 0 after the second.
        until(() -> favourites("812").size() == 1);
        until(() -> "您已成功收藏此房源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), activity.getMRent().isCollect());

        activity.findViewById(R.id.collectLin).performClick();
        until(() -> favourites("812").isEmpty());
        until(() -> "您已取消收藏此房源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(0), activity.getMRent().isCollect());
    }

    // share a rental (the share stand-in reports the platform's success)
    @Test
    public void sharingARentalReportsSuccess() throws Exception {
        DetailTestData.login("812", "10003");
        RentDetailActivity activity = open("802");

        activity.findViewById(R.id.shareLin).performClick();
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookingPicksASlotAndTheServerHoldsTheBooking() throws Exception {
        DetailTestData.login("813", "10003");
        RentDetailActivity activity = open("801");

        bookTomorrowFirstSlot(activity);

        // The booking is looked up by the logged-in person. Its date must equal TimeRangeUtils'
        // code for one day ahead and its time the first slot, matching the choices made in
        // bookTomorrowFirstSlot.
        until(() -> !store.where("bespeaks", b -> "813".equals(Store.str(b, "personId"))).isEmpty());
        JsonObject booking = store.where("bespeaks", b -> "813".equals(Store.str(b, "personId"))).get(0);
        assertEquals("801", Store.str(booking, "houseId"));
        assertEquals(TimeRangeUtils.INSTANCE.getDayCode(1), Store.str(booking, "bespeakDate"));
        assertEquals("09:00-11:00", Store.str(booking, "bespeakTime"));
        assertEquals("1", Store.str(booking, "state"));
        // The button text changes only after the reply is handled, so it is awaited.
        until(() -> "已预约".equals(text(activity, R.id.rentDetailSubmit)));
    }

    @Test
    public void aBookingPastTheLimitShowsTheServerMessage() throws Exception {
        DetailTestData.login("814", "10003");
        synchronized (store) {
            // Seeds three open bookings for 814 with ids "8140" to "8142" on houses 802, 803 and
            // 802 (i % 2 gives 0, 1, 0). None is on 801, so the refusal comes from the count and
            // not from a repeat booking.
            for (int i = 0; i < 3; i++) {
                store.table("bespeaks").add(DetailTestData.row("id", "814" + i, "personId", "814", "houseId", "80" + (2 + i % 2), "state", "1"));
            }
        }
        RentDetailActivity activity = open("801");

        bookTomorrowFirstSlot(activity);

        until(() -> dialogText(ShadowDialog.getLatestDialog()).contains("已达到预约上限"));
        // The refused attempt must leave the count at three.
        assertEquals(3, store.where("bespeaks", b -> "814".equals(Store.str(b, "personId"))).size());
    }

    @Test
    public void anAgentsClaimIsStored() throws Exception {
        DetailTestData.login("815", "10002");
        synchronized (store) {
            // Broker 815 is tied to village 801 before the screen opens; with that row present the
            // button is expected to offer a claim.
            store.table("brokerVillages").add(DetailTestData.row("brokerId", "815", "villageId", "801"));
        }
        RentDetailActivity activity = open("802");
        assertEquals("认领此房源", text(activity, R.id.rentDetailSubmit));

        activity.findViewById(R.id.rentDetailSubmit).performClick();

        until(() -> store.where("brokerHouses", b -> "815".equals(Store.str(b, "brokerId"))).size() == 1);
        // Exactly one brokerHouses row for 815 must exist, and it must point at house 802.
        assertEquals("802", Store.str(store.where("brokerHouses", b -> "815".equals(Store.str(b, "brokerId"))).get(0), "houseId"));
        until(() -> "已认领".equals(text(activity, R.id.rentDetailSubmit)));
    }

    @Test
    public void aClaimPastTheLimitIsRefused() throws Exception {
        DetailTestData.login("816", "10002");
        synchronized (store) {
            store.table("brokerVillages").add(DetailTestData.row("brokerId", "816", "villageId", "801"));
            // Ids 821 to 830 give ten houses, all claimed by broker 816 with row ids "816821" to
            // "816830", so a claim on 803 would be the eleventh.
            for (int id = 821; id <= 830; id++) {
                store.table("houses").add(DetailTestData.row("id", String.valueOf(id), "title", "已认领" + id, "villageId", "802", "tradeId", "802", "status", "1"));
                store.table("brokerHouses").add(DetailTestData.row("id", "816" + id, "brokerId", "816", "houseId", String.valueOf(id)));
            }
        }
        RentDetailActivity activity = open("803");

        activity.findViewById(R.id.rentDetailSubmit).performClick();

        // The refusal dialog only has to contain the limit word; the Store must still hold ten
        // claims and none for 803.
        until(() -> dialogText(ShadowDialog.getLatestDialog()).contains("上限"));
        assertEquals(10, store.where("brokerHouses", b -> "816".equals(Store.str(b, "brokerId"))).size());
        assertTrue(store.where("brokerHouses", b -> "816".equals(Store.str(b, "brokerId")) && "803".equals(Store.str(b, "houseId"))).isEmpty());
    }

    /** Taps the booking button, picks tomorrow's first slot in the picker and confirms. */
    private void bookTomorrowFirstSlot(RentDetailActivity activity) throws Exception {
        // the booking settings (config 10003, 10005) come from the server through SysConfigManager,
        // loaded by CommonHelper.initCommon (which the main screen runs at the start)
        CommonHelper.initCommon();
        // The button is pressed only after the time config is non-null, so the picker is built
        // after the configs have arrived.
        until(() -> SysConfigManager.Companion.getInstance().getTimeConfig() != null);
        activity.findViewById(R.id.rentDetailSubmit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // find walks depth-first, so index 0 is the first NumberPicker in the picker's view tree;
        // value 1 is the day the booking test matches against getDayCode(1).
        List<View> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(1);
        // The first Button in the picker confirms the choice and opens a second dialog, which
        // becomes the latest one.
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must name the chosen slot; no other wheel is moved, and the expected
        // slot is 09:00-11:00.
        assertTrue(dialogText(confirm).contains("09:00-11:00"));
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private RentDetailActivity open(String houseId) throws Exception {
        // The house id is passed as the "id" extra.
        Intent intent = new Intent().putExtra("id", houseId);
        RentDetailActivity activity = Robolectric.buildActivity(RentDetailActivity.class, intent).setup().get();
        // Waits for both the model and the rentDetailSquare text, so callers read a filled-in
        // screen rather than the empty layout.
        until(() -> activity.getMRent() != null && !text(activity, R.id.rentDetailSquare).isEmpty());
        return activity;
    }

    private List<JsonObject> favourites(String userId) {
        // Favourite rows are matched only by user id, whatever house they hold.
        return store.where("collectHouses", f -> userId.equals(Store.str(f, "userId")));
    }

    private static String text(android.app.Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as Button.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        // Joins every TextView's text with newlines. A null dialog gives an empty string, so until
        // keeps polling before a dialog exists instead of failing.
        StringBuilder all = new StringBuilder();
        if (dialog != null) {
            for (View v : find(dialog.getWindow().getDecorView(), TextView.class)) {
                all.append(((TextView) v).getText()).append('\n');
            }
        }
        return all.toString();
    }

    private static List<View> find(View root, Class<?> type) {
        // Pre-order walk: the root is added before its children and each subtree in child order,
        // so the list order follows the view tree.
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

    /** Runs the main looper until the condition holds (requests run on io threads); fails after 10 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked only after the condition fails, so a condition that already
        // holds returns without idling the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the io threads time to post their results before the next
            // check.
            Thread.sleep(10);
        }
    }
}
