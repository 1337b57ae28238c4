/*
 * Starts MainActivity against the local backend and looks through Robolectric's shown dialogs for
 * a PopupVersionDialog. One test adds a forced release to the backend's appVersions table and
 * expects the prompt, with the release notes and no cancel button. The other adds no release and
 * expects no prompt. The added row is removed in finally so it cannot stay in the shared store for
 * later tests.
 */
package com.quanoto.bbzf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.MainActivity;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The start offers a release newer than the installed one (manifest versionName 1.0.1, code 2). */
@RunWith(RobolectricTestRunner.class)
public class PopupVersionDialogTest {

    /**
     * Returns the first PopupVersionDialog that is still showing, or null.
     */
    private static Dialog versionPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PopupVersionDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static void startMain(long waitMillis) throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until the prompt shows or waitMillis runs out, idling the main looper each round
        // so posted work can run. A timeout just returns, and the caller's assertion reports the
        // failure.
        long end = System.currentTimeMillis() + waitMillis;
        while (versionPrompt() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aForcedNewerReleaseIsPromptedWithItsNotesAndNoWayToDismiss() throws Exception {
        BackendServer server = LocalBackend.server();
        JsonObject release = new JsonObject();
        release.addProperty("id", server.store.nextId("appVersions", "id"));
        release.addProperty("updateType", "1");
        release.addProperty("versionCode", "1.0.2");
        release.addProperty("versionRemark", "<p>修复预约问题</p>");
        release.addProperty("downloadLink", "http://127.0.0.1/bbzf.apk");
        release.addProperty("isForcedUpdate", "1");
        server.store.table("appVersions").add(release);
        try {
            startMain(10_000);
            Dialog prompt = versionPrompt();
            assertTrue("version prompt shown", prompt != null);
            // The remark is HTML, and the assertion expects only its inner text once the view's
            // text is trimmed.
            assertEquals("修复预约问题", ((TextView) prompt.findViewById(R.id.tv_info)).getText().toString().trim());
            // With isForcedUpdate "1" the cancel view is hidden, so the prompt cannot be
            // dismissed.
            assertEquals(View.GONE, prompt.findViewById(R.id.tv_cancel).getVisibility());
        } finally {
            server.store.table("appVersions").remove(release);
        }
    }

    @Test
    public void theInstalledReleaseIsNotPrompted() throws Exception {
        LocalBackend.server();
        // One second is enough here, since the test only checks that no prompt appears.
        startMain(1_000);
        assertFalse(versionPrompt() != null);
    }
}
