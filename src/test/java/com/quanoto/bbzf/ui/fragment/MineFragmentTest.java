/*
 * Checks the mine tab against the server's data through three scenarios. A logged-in renter sees
 * their nickname and badge counts built from their bookings. A guest tapping a gated entry is sent
 * to the login screen. The customer-service entry dials the number the server configures. Each
 * test seeds the store through MineTestData and waits for the app's asynchronous loads before
 * hosting a fresh MineFragment. The host helper then attaches the fragment and runs the main
 * looper so its views and first data are in place before any assertion.
 */
package com.quanoto.bbzf.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.activity.LoginActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.utils.ApiManager;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.utils.SysConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q.rorbin.badgeview.QBadgeView;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: the profile summary with badge counts, a guest sent to login, the customer-service call. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Adds the fragment with commitNow so its view exists when this returns, then idles the main
     * looper so work the fragment posted on start has run.
     */
    private static FragmentActivity host(MineFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int badgeOf(View target) {
        // Badges are attached as siblings of the view they mark, so the search runs over the
        // target's parent rather than the target itself.
        ViewGroup box = (ViewGroup) target.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof QBadgeView) {
                return ((QBadgeView) box.getChildAt(i)).getBadgeNumber();
            }
        }
        // Reaching here means no QBadgeView shares the parent, so the view carries no badge at
        // all.
        throw new AssertionError("no badge on the view");
    }

    @Test
    public void showsTheUsersNameAndBadgeCountsFromTheServer() throws Exception {
        Store store = MineTestData.store();
        MineTestData.login("1221", "10003", "小比");
        // Two bookings in state 2 and one in state 3 marked as recorded; the assertions below
        // expect these to become badge counts of 2 and 1.
        MineTestData.bespeak(store, "1221", "1201", "state", "2");
        MineTestData.bespeak(store, "1221", "1202", "state", "2");
        MineTestData.bespeak(store, "1221", "1203", "state", "3", "isRecord", "1");
        ApiManager.refresh();
        // The refresh is asynchronous, so the test polls the cached user until the server's count
        // reaches "2" before building the fragment.
        MineTestData.waitFor("user reloaded", () -> "2".equals(UserCache.getUser().getCount1()));

        MineFragment fragment = new MineFragment();
        host(fragment);
        View root = fragment.getView();

        assertEquals("小比", ((TextView) root.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_login).getVisibility());
        assertEquals(2, badgeOf(root.findViewById(R.id.userAppointmentAppointHouse)));
        assertEquals(1, badgeOf(root.findViewById(R.id.userAppointmentDJL)));
    }

    @Test
    public void aGuestsTapOnALoginGatedEntryOpensLogin() throws Exception {
        MineTestData.store();
        MineFragment fragment = new MineFragment();
        FragmentActivity activity = host(fragment);

        // No login was set up in this test, so tapping the collect entry must redirect rather than
        // open the collection.
        fragment.getView().findViewById(R.id.tv_collect).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void callingCustomerServiceDialsTheConfiguredNumber() throws Exception {
        MineTestData.store();
        // Loads the server configs; the service number is only known once getServicePhoneConfigure
        // returns non-null, hence the wait.
        CommonHelper.initCommon();
        MineTestData.waitFor("configs loaded", () -> SysConfigManager.getInstance().getServicePhoneConfigure() != null);
        // With CALL_PHONE granted, the fragment can start ACTION_CALL directly instead of asking
        // for the permission first.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CALL_PHONE);
        MineFragment fragment = new MineFragment();
        FragmentActivity activity = host(fragment);

        fragment.getView().findViewById(R.id.userAppointmentAllRl1).performClick();
        // The call goes out only after the confirmation dialog's confirm button is pressed.
        MineTestData.pressInLatestDialog(R.id.tv_dialog_confirm);

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI is "tel:" followed by the service number from the loaded config.
        assertEquals("tel:400-000-0000", call.getData().toString());
    }
}
