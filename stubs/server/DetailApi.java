// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): a house's and a village's detail, the
 * houses of a trade area or village, favourites of both (toggles), a tenant booking a viewing
 * (table bespeaks, with its day, slot and count limits) and an agent's claimed houses (table
 * brokerHouses, the whole set replaced on each save, within the claim limit and the agent's
 * claimed villages, table brokerVillages).
 */
public class DetailApi {

    /** At most this many bookings per tenant may wait (state 1) or be accepted (state 2) at once. */
    static int maxActiveBookings = 3;

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/basic/getHouseInfoData.do", c -> {
            JsonObject house = store.find("houses", "id", c.param("id"));
            if (house == null) {
                throw new ApiError(-1, "房源不存在");
            }
            return Reply.ok(house(s, house, caller(c)));
        });
        s.route("api/basic/getVillageInfoData.do", c -> {
            JsonObject village = store.find("villages", "id", c.param("id"));
            if (village == null) {
                throw new ApiError(-1, "小区不存在");
            }
            return Reply.ok(village(s, village, caller(c)));
        });
        s.route("api/basic/getHouseListByTradeVillage.do", c -> {
            String userId = caller(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("houses", h -> !"2".equals(str(h, "status"))
                    && (c.param("villageId") != null ? eq(h, "villageId", c.param("villageId")) : eq(h, "tradeId", c.param("tradeId"))))) {
                rows.add(house(s, h, userId));
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/userHouseCollect.do", c -> toggle(store, "collectHouses", "houseId", c.param("houseId"), c.user()));
        s.route("api/userVillageCollect.do", c -> toggle(store, "collectVillages", "villageId", c.param("villageId"), c.user()));
        s.route("api/userBespeakEdit.do", c -> book(store, c));
        s.route("api/getMyBrokerHouseList.do", c -> {
            String brokerId = str(c.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject claim : store.where("brokerHouses", b -> eq(b, "brokerId", brokerId))) {
                JsonObject house = store.find("houses", "id", str(claim, "houseId"));
                if (house != null) {
                    JsonObject out = house(s, house, brokerId);
                    out.addProperty("id", str(claim, "id"));
                    out.addProperty("houseId", str(house, "id"));
                    rows.add(out);
                }
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/brokerReceiveHouse.do", c -> claim(store, c));
    }

    /** The logged-in caller's user id, or null for a guest. */
    static String caller(Call c) {
        try {
            return str(c.user(), "userId");
        } catch (ApiError guest) {
            return null;
        }
    }

    static int config(Store store, String id, int fallback) {
        JsonObject row = store.find("configs", "id", id);
        try {
            return row == null ? fallback : Integer.parseInt(str(row, "configValue").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A house as the app reads it: names of its village and trade, counts and the caller's own state. */
    static JsonObject house(BackendServer s, JsonObject row, String userId) {
        Store store = s.store;
        JsonObject out = row.deepCopy();
        String id = str(row, "id");
        JsonObject village = store.find("villages", "id", str(row, "villageId"));
        JsonObject trade = store.find("trades", "id", str(row, "tradeId"));
        if (!out.has("villageName") && village != null) {
            out.addProperty("villageName", str(village, "name"));
        }
        if (!out.has("tradeName") && trade != null) {
            out.addProperty("tradeName", str(trade, "tradeName"));
        }
        // the names of the house's codes, and its community's metro line, year and district
        BookingApi.fill(out, "orientationName", store.find("codes", "id", str(row, "orientation")), "name");
        BookingApi.fill(out, "floorName", store.find("codes", "id", str(row, "floorType")), "name");
        BookingApi.fill(out, "renovationName", store.find("codes", "id", str(row, "renovation")), "name");
        if (village != null) {
            BookingApi.fill(out, "metroName", store.find("metros", "id", str(village, "metroId")), "name");
            BookingApi.fill(out, "years", village, "yearBuilt");
        }
        if (trade != null) {
            BookingApi.fill(out, "areaName", store.find("areas", "id", str(trade, "areaId")), "name");
        }
        if (!out.has("showPrice") && out.has("price")) {
            out.addProperty("showPrice", str(row, "price"));
        }
        if (!out.has("images")) {
            JsonArray images = new JsonArray();
            if (str(row, "image") != null) {
                JsonObject image = new JsonObject();
                image.addProperty("imageUrl", str(row, "image"));
                images.add(image);
            }
            out.add("images", images);
        }
        out.addProperty("brokerCount", store.where("brokerHouses", b -> eq(b, "houseId", id)).size());
        out.addProperty("bespeakCount", store.where("bespeaks", b -> eq(b, "houseId", id)).size());
        out.addProperty("lookCount", store.where("bespeaks", b -> eq(b, "houseId", id) && eq(b, "state", "3")).size());
        out.addProperty("seeCount", out.get("lookCount").getAsInt());
        out.addProperty("favouriteCount", store.where("collectHouses", f -> eq(f, "houseId", id)).size());
        out.addProperty("isCollect", userId != null && !store.where("collectHouses", f -> eq(f, "houseId", id) && eq(f, "userId", userId)).isEmpty() ? 1 : 0);
        out.addProperty("personHasHouse", userId != null && !store.where("bespeaks", b -> eq(b, "houseId", id)
                && eq(b, "personId", userId) && active(b)).isEmpty() ? 1 : 0);
        out.addProperty("brokerHasHouse", userId != null && !store.where("brokerHouses", b -> eq(b, "houseId", id)
                && eq(b, "brokerId", userId)).isEmpty() ? 1 : 0);
        out.addProperty("shareUrl", s.getBaseUrl() + "house/" + id + ".html");
        return out;
    }

    /** A village with its houses on offer, its favourite state for the caller and its share link. */
    static JsonObject village(BackendServer s, JsonObject row, String userId) {
        Store store = s.store;
        JsonObject out = row.deepCopy();
        String id = str(row, "id");
        out.addProperty("leaseHouseNum", store.where("houses", h -> eq(h, "villageId", id) && !"2".equals(str(h, "status"))).size());
        out.addProperty("isCollect", userId != null && !store.where("collectVillages", f -> eq(f, "villageId", id) && eq(f, "userId", userId)).isEmpty() ? 1 : 0);
        out.addProperty("favouriteCount", store.where("collectVillages", f -> eq(f, "villageId", id)).size());
        if (!out.has("images")) {
            JsonArray images = new JsonArray();
            if (str(row, "image") != null) {
                JsonObject image = new JsonObject();
                image.addProperty("imageUrl", str(row, "image"));
                images.add(image);
            }
            out.add("images", images);
        }
        out.addProperty("shareUrl", s.getBaseUrl() + "village/" + id + ".html");
        return out;
    }

    /** Adds the favourite when the user has none for the item, else removes it; the message tells which. */
    static Reply toggle(Store store, String table, String field, String itemId, JsonObject user) throws ApiError {
        if (itemId == null) {
            throw new ApiError(-1, "参数错误");
        }
        String userId = str(user, "userId");
        synchronized (store) {
            List<JsonObject> mine = store.where(table, f -> eq(f, field, itemId) && eq(f, "userId", userId));
            if (!mine.isEmpty()) {
                store.table(table).removeAll(mine);
                return new Reply(0, "取消收藏成功", "0");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId(table, "id"));
            row.addProperty("userId", userId);
            row.addProperty(field, itemId);
            row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table(table).add(row);
            return new Reply(0, "收藏成功", "1");
        }
    }

    static boolean active(JsonObject bespeak) {
        return eq(bespeak, "state", "1") && !BookingApi.expired(bespeak) || eq(bespeak, "state", "2");
    }

    /** A tenant books a viewing of a house for a day (yyyy-MM-dd, within config 10003 days) and a slot of config 10005. */
    static Reply book(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        String userId = str(user, "userId");
        if (!"10003".equals(str(user, "userRole"))) {
            throw new ApiError(-1, "只有租客可以预约看房");
        }
        JsonObject house = store.find("houses", "id", c.param("houseId"));
        if (house == null || "2".equals(str(house, "status"))) {
            throw new ApiError(-1, "房源已下架");
        }
        String day = c.param("bespeakDate");
        String slot = c.param("bespeakTime");
        JsonObject slots = store.find("configs", "id", "10005");
        if (slot == null || slots == null || !Arrays.asList(str(slots, "configValue").split(",")).contains(slot)) {
            throw new ApiError(-1, "预约时间段不可用");
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date begin;
        Date end;
        Calendar today = Calendar.getInstance();
        try {
            Date date = dayFormat.parse(day == null ? "" : day);
            Date first = dayFormat.parse(dayFormat.format(today.getTime()));
            today.add(Calendar.DAY_OF_MONTH, config(store, "10003", 7));
            Date last = dayFormat.parse(dayFormat.format(today.getTime()));
            if (date.before(first) || date.after(last)) {
                throw new ApiError(-1, "预约日期不在可预约范围内");
            }
            begin = timeFormat.parse(day + " " + slot.split("-")[0]);
            end = timeFormat.parse(day + " " + slot.split("-")[1]);
        } catch (ParseException e) {
            throw new ApiError(-1, "预约日期格式错误");
        }
        if (!end.after(new Date())) {
            throw new ApiError(-1, "预约时间已过");
        }
        synchronized (store) {
            List<JsonObject> active = store.where("bespeaks", b -> eq(b, "personId", userId) && active(b));
            for (JsonObject b : active) {
                if (eq(b, "houseId", str(house, "id"))) {
                    throw new ApiError(-1, "您已预约过此房源");
                }
            }
            if (active.size() >= maxActiveBookings) {
                throw new ApiError(40008, "您当前已有" + active.size() + "个待看房的预约，已达到预约上限，请看房或取消后再预约");
            }
            long id = store.nextId("bespeaks", "id");
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(id));
            row.addProperty("bespeakNo", day.replace("-", "") + String.format("%04d", id));
            row.addProperty("houseId", str(house, "id"));
            row.addProperty("tradeId", str(house, "tradeId"));
            row.addProperty("personId", userId);
            row.addProperty("state", "1");
            row.addProperty("bespeakDate", day);
            row.addProperty("bespeakTime", slot);
            row.addProperty("beginDatetime", String.valueOf(begin.getTime()));
            row.addProperty("endDatetime", String.valueOf(end.getTime()));
            row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table("bespeaks").add(row);
            return new Reply(0, "成功发起预约，请等待经纪人接单", String.valueOf(id));
        }
    }

    /** An agent saves the whole set of houses they claim (CSV of house ids in houseId). */
    static Reply claim(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        String brokerId = str(user, "userId");
        if (!"10002".equals(str(user, "userRole"))) {
            throw new ApiError(-1, "只有经纪人可以认领房源");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : String.valueOf(c.param("houseId")).split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                ids.add(id.trim());
            }
        }
        int limit = config(store, "10024", 10);
        if (ids.size() > limit) {
            throw new ApiError(40012, "您认领房源的数量已达到上限(" + limit + "套)，认领房源失败");
        }
        synchronized (store) {
            for (String id : ids) {
                JsonObject house = store.find("houses", "id", id);
                if (house == null) {
                    throw new ApiError(40012, "房源不存在，认领房源失败");
                }
                if (store.where("brokerVillages", v -> eq(v, "brokerId", brokerId) && eq(v, "villageId", str(house, "villageId"))).isEmpty()) {
                    throw new ApiError(40012, "房源" + id + "不在您认领的小区内，请先认领其所在小区");
                }
            }
            store.table("brokerHouses").removeAll(store.where("brokerHouses", b -> eq(b, "brokerId", brokerId)));
            for (String id : ids) {
                JsonObject row = new JsonObject();
                row.addProperty("id", store.nextId("brokerHouses", "id"));
                row.addProperty("brokerId", brokerId);
                row.addProperty("houseId", id);
                row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
                store.table("brokerHouses").add(row);
            }
        }
        return new Reply(0, "认领成功", String.valueOf(ids.size()));
    }
}
