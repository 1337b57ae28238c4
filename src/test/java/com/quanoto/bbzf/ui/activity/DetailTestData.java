/*
 * Seeds, once, the server store behind LocalBackend with village 801, its own district and trade
 * area, and houses 801 to 803. It also logs test users in on both sides: it adds a user row to the
 * store and puts a matching UserInfo with the same token into UserCache. store() only adds rows
 * when village 801 is missing, so later calls from any test return the same store without adding
 * rows twice. Writes to the store are made while holding the store's own lock.
 */
package com.quanoto.bbzf.ui.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import java.io.IOException;

import server.BackendServer;
import server.Store;

/**
 * The detail tests' own rows in the replacement server's store: village 801 with houses 801-803
 * (801 has three photos) and users of their own, so other tests' bookings and claims don't count.
 */
class DetailTestData {

    /**
     * Returns the shared store. On the first call it fills in the rows; on later calls it finds
     * village 801 and leaves the store as it is.
     */
    static Store store() throws IOException {
        BackendServer server = LocalBackend.server();
        Store store = server.store;
        synchronized (store) {
            // Village 801 stands for the whole seeded set, so the presence check and the adds
            // below happen under one lock and cannot run twice.
            if (store.find("villages", "id", "801") == null) {
                JsonObject village = new JsonObject();
                village.addProperty("id", 801);
                village.addProperty("name", "测试花园");
                village.addProperty("tradeId", 801);
                village.addProperty("yearBuilt", "2008");
                village.addProperty("metroId", 1);
                village.addProperty("lat", "39.99");
                village.addProperty("lng", "116.47");
                village.addProperty("image", "http://127.0.0.1/v801.jpg");
                store.table("villages").add(village);
                // a trade area and district of no city, out of the city lists
                store.table("areas").add(row("id", "801", "name", "测试区"));
                // Trade area 801 points at district 801 through areaId, and both the village and
                // the houses point at trade 801.
                store.table("trades").add(row("id", "801", "tradeName", "测试商圈", "areaId", "801"));
                for (int id = 801; id <= 803; id++) {
                    JsonObject house = new JsonObject();
                    house.addProperty("id", id);
                    house.addProperty("title", "测试花园" + id + "室");
                    house.addProperty("rentalModeName", "整租");
                    house.addProperty("houseTypeName", "2室1厅");
                    house.addProperty("acreage", "85");
                    house.addProperty("orientation", 10111);
                    house.addProperty("floorType", 10121);
                    house.addProperty("renovation", 10132);
                    house.addProperty("showPrice", "6500");
                    house.addProperty("villageId", 801);
                    house.addProperty("tradeId", 801);
                    house.addProperty("address", "测试路" + id + "号");
                    house.addProperty("lat", "39.991");
                    house.addProperty("lng", "116.471");
                    house.addProperty("status", "1");
                    // Each house has a cover image "h<id>.jpg" and an images array of
                    // "h<id>_<i>.jpg" entries; for house 801 this gives h801_1 to h801_3.
                    house.addProperty("image", "http://127.0.0.1/h" + id + ".jpg");
                    JsonArray images = new JsonArray();
                    for (int i = 1; i <= (id == 801 ? 3 : 1); i++) {
                        JsonObject image = new JsonObject();
                        image.addProperty("imageUrl", "http://127.0.0.1/h" + id + "_" + i + ".jpg");
                        images.add(image);
                    }
                    house.add("images", images);
                    store.table("houses").add(house);
                }
            }
        }
        return store;
    }

    /** Logs in (in the app's cache) a user of the server's store, created with this id and role when new. */
    static void login(String userId, String role) throws IOException {
        Store store = store();
        // The token is built from the user id, so logging in again with the same id gives the same
        // token as the stored user row.
        String token = "detail-test-token-" + userId;
        synchronized (store) {
            // A user who is already in the store is left as it is, so a later call with another
            // role changes the cached UserInfo but not the store's userRole.
            if (store.find("users", "userId", userId) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", userId);
                user.addProperty("token", token);
                user.addProperty("userRole", role);
                user.addProperty("phone", "139000" + userId);
                user.addProperty("cityId", "110100000000");
                store.table("users").add(user);
            }
        }
        // The app-side user gets the same id, token and role, with its login flag set, so the
        // app's requests carry a token the store knows.
        UserInfo info = new UserInfo();
        info.setUserId(userId);
        info.setToken(token);
        info.setUserRole(role);
        info.setLogin(true);
        UserCache.setUser(info);
    }

    /**
     * Takes alternating field names and values, and stores every value as a JSON string. For
     * example, row("id", "801", "name", "测试区") gives {"id":"801","name":"测试区"}. An odd number of
     * arguments fails on fieldsAndValues[i + 1].
     */
    static JsonObject row(String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return row;
    }
}
