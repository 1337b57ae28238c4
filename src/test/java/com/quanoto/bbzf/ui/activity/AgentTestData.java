/*
 * Seeds and reads the agent tests' rows in the shared store of the in-process server, and runs the
 * Robolectric main looper while tests wait. store() is the entry point: it adds the area, trade
 * areas, villages, houses and customers once, under the store's lock, so any caller can invoke it
 * first. loginAgent and bespeak build on it to add per-test agents and viewings. loginAgent also
 * puts a matching UserInfo into UserCache, so the app sees a logged-in agent whose id and token
 * match the stored row. waitFor and idle advance the main looper's clock, so posted callbacks get
 * run.
 */
package com.quanoto.bbzf.ui.activity;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent tests' own rows in the replacement server's store: villages 1101, 1102 (trade area
 * 1101, 测试望京) and 1103 (trade area 1102, 测试国贸) with houses 1101-1104 (1104 published by agent
 * 1101), customers 1111-1113, and agents of their own per test so claims, ratings and money don't mix.
 * The trade areas lie in a city of their own (CITY, district 990105), the agents' service city, so the
 * seeded Beijing lists other test classes count stay as seeded.
 */
class AgentTestData {

    /**
     * The area, both trade areas and every agent's serviceCityId carry this id. loginAgent sets it
     * in the store and in the cache alike.
     */
    static final String CITY = "990100000000";

    static Store store() throws IOException {
        Store store = LocalBackend.server().store;
        // The other helpers and test classes lock the same store object, so the check and the
        // seeding happen as one step. Seeding twice would add every row again.
        synchronized (store) {
            // Village 1101 marks the whole seed. If it exists, every row below is taken to exist
            // too.
            if (store.find("villages", "id", "1101") == null) {
                store.table("areas").add(row("id", "990105", "cityId", CITY, "name", "测试区"));
                store.table("trades").add(row("id", "1101", "tradeName", "测试望京", "areaId", "990105", "cityId", CITY));
                store.table("trades").add(row("id", "1102", "tradeName", "测试国贸", "areaId", "990105", "cityId", CITY));
                store.table("villages").add(row("id", "1101", "name", "测试家园", "tradeId", "1101", "address", "望京路1号"));
                store.table("villages").add(row("id", "1102", "name", "测试庭院", "tradeId", "1101", "address", "望京路2号"));
                store.table("villages").add(row("id", "1103", "name", "国贸测试", "tradeId", "1102", "address", "国贸路3号"));
                house(store, "1101", "1101", "1101", "4500");
                house(store, "1102", "1101", "1101", "5500");
                house(store, "1103", "1102", "1101", "6500");
                // The returned row is the object just added to the table, so adding publisherId
                // afterwards changes the stored house.
                JsonObject published = house(store, "1104", "1103", "1102", "8000");
                published.addProperty("publisherId", "1101");
                user(store, "1111", "10003", "客户甲");
                user(store, "1112", "10003", "客户乙");
                user(store, "1113", "10003", "客户丙");
            }
        }
        return store;
    }

    /**
     * Adds a house row with a fixed size, layout and status. createDate is the fixed prefix with
     * the id appended as text: id 1101 gives "17000000001101".
     */
    private static JsonObject house(Store store, String id, String villageId, String tradeId, String price) {
        JsonObject house = row("id", id, "title", "测试房源" + id, "villageId", villageId, "tradeId", tradeId,
                "showPrice", price, "acreage", "60", "houseTypeName", "2室1厅", "status", "1", "createDate", "1700000000" + id);
        store.table("houses").add(house);
        return house;
    }

    /**
     * Adds a user only when no row has this userId, so repeat calls keep the first role and name.
     * Token and phone come from the id: user 1111 gets token agent-test-token-1111 and phone
     * 1370001111. Every caller here holds the store's lock.
     */
    static void user(Store store, String userId, String role, String name) {
        if (store.find("users", "userId", userId) == null) {
            store.table("users").add(row("userId", userId, "token", "agent-test-token-" + userId, "userRole", role,
                    "userName", name, "phone", "137000" + userId, "cityId", "110100000000", "serviceCityId", "110100000000"));
        }
    }

    /** Creates (when new) and logs in an agent of this id. */
    static void loginAgent(String userId) throws IOException {
        Store store = store();
        synchronized (store) {
            // An existing row is kept, so role and name are set only on the first login.
            // serviceCityId below is set to CITY on every call.
            user(store, userId, "10002", "经纪人" + userId);
            store.find("users", "userId", userId).addProperty("serviceCityId", CITY);
        }
        // The cached user mirrors the stored row. Its token must equal the one user() built from
        // the same id.
        UserInfo info = new UserInfo();
        info.setUserId(userId);
        info.setToken("agent-test-token-" + userId);
        info.setUserRole("10002");
        info.setUserName("经纪人" + userId);
        info.setServiceCityId(CITY);
        info.setLogin(true);
        UserCache.setUser(info);
    }

    /** A viewing of a house by a customer, taken by an agent, in a state (3: viewed), with a grade or none. */
    static void bespeak(String id, String brokerId, String personId, String state, String grade) throws IOException {
        Store store = store();
        synchronized (store) {
            // Each id is written once: a second call with the same id leaves the first row's
            // broker, state and grade as they were.
            if (store.find("bespeaks", "id", id) == null) {
                // Every viewing is of house 1101 in trade area 1101. endDatetime is a fixed base
                // plus the id: id 1120 gives 1700000001120, so the id must parse as a long.
                JsonObject b = row("id", id, "houseId", "1101", "tradeId", "1101", "brokerId", brokerId, "personId", personId,
                        "state", state, "endDatetime", String.valueOf(1700000000000L + Long.parseLong(id)));
                // With no grade the row has no bespeakType field at all.
                if (grade != null) {
                    b.addProperty("bespeakType", grade);
                }
                store.table("bespeaks").add(b);
            }
        }
    }

    /**
     * Returns every row of a table whose brokerId, read as a string, equals the given one. The
     * IOException from store() is rethrown unchecked, so the method can be called inside lambdas.
     */
    static List<JsonObject> rows(String table, String brokerId) {
        try {
            return store().where(table, r -> brokerId.equals(Store.str(r, "brokerId")));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 10 ms of real time for
     * background threads. It stops after 10 s of wall time. The condition is then checked once
     * more, so a late success passes and a timeout fails with the given message.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Advances the main looper a fixed 300 ms without checking any condition.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Builds a JsonObject from alternating field names and string values. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    static JsonObject row(String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }
}
