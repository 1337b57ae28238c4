/*
 * Drives the app's launch paths under Robolectric against the local replacement backend. The
 * splash is run until it starts its next screen, or the main activity is built directly with the
 * first-launch flag cleared, and then the selected tab, the shown fragment or a prompt dialog is
 * checked. Cached users are planted through UserCache before either screen is built, and location
 * and network state are set through a system property and the shadow ConnectivityManager. Helpers
 * pick out which of the four tab fragments are added and not hidden, and find a showing dialog by
 * searching its view tree for a piece of text.
 */
package com.quanoto.bbzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.bbzf.Utils.BbUserData;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.mvp.model.bean.CityData;
import com.quanoto.bbzf.ui.activity.SelectCityActivity;
import com.quanoto.bbzf.ui.activity.WebViewActivity;
import com.quanoto.bbzf.ui.fragment.IndexFragment;
import com.quanoto.bbzf.ui.fragment.LookHouseFragment;
import com.quanoto.bbzf.ui.fragment.MessageFragment;
import com.quanoto.bbzf.ui.fragment.MineFragment;
import com.quanoto.bbzf.ui.main.SplashActivity;
import com.quanoto.bbzf.ui.main.WelcomeActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The launcher's paths to the main screen, its four tabs and its prompts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Polls the condition and moves the main looper's clock forward 100 ms per turn, so delayed
     * posts such as splash timers and dialogs run. It also sleeps 10 ms so io threads can deliver
     * the server's answers, and after 10 s of wall time it fails with the given message.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so it still passes when it turned
        // true on the last turn.
        assertTrue(what, done.getAsBoolean());
    }

    /** Runs the splash until it starts its next screen. */
    private static Intent afterSplash() throws Exception {
        // Starts the backend before the splash is built, so the splash's requests go to the local
        // server's base URL.
        LocalBackend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda keeps the first started intent in the one-element array, because
        // getNextStartedActivity removes the intent it returns and a later call would give null
        // again.
        waitFor("the splash goes on", () -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Puts a logged-in user straight into the app's cache, as an earlier session would have left
     * it, so the splash or main screen finds it when built.
     */
    private static void cacheUser(String userId, String token, String role, String serviceCityId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setToken(token);
        user.setUserRole(role);
        user.setServiceCityId(serviceCityId);
        user.setLogin(true);
        UserCache.setUser(user);
    }

    private static MainActivity main() throws Exception {
        return mainScreen().get();
    }

    /**
     * Clears the first-launch flag before building the activity, so the main screen is built as
     * for a returning launch. setup() takes the activity through create, start and resume.
     */
    private static ActivityController<MainActivity> mainScreen() throws Exception {
        LocalBackend.server();
        BbUserData.putValue(RuntimeEnvironment.getApplication(), "isFirstCome", false);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the first visible tab fragment, or null when none is shown. The recreate test uses
     * shownTabs directly so it can also check that only one tab is visible.
     */
    private static Fragment shownFragment(MainActivity main) {
        List<Fragment> shown = shownTabs(main);
        return shown.isEmpty() ? null : shown.get(0);
    }

    private static List<Fragment> shownTabs(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the four tab fragment types count, so other fragments held by the manager don't
            // change the result. A tab that is hidden or not added is left out.
            boolean tab = f instanceof IndexFragment || f instanceof LookHouseFragment || f instanceof MessageFragment || f instanceof MineFragment;
            if (tab && f.isAdded() && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    /**
     * Looks through every dialog Robolectric recorded as shown and skips those no longer showing
     * or without a window. Returns the first whose view tree contains the text, or null.
     */
    private static Dialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && says(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Searches depth-first. A TextView matches when its text contains the string, a ViewGroup
     * matches when any child does, and any other view never matches.
     */
    private static boolean says(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theFirstLaunchOpensTheWelcomeAndAGuestThenTheMainScreenOnTheHomeTab() throws Exception {
        // With the first-launch flag set the splash goes to the welcome screen. The flag is then
        // cleared so that the second run goes to the main screen.
        BbUserData.putValue(RuntimeEnvironment.getApplication(), "isFirstCome", true);
        assertEquals(WelcomeActivity.class.getName(), afterSplash().getComponent().getClassName());

        BbUserData.putValue(RuntimeEnvironment.getApplication(), "isFirstCome", false);
        Intent next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the intent the splash started, so any extras the splash
        // put in reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A fresh main screen opens on the home item, with IndexFragment as the shown tab.
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(shownFragment(main) instanceof IndexFragment);
    }

    @Test
    public void aCachedUserIsLoggedInAgainForBothVersionsAndARefusedOneIsDropped() throws Exception {
        BbUserData.putValue(RuntimeEnvironment.getApplication(), "isFirstCome", false);
        // With a token the backend accepts, the splash fills in the user's name from the server,
        // and both the cache and the application report a login.
        cacheUser("1", "demo-tenant-token", "10003", "");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertEquals("租客小王", UserCache.getUser().getUserName());
        assertEquals("租客小王", BibiApp.getInstance().getUserInfo().getUserName());
        assertTrue(BibiApp.getInstance().isLoginIn());

        // The same user with a token the backend refuses: the splash still goes to the main
        // screen, but the cached login is cleared.
        cacheUser("1", "no-such-token", "10003", "");
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertFalse(UserCache.getUser().isLogin());
        assertFalse(BibiApp.getInstance().isLoginIn());
    }

    @Test
    public void withoutANetworkTheSplashAsksForTheSettingsAndGoesNowhere() throws Exception {
        LocalBackend.server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The looper is then moved 5 s
        // forward so any splash delay has passed before the checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(dialogSaying("无网络，请进行网络设置"));
        // While the no-network dialog shows, the splash starts no other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsWhenChosen() throws Exception {
        MainActivity main = main();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Tabs and their expected fragment classes are paired by index. Home comes last, so each
        // selection changes the tab from the one shown before it.
        int[] tabs = {R.id.navigation_look, R.id.navigation_message, R.id.navigation_notifications, R.id.navigation_home};
        Class<?>[] shown = {LookHouseFragment.class, MessageFragment.class, MineFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Idling runs the fragment transaction from the tab switch before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(shownFragment(main)));
        }
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsChosenTab() throws Exception {
        ActivityController<MainActivity> controller = mainScreen();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating brings the saved fragments back. The size check of 1 catches a restored tab
        // fragment being shown beside the chosen one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = shownTabs(controller.get());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MineFragment);
        controller.pause().stop().destroy();
    }

    @Test
    public void anAgentWithoutAServiceCityIsAskedToChooseOne() throws Exception {
        // A user cached with role 10002 and an empty service city, for whom the main screen should
        // prompt.
        cacheUser("2", "demo-agent-token", "10002", "");
        MainActivity main = main();
        waitFor("service city prompt", () -> dialogSaying("您还未选择服务城市") != null);
        dialogSaying("您还未选择服务城市").findViewById(R.id.tv_dialog_confirm).performClick();
        // Other activities may be started before the city chooser, so started intents are consumed
        // until SelectCityActivity's appears. next ends as null if it never does, and the
        // assertion then fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !SelectCityActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void aLocatedCityOtherThanTheChosenOneIsOfferedAndSwitchedTo() throws Exception {
        // The chosen city is set to one id while the bbzf.location property reports a location in
        // another city. Confirming the offered switch must change the selected city id to
        // 310100000000.
        CityData beijing = new CityData();
        beijing.setCityId("110100000000");
        beijing.setCityName("北京");
        BibiApp.getInstance().setSelectedCity(beijing);
        System.setProperty("bbzf.location", "31.2304,121.4737,上海市");
        try {
            main();
            waitFor("switch prompt", () -> dialogSaying("您当前所定位城市[上海]") != null);
            dialogSaying("您当前所定位城市[上海]").findViewById(R.id.tv_dialog_confirm).performClick();
            assertEquals("310100000000", BibiApp.getInstance().getSelectedCity().getCityId());
        } finally {
            // The property is cleared in finally, so a failed assertion doesn't leave the location
            // in place for later tests in the same JVM.
            System.clearProperty("bbzf.location");
        }
    }

    @Test
    public void theHomeAdOpensItsPage() throws Exception {
        // Points the home ad (the store row with positionId 10002) at a page on the local server
        // by changing that row in place.
        String link = LocalBackend.server().getBaseUrl() + "activity.html";
        LocalBackend.server().store.find("ads", "positionId", "10002").addProperty("linkUrl", link);
        MainActivity main = main();
        waitFor("home ad", () -> dialogSaying("首页活动") != null);
        // Pressing the ad dialog's OK button should start WebViewActivity with the link in its
        // extras. The extras are compared through their string form, so the test doesn't depend on
        // the extra's key.
        dialogSaying("首页活动").findViewById(R.id.ok_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !WebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(next.getExtras().toString().contains(link));
    }
}
