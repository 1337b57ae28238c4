/*
 * Drives the user's settings-related screens under Robolectric against the in-process Store from
 * MineTestData.store(), checking both what each screen shows and what the Store holds afterwards.
 * Each test logs a user in through MineTestData.login before building its activity, since the
 * screens act for the current user. Work that ends on background threads is awaited by polling a
 * condition with MineTestData.waitFor. Work posted to the main thread is flushed by idling the
 * main looper. The blacklist tests share blacklistOf, which seeds one blocked user and returns a
 * screen already showing that row.
 */
package com.quanoto.bbzf.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.MineTestData;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.Utils.AppUtils;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.utils.SysConfigManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, settings (clear cache, log out), blacklist and About. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsStored() throws Exception {
        // The Store is fetched before login so the later check can search the feedbacks table this
        // test writes into.
        Store store = MineTestData.store();
        MineTestData.login("1281", "10003", "反馈者");
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);

        activity.findViewById(R.id.btn_feedback_submit).performClick();
        // The refusal toast is posted on the main looper, so it is idled before the toast is read;
        // the screen must stay open because nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.et_feedback_submit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.et_feedback_con)).setText("希望增加地图找房");
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        // Success is judged on the server side: a feedbacks row must carry both the typed text and
        // the logged-in user's id, not just any row with that content.
        MineTestData.waitFor("feedback stored", () -> !store.where("feedbacks",
                f -> "希望增加地图找房".equals(Store.str(f, "content")) && "1281".equals(Store.str(f, "userId"))).isEmpty());
        // Closing is only expected after the feedback is stored, so this wait comes after the
        // Store check.
        MineTestData.waitFor("screen closed", activity::isFinishing);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        MineTestData.login("1282", "10003", "清理者");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // A 4096-byte file is placed in the external cache directory so the clear action has
        // something to delete.
        File cached = new File(activity.getExternalCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }

        activity.findViewById(R.id.btn_setting_cache).performClick();
        // Clearing only happens once the confirmation dialog's OK button is pressed.
        MineTestData.pressInLatestDialog(R.id.ok_btn);

        assertFalse(cached.exists());
        // Beyond the one file, the directory must be left with zero entries.
        assertEquals(0, activity.getExternalCacheDir().listFiles().length);
    }

    @Test
    public void loggingOutReturnsToGuest() throws Exception {
        MineTestData.login("1283", "10003", "离开者");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

        activity.findViewById(R.id.btn_quit).performClick();
        MineTestData.pressInLatestDialog(R.id.ok_btn);

        // Both the application-wide login flag and the cached user must report logged out;
        // checking only one would miss the other staying stale.
        assertFalse(BibiApp.getInstance().isLoginIn());
        assertFalse(UserCache.getUser().isLogin());
        assertTrue(activity.isFinishing());
    }

    /** Logs in the owner, who has blocked the target, and opens the blacklist once it shows that one entry. */
    private static BlackListActivity blacklistOf(String ownerId, String targetId) throws Exception {
        Store store = MineTestData.store();
        // The target logs in first so that account exists with its display name; the owner logs in
        // last and so becomes the user the screen acts for.
        MineTestData.login(targetId, "10003", "被拉黑者");
        MineTestData.login(ownerId, "10003", "拉黑者");
        // The Store is locked while the next id is taken and the row added, so no other thread can
        // take the same id between the two steps.
        synchronized (store) {
            store.table("blacklist").add(MineTestData.row("id", String.valueOf(store.nextId("blacklist", "id")),
                    "ownerId", ownerId, "targetUserId", targetId));
        }
        BlackListActivity activity = Robolectric.setupActivity(BlackListActivity.class);
        RecyclerView list = activity.findViewById(R.id.blackListRv);
        // Returns only once the adapter holds exactly the one seeded entry.
        MineTestData.waitFor("blacklist shown", () -> list.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void unblockingRemovesTheEntry() throws Exception {
        Store store = MineTestData.store();
        BlackListActivity activity = blacklistOf("1284", "1285");
        RecyclerView list = activity.findViewById(R.id.blackListRv);
        // An adapter count of one does not mean a row view exists yet, so this waits for the child
        // view before reading its name and pressing remove.
        MineTestData.waitFor("blacklist row laid out", () -> list.getChildCount() == 1);
        assertEquals("被拉黑者", ((TextView) list.getChildAt(0).findViewById(R.id.account)).getText().toString());
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        MineTestData.pressInLatestDialog(R.id.tv_dialog_confirm);

        // Removal is checked by owner: no blacklist row may remain for 1284.
        MineTestData.waitFor("entry removed", () -> store.where("blacklist", b -> "1284".equals(Store.str(b, "ownerId"))).isEmpty());
        // The toast comes after the server reply, so it is awaited before its text is compared.
        MineTestData.waitFor("the reply shown", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已解除黑名单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingMorePastTheLastPageKeepsTheEntries() throws Exception {
        BlackListActivity activity = blacklistOf("1286", "1287");
        RecyclerView list = activity.findViewById(R.id.blackListRv);

        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // With a single entry there is no further page; the load-more request must finish without
        // clearing or hiding what is shown.
        refresh.autoLoadMore();
        MineTestData.waitFor("loading more", refresh::isLoading);
        // Settling after loading has started lets the pending request complete before the list is
        // checked.
        LocalBackend.settle();
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheVersionAndHotline() throws Exception {
        // The result is unused; only the call itself is needed here, ahead of loading the configs.
        MineTestData.store();
        CommonHelper.initCommon();
        // The screen is built only once the service phone setting is non-null, so the hotline is
        // not read before the configs have arrived.
        MineTestData.waitFor("configs loaded", () -> SysConfigManager.getInstance().getServicePhoneConfigure() != null);
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        // The expected text is built from the app's own version name, so the test holds for any
        // build version.
        assertEquals("版本号V" + AppUtils.getVersionName(activity), ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("400-000-0000", ((TextView) activity.findViewById(R.id.about_phone)).getText().toString());
    }
}
