/*
 * Drives the login, registration, role, city, agent authentication and profile screens under
 * Robolectric against an in-process backend, then checks both what the screens show and what ends
 * up in the backend's store. Robolectric only records the activities a screen starts, so each test
 * builds the next screen by hand from the recorded intent. Asynchronous replies are awaited with
 * waitFor, which keeps draining the main looper between checks; click and confirmDialog drain it
 * once after a tap. Helpers add users straight to the server's store and to UserCache, and each
 * test uses its own phone number so the rows it adds stay separate.
 */
package com.quanoto.bbzf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.MainActivity;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.api.scheduler.APIAddressConstants;
import com.quanoto.bbzf.ui.fragment.MineFragment;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.community.CommunityClaimActivity;
import com.quanoto.bbzf.ui.main.community.CommunityClaimAddTradingAreaActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.AccountApi;
import server.BackendServer;
import server.Store;

/** The account jobs driven through their screens against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Backend whose store the tests read and write. Rows seeded before a test, such as user "1",
     * are read by tests that did not add them.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.server();
    }

    /**
     * Polls done for up to ten seconds, draining the main looper and sleeping 10 ms each round so
     * replies posted to the main thread get run. The final assertTrue evaluates done once more, so
     * a condition that turns true at the deadline still passes; what names the wait in the failure
     * message.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Without draining the looper, callbacks posted from background threads would never
            // run and every wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Draining the looper after the tap makes the listener's posted work happen before the test's
     * next step.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the confirm button of the most recently shown dialog; it throws if no dialog has been
     * shown.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone, asks for the code, types what the SMS said (or another code) and logs in. */
    private LoginActivity logIn(String phone, boolean rightCode) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        click(login, R.id.sendCode);
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this phone before reading it.
        waitFor("code sent", () -> AccountApi.sentCode(server, phone) != null);
        // For a wrong code the next line types "1111" when the real code is "0000" and "0000"
        // otherwise, so the typed code always differs from the sent one.
        String code = AccountApi.sentCode(server, phone);
        ((TextView) login.findViewById(R.id.etCode)).setText(rightCode ? code : code.equals("0000") ? "1111" : "0000");
        // Returns right after the tap, so each caller waits for its own outcome.
        click(login, R.id.tvLogin);
        return login;
    }

    /**
     * Returns the users row for this phone from the store, which the registration waits poll until
     * it exists.
     */
    private JsonObject user(String phone) {
        return server.store.find("users", "phone", phone);
    }

    /** A user of the given role, without gender, logged in on the device. */
    private void loggedInAsNew(String phone, String role) {
        // Builds the row with the store's next userId and the token "token-" plus phone, so the
        // backend accepts requests that carry this cached token.
        JsonObject row = new JsonObject();
        row.addProperty("userId", String.valueOf(server.store.nextId("users", "userId")));
        row.addProperty("phone", phone);
        row.addProperty("token", "token-" + phone);
        row.addProperty("userRole", role);
        row.addProperty("userName", "用户" + phone);
        // Adds the row straight to the users table, so the user exists without any login request.
        server.store.table("users").add(row);
        UserInfo user = new UserInfo();
        user.setUserId(Store.str(row, "userId"));
        user.setToken(Store.str(row, "token"));
        user.setUserRole(Store.str(row, "userRole"));
        user.setUserName(Store.str(row, "userName"));
        // The row has no sex property, so the cached user gets the same unset gender that the
        // server holds.
        user.setSex(Store.str(row, "sex"));
        user.setLogin(true);
        // With login set to true in the cache, screens act as this user.
        UserCache.setUser(user);
    }

    /**
     * Writes a few fixed bytes to a file named with nanoTime in the cache directory, so repeated
     * picks within one test get distinct paths.
     */
    private static File jpeg(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0});
        }
        return file;
    }

    /** Answers the album the screen opened with one picked picture. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Must follow the tap that opened the album; it answers the intent that the screen started
        // for a result.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(jpeg(activity).getPath());
        // The picked path goes back under "album.result" with RESULT_OK, and draining the looper
        // lets the screen handle it.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("album.result", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newPhoneChoosesARoleAndIsRegistered() throws Exception {
        String phone = "13822220001";
        LoginActivity login = logIn(phone, true);
        // A phone with no account leads from login to role choice, and the intent carries the
        // phone under "STRING".
        waitFor("role choice opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectRoleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("STRING"));

        // The role screen is built from the intent that login recorded, because Robolectric does
        // not start it.
        SelectRoleActivity role = Robolectric.buildActivity(SelectRoleActivity.class, next).setup().get();
        click(role, R.id.rbUser);
        click(role, R.id.tvConfirm);
        // The role is sent only after the confirm dialog is accepted, so the registration wait
        // comes after this.
        confirmDialog();
        waitFor("registered", () -> user(phone) != null);
        // Picking rbUser is stored as role "10003".
        assertEquals("10003", Store.str(user(phone), "userRole"));
        waitFor("main screen opened", () -> shadowOf(role).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(role).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserCache.getUser().isLogin());
    }

    @Test
    public void existingUserLogsInAndTheMineTabShowsTheName() throws Exception {
        // an existing tenant of its own: a login issues a new token, which the seeded users keep for other tests
        JsonObject existing = server.store.find("users", "userId", "1").deepCopy();
        // The copy of user "1" gets a fresh id and phone, so logging in replaces only this row's
        // token and leaves the seeded row alone.
        existing.addProperty("userId", String.valueOf(server.store.nextId("users", "userId")));
        existing.addProperty("phone", "13822220009");
        existing.addProperty("userName", "老租客");
        server.store.table("users").add(existing);
        LoginActivity login = logIn("13822220009", true);
        // For an existing account, login finishes its own screen instead of opening role choice.
        waitFor("login screen closed", login::isFinishing);

        // mIndex selects the mine tab by its navigation id, and draining the looper lets the tab
        // show the cached name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("mIndex", R.id.navigation_notifications)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老租客", ((TextView) main.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = logIn("13822220002", false);
        // The refusal arrives as a toast after the server's reply, so the test polls for it. Login
        // then stays open and the cache stays logged out.
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertTrue(!UserCache.getUser().isLogin());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With no phone typed, the refusal toast shows at once, so no wait is needed.
        click(login, R.id.tvLogin);
        assertEquals("亲，请正确填写11位手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theAgreementOpensInTheWebView() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView agreement = login.findViewById(R.id.tvAgreement);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span must cover exactly the agreement title. Calling its onClick
        // opens WebViewActivity with URL_XIEYI under "url".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《比比租房用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(agreement);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(APIAddressConstants.URL_XIEYI, next.getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough to show 上海 among the cities
    public void agentChoosesTheServiceCity() throws Exception {
        loggedInAsNew("13822220004", "10002");
        // With isRegiter set, picking a city must store it on the user and open the claims hub, as
        // the waits below check.
        Intent intent = new Intent().putExtra("isRegiter", true);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        RecyclerView list = city.findViewById(R.id.listview_all_city);
        waitFor("cities listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // A one-slot array lets the lambda hand the found view back out.
        View[] shanghai = new View[1];
        // A RecyclerView holds views only for laid-out rows, so the search runs over the current
        // children; the tall screen qualifier brings 上海 into view. If several rows match, the last
        // one wins.
        waitFor("上海 laid out", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_item_city_listview_name);
                if (name != null && name.getText().toString().startsWith("上海")) shanghai[0] = name;
            }
            return shanghai[0] != null;
        });
        shanghai[0].performClick();
        confirmDialog();
        // The service city is written asynchronously, so the test polls the store for
        // "310100000000".
        waitFor("service city stored", () -> "310100000000".equals(Store.str(user("13822220004"), "serviceCityId")));

        // the claims hub opens; its 添加商圈 offers the districts of the city just chosen
        waitFor("claims hub opened", () -> shadowOf(city).peekNextStartedActivity() != null);
        CommunityClaimActivity hub = Robolectric.buildActivity(CommunityClaimActivity.class, shadowOf(city).getNextStartedActivity()).setup().get();
        // The hub loads the agent's districts into CommonHelper in the background, and the test
        // waits for them before opening 添加商圈, which lists them.
        waitFor("the agent's districts loaded", () -> CommonHelper.getAgentAreas().size() > 1);
        click(hub, R.id.communityClaimTradingAreaAdd);
        // The add screen is started for a result, so its intent is taken with
        // getNextStartedActivityForResult.
        CommunityClaimAddTradingAreaActivity trades = Robolectric.buildActivity(CommunityClaimAddTradingAreaActivity.class,
                shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        android.widget.ListAdapter districts = ((android.widget.ListView) trades.findViewById(R.id.communityAddTradingAreas)).getAdapter();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < districts.getCount(); i++) {
            // Each adapter item is an Area; the check needs both named districts among them.
            names.add(((com.quanoto.bbzf.ui.main.common.bean.Area) districts.getItem(i)).getName());
        }
        assertTrue(names.toString(), names.contains("浦东新区") && names.contains("徐汇区"));
    }

    // after a failed locating, the located-city row locates again when tapped
    @Test
    public void theLocatedCityRowLocatesAgain() throws Exception {
        // With the property cleared, locating ends in 定位失败.
        System.clearProperty("bbzf.location");
        SelectCityActivity city = Robolectric.setupActivity(SelectCityActivity.class);
        RecyclerView list = city.findViewById(R.id.listview_all_city);
        TextView[] row = new TextView[1];
        // The assignment inside the lambda keeps the row found in the list for the tap that
        // follows.
        waitFor("locating failed", () -> (row[0] = list.findViewById(R.id.locationCity)) != null && "定位失败".contentEquals(row[0].getText()));

        // The property is set only after the failure, so tapping the row is what triggers the new
        // locating. finally clears it again, so later tests start without a location.
        System.setProperty("bbzf.location", "39.9965,116.4703,北京市");
        try {
            row[0].performClick();
            waitFor("located", () -> String.valueOf(((TextView) list.findViewById(R.id.locationCity)).getText()).startsWith("当前位置:北京"));
        } finally {
            System.clearProperty("bbzf.location");
        }
    }

    @Test
    public void agentAuthenticationIsStoredOnTheServer() throws Exception {
        String phone = "13822220003";
        LoginActivity login = logIn(phone, true);
        // The new phone again leads to role choice, this time to register as an agent.
        waitFor("code checked", () -> shadowOf(login).peekNextStartedActivity() != null);
        SelectRoleActivity role = Robolectric.buildActivity(SelectRoleActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        click(role, R.id.rbAgent);
        click(role, R.id.tvConfirm);
        confirmDialog();
        waitFor("authentication opened", () -> shadowOf(role).peekNextStartedActivity() != null);
        Intent next = shadowOf(role).getNextStartedActivity();
        assertEquals(AgentAuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AgentAuthenticationActivity auth = Robolectric.buildActivity(AgentAuthenticationActivity.class, next).setup().get();
        click(auth, R.id.ll_company);
        AgentAuthenticationCompanyActivity company = Robolectric.buildActivity(AgentAuthenticationCompanyActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        ((TextView) company.findViewById(R.id.et_name)).setText("乐家");
        RecyclerView names = company.findViewById(R.id.rv_names);
        // Typing "乐家" triggers a company search that must return exactly one match.
        waitFor("company found", () -> names.getAdapter().getItemCount() == 1);
        // A count of one in the adapter does not yet mean a child view exists, so layout gets its
        // own wait.
        waitFor("company laid out", () -> names.getChildCount() == 1);
        names.getChildAt(0).performClick();
        // The toolbar OK returns the picked company, and after draining the looper the
        // authentication screen shows its full name.
        company.findViewById(R.id.tv_commonToolbar_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乐家房产经纪有限公司", ((TextView) auth.findViewById(R.id.tv_company)).getText().toString());

        android.widget.GridView grid = auth.findViewById(R.id.gr_images);
        // Clicking the first grid cell opens the album that pickPhoto answers.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPhoto(auth);
        click(auth, R.id.tv_submit);
        // Submitting stores state "1", company id "2" for the picked company, and the uploaded
        // picture's path ending in .jpg.
        waitFor("authentication stored", () -> "1".equals(Store.str(user(phone), "qualificationsState")));
        assertEquals("2", Store.str(user(phone), "userCompanyId"));
        assertTrue(Store.str(user(phone), "qualifications").endsWith(".jpg"));
    }

    @Test
    public void nicknameGenderOnceAndAvatarReachTheServerAndTheProfile() throws Exception {
        String phone = "13822220005";
        loggedInAsNew(phone, "10003");
        MineFragment mine = new MineFragment();
        // The mine fragment sits in its own host activity, so the test can check that it refreshes
        // when the profile changes.
        Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, mine).commitNow();
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);

        click(profile, R.id.ll_user_nickname);
        AgentAuthenticationNameActivity name = Robolectric.buildActivity(AgentAuthenticationNameActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((TextView) name.findViewById(R.id.et_name)).setText("新昵称");
        name.findViewById(R.id.tv_commonToolbar_ok).performClick();
        waitFor("nickname shown", () -> "新昵称".equals(((TextView) profile.findViewById(R.id.nameTv)).getText().toString()));
        assertEquals("新昵称", Store.str(user(phone), "userName"));
        // The tab updates asynchronously, so its text is polled rather than read once.
        waitFor("the mine tab shows it", () -> "新昵称".contentEquals(((TextView) mine.getView().findViewById(R.id.tv_nick)).getText()));

        click(profile, R.id.btn_user_sex);
        UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        click(sex, R.id.tv_female);
        confirmDialog();
        // The test waits both for the stored sex "3" and for the screen to close, so that the
        // profile has the new value before it is read.
        waitFor("gender shown", () -> "3".equals(Store.str(user(phone), "sex")) && sex.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserCache.getUser().sex(), ((TextView) profile.findViewById(R.id.sexTv)).getText().toString());
        // Gender can be set only once, so after it is saved the gender button is disabled.
        assertTrue(!profile.findViewById(R.id.btn_user_sex).isEnabled());

        click(profile, R.id.btn_user_head);
        UserHeadPicActivity head = Robolectric.buildActivity(UserHeadPicActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        click(head, R.id.local);
        pickPhoto(head);
        head.findViewById(R.id.tv_commonToolbar_ok).performClick();
        waitFor("avatar stored", () -> String.valueOf(Store.str(user(phone), "userImage")).endsWith(".jpg") && head.isFinishing());
        // The cached user takes the exact image path the server stored.
        assertEquals(Store.str(user(phone), "userImage"), UserCache.getUser().getUserImage());
    }

    /** The picture is uploaded but the profile update is refused: the loading closes and the screen stays. */
    @Test
    public void aRefusedAvatarUpdateClosesTheLoadingAndKeepsTheScreen() throws Exception {
        String phone = "13822220006";
        loggedInAsNew(phone, "10003");
        UserHeadPicActivity head = Robolectric.setupActivity(UserHeadPicActivity.class);
        click(head, R.id.local);
        pickPhoto(head);
        // The store is locked while the token changes, because the server's threads read the same
        // store.
        synchronized (server.store) {
            // A token the device does not hold makes the server refuse the profile update with
            // 请先登录 after the picture upload.
            user(phone).addProperty("token", "ended-elsewhere");
        }
        head.findViewById(R.id.tv_commonToolbar_ok).performClick();
        waitFor("the refusal shown", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog, which must be closed after the refusal while
        // the screen stays open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!head.isFinishing());
    }
}
