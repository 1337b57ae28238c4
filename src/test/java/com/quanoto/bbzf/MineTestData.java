package com.quanoto.bbzf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine-tab tests' own rows in the replacement server's store: village 1201 with houses
 * 1201-1204, and helpers to log in a user of their own, wait for the main looper and confirm dialogs.
 */
public class MineTestData {

    /**
     * Runs once per store: the village and its houses are added only when village 1201 is missing.
     * The check and the adds share the store's lock, so tests using the shared server never add
     * them twice.
     */
    public static Store store() throws IOException {
        BackendServer server = LocalBackend.server();
        Store store = server.store;
        synchronized (store) {
            if (store.find("villages", "id", "1201") == null) {
                store.table("villages").add(row("id", "1201", "name", "比比花园", "tradeId", "1201"));
                for (int id = 1201; id <= 1204; id++) {
                    // Each house's numbers follow from its id. For example, house 1203 gets
                    // acreage 63 (60 + 3) and showPrice 5300 (5000 + 3 × 100).
                    store.table("houses").add(row("id", String.valueOf(id), "title", "比比花园" + id + "室",
                            "rentalModeName", "整租", "houseTypeName", "2室1厅", "acreage", String.valueOf(60 + id - 1200),
                            "showPrice", String.valueOf(5000 + (id - 1200) * 100), "villageId", "1201", "tradeId", "1201",
                            "address", "比比路" + id + "号", "status", "1"));
                }
            }
        }
        return store;
    }

    /** Logs in (in the app's cache) a user of the server's store, created with this id, role and name when new. */
    public static UserInfo login(String userId, String role, String name) throws IOException {
        Store store = store();
        // The token is derived from the id, so logging in the same id again yields the same token,
        // e.g. "mine-test-token-7".
        String token = "mine-test-token-" + userId;
        synchronized (store) {
            // An existing row is left untouched, so the cached role and name below match it only
            // if that row was made here with the same values.
            if (store.find("users", "userId", userId) == null) {
                store.table("users").add(row("userId", userId, "token", token, "userRole", role, "userName", name,
                        "phone", "137000" + userId, "cityId", "110100000000", "isMute", "1"));
            }
        }
        UserInfo info = new UserInfo();
        info.setUserId(userId);
        info.setToken(token);
        info.setUserRole(role);
        info.setUserName(name);
        info.setLogin(true);
        UserCache.setUser(info);
        return info;
    }

    /** A booking of the user for the house, with extra fields and values. */
    public static JsonObject bespeak(Store store, String userId, String houseId, String... fieldsAndValues) {
        synchronized (store) {
            // The new id is read and the row added under one lock, so two bookings never share an
            // id. The extra pairs are applied after the defaults and can override them, e.g.
            // "state" or the times.
            JsonObject b = row("id", String.valueOf(store.nextId("bespeaks", "id")), "personId", userId, "houseId", houseId,
                    "tradeId", "1201", "state", "3", "beginDatetime", "1765000000000", "endDatetime", "1765007200000");
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                b.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
            }
            store.table("bespeaks").add(b);
            return b;
        }
    }

    /**
     * Arguments come in field/value pairs. An odd count throws ArrayIndexOutOfBoundsException on
     * the last field.
     */
    public static JsonObject row(String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }

    /** Runs the main looper, with its delayed work (e.g. a list's auto refresh), until done; at most 10 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each turn moves the looper's clock 50 ms, so delayed posts fire, then sleeps 10 ms of
        // real time so background threads can deliver. The deadline is wall-clock time, not looper
        // time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one met on the last turn still passes and a
        // failure shows its message.
        assertTrue(what, done.getAsBoolean());
    }

    /** Presses the view of the dialog shown last (the confirm button of a ConfirmDialog or a BottomSelectDialog). */
    public static void pressInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idles after the click so the work it posted runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
