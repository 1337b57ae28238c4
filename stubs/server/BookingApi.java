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
import java.util.List;
import java.util.function.LongSupplier;

import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): the bookings of table bespeaks (made by
 * DetailApi) for the tenant or the agent who holds them, by state and flags; a booking's detail;
 * changing its time; cancelling it with a reason; marking it viewed; the state machine with lazy
 * expiry (a waiting booking whose end has passed reads as expired); the house notebook of a
 * booking (table bespeakNotes); the tenant's rating of the agent (table evaluates); reports
 * (table reports) and the agents who claimed a house (table brokerHouses).
 */
public class BookingApi {

    /** The clock the expiry and the booking window read; tests may set it. */
    static LongSupplier clock = System::currentTimeMillis;

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/getMyBespeak.do", c -> myBookings(s, c));
        s.route("api/getBespeakInfo.do", c -> {
            JsonObject user = c.user();
            JsonObject b = store.find("bespeaks", "id", c.param("id"));
            if (b == null || !(mine(b, user) || isAgent(user) && eq(expire(b), "state", "1"))) {
                throw new ApiError(-1, "预约单不存在");
            }
            return Reply.ok(out(s, b));
        });
        s.route("api/updateUserBespeakEdit.do", c -> changeTime(store, c));
        s.route("api/userBespeakStatus.do", c -> status(store, c));
        s.route("api/getMyBespeakRecord.do", c -> {
            JsonObject user = c.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : String.valueOf(c.param("bespeakId")).split(",")) {
                JsonObject b = store.find("bespeaks", "id", id.trim());
                if (b != null && eq(b, "personId", str(user, "userId"))) {
                    rows.add(note(s, b));
                }
            }
            return Reply.ok(Store.array(rows));
        });
        s.route("api/updateMyBespeakRecord.do", c -> saveNote(store, c));
        s.route("api/userCommentBespeak.do", c -> comment(store, c));
        s.route("api/getEvaluate.do", c -> Reply.ok(Store.array(store.where("evaluates", e -> eq(e, "bespeakId", c.param("bespeakId"))))));
        s.route("api/userReportBroker.do", c -> report(store, c));
        s.route("api/getHouseBroker.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject house = store.find("houses", "id", c.param("houseId"));
            for (JsonObject claim : store.where("brokerHouses", b -> eq(b, "houseId", c.param("houseId")))) {
                JsonObject broker = store.find("users", "userId", str(claim, "brokerId"));
                if (broker == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("brokerId", str(broker, "userId"));
                row.addProperty("brokerName", str(broker, "userName"));
                row.addProperty("brokerMobile", str(broker, "phone"));
                row.addProperty("brokerPrice", claim.has("brokerPrice") ? str(claim, "brokerPrice")
                        : house == null ? null : str(house, house.has("showPrice") ? "showPrice" : "price"));
                row.addProperty("companyName", str(broker, "userCompany"));
                row.addProperty("headImg", str(broker, "userImage"));
                rows.add(row);
            }
            return Reply.ok(Store.array(rows));
        });
    }

    static boolean isAgent(JsonObject user) {
        return "10002".equals(str(user, "userRole"));
    }

    /** The tenant who booked or the agent who accepted. */
    static boolean mine(JsonObject b, JsonObject user) {
        String id = str(user, "userId");
        return eq(b, "personId", id) || eq(b, "brokerId", id);
    }

    /** Lazy expiry: a booking still waiting for an agent (state 1) whose end has passed becomes expired (6). */
    static JsonObject expire(JsonObject b) {
        if (expired(b)) {
            b.addProperty("state", "6");
        }
        return b;
    }

    static boolean expired(JsonObject b) {
        String end = str(b, "endDatetime");
        return eq(b, "state", "1") && end != null && end.matches("\\d+") && Long.parseLong(end) < clock.getAsLong();
    }

    static Reply myBookings(BackendServer s, Call c) throws ApiError {
        JsonObject user = c.user();
        String me = str(user, "userId");
        String who = isAgent(user) ? "brokerId" : "personId";
        String type = c.param("bespeakType");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (s.store) {
            for (JsonObject b : s.store.where("bespeaks", b -> eq(b, who, me))) {
                expire(b);
                if (matches(b, "state", c.param("state")) && matches(b, "isComment", c.param("isComment"))
                        && matches(b, "isRecord", c.param("isRecord")) && matches(b, "isPingji", c.param("isPingji"))
                        && matches(b, "offlineSee", c.param("offlineSee"))
                        && (type == null || ("0".equals(type) ? str(b, "userType") == null : eq(b, "userType", type)))) {
                    rows.add(out(s, b));
                }
            }
        }
        rows.sort((a, b) -> Long.compare(num(b, "createDate"), num(a, "createDate")));
        return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
    }

    static boolean matches(JsonObject row, String field, String wanted) {
        return wanted == null || eq(row, field, wanted);
    }

    static long num(JsonObject row, String field) {
        String v = str(row, field);
        return v != null && v.matches("\\d+") ? Long.parseLong(v) : 0;
    }

    /** A booking as the app reads it: its own fields, then the house's, the tenant's and the agent's. */
    static JsonObject out(BackendServer s, JsonObject b) {
        Store store = s.store;
        JsonObject out = expire(b).deepCopy();
        JsonObject house = store.find("houses", "id", str(b, "houseId"));
        if (house != null) {
            JsonObject h = DetailApi.house(s, house, null);
            fill(out, "houseTitle", h, "title");
            fill(out, "housePrice", h, "showPrice");
            fill(out, "acreage", h, "acreage");
            fill(out, "houseTypeName", h, "houseTypeName");
            fill(out, "houseType", h, "houseTypeName");
            fill(out, "villageName", h, "villageName");
            fill(out, "houseImage", h, "image");
            fill(out, "houseRental", h, "rentalModeName");
            fill(out, "rentalModel", h, "rentalModeName");
            fill(out, "tradeId", h, "tradeId");
        }
        JsonObject tenant = store.find("users", "userId", str(b, "personId"));
        if (tenant != null) {
            fill(out, "userName", tenant, "userName");
            fill(out, "userPhone", tenant, "phone");
            fill(out, "userImage", tenant, "userImage");
        }
        JsonObject broker = store.find("users", "userId", str(b, "brokerId"));
        if (broker != null) {
            fill(out, "brokerName", broker, "userName");
            fill(out, "brokerPhone", broker, "phone");
            fill(out, "brokerImage", broker, "userImage");
            fill(out, "brokerCompany", broker, "userCompany");
        }
        out.addProperty("isPinji", str(b, "isPingji"));
        out.addProperty("bespeakType", str(b, "userType"));
        if (!out.has("videoTime")) {
            out.add("videoTime", new JsonArray());
        }
        return out;
    }

    /** Sets the field from the other row's field where it is missing and the other row has it. */
    static void fill(JsonObject out, String field, JsonObject from, String fromField) {
        if (str(out, field) == null && from != null && str(from, fromField) != null) {
            out.addProperty(field, str(from, fromField));
        }
    }

    /** The tenant moves a waiting booking to another day and slot, within the same limits as booking. */
    static Reply changeTime(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        synchronized (store) {
            JsonObject b = store.find("bespeaks", "id", c.param("id"));
            if (b == null || !eq(b, "personId", str(user, "userId"))) {
                throw new ApiError(-1, "预约单不存在");
            }
            if (!eq(expire(b), "state", "1")) {
                throw new ApiError(-1, "经纪人已接单或预约已结束，不能修改预约");
            }
            String day = c.param("bespeakDate");
            String slot = c.param("bespeakTime");
            JsonObject slots = store.find("configs", "id", "10005");
            if (day == null || slot == null || slots == null || !Arrays.asList(str(slots, "configValue").split(",")).contains(slot)) {
                throw new ApiError(-1, "预约时间段不可用");
            }
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date begin;
            Date end;
            try {
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(clock.getAsLong());
                Date date = dayFormat.parse(day);
                Date first = dayFormat.parse(dayFormat.format(today.getTime()));
                today.add(Calendar.DAY_OF_MONTH, DetailApi.config(store, "10003", 7));
                if (date.before(first) || date.after(dayFormat.parse(dayFormat.format(today.getTime())))) {
                    throw new ApiError(-1, "预约日期不在可预约范围内");
                }
                begin = timeFormat.parse(day + " " + slot.split("-")[0]);
                end = timeFormat.parse(day + " " + slot.split("-")[1]);
            } catch (ParseException e) {
                throw new ApiError(-1, "预约日期格式错误");
            }
            if (end.getTime() <= clock.getAsLong()) {
                throw new ApiError(-1, "预约时间已过");
            }
            b.addProperty("bespeakDate", day);
            b.addProperty("bespeakTime", slot);
            b.addProperty("beginDatetime", String.valueOf(begin.getTime()));
            b.addProperty("endDatetime", String.valueOf(end.getTime()));
            return new Reply(0, "修改预约成功", str(b, "id"));
        }
    }

    /**
     * Applies only the parameters present: status 4 cancels (tenant or accepting agent, from state
     * 1 or 2, with the reason), status 3 marks viewed (from state 2; note, comment and grade become
     * due), offlineSee sets the offline mark.
     */
    static Reply status(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        synchronized (store) {
            JsonObject b = store.find("bespeaks", "id", c.param("id"));
            if (b == null || !mine(b, user)) {
                throw new ApiError(-1, "预约单不存在");
            }
            expire(b);
            String status = c.param("status");
            String message = "操作成功";
            if ("4".equals(status)) {
                if (!eq(b, "state", "1") && !eq(b, "state", "2")) {
                    throw new ApiError(-1, "当前预约不能取消");
                }
                b.addProperty("state", "4");
                b.addProperty("cancelRemark", c.param("cancelRemark"));
                b.addProperty("cancelledBy", str(user, "userId"));
                b.addProperty("cancelDate", String.valueOf(clock.getAsLong()));
                message = "取消预约成功";
            } else if ("3".equals(status)) {
                if (!eq(b, "state", "2")) {
                    throw new ApiError(-1, "当前预约不能完成看房");
                }
                b.addProperty("state", "3");
                b.addProperty("isComment", "1");
                b.addProperty("isRecord", "1");
                b.addProperty("isPingji", "1");
            } else if (status != null) {
                throw new ApiError(-1, "状态错误");
            }
            if (c.param("offlineSee") != null) {
                b.addProperty("offlineSee", c.param("offlineSee"));
            }
            return new Reply(0, message, str(b, "id"));
        }
    }

    static final String[] NOTE_FIELDS = {"villageScore", "priceScore", "areaScore", "floorScore", "orientationScore",
            "addressScore", "villageCustomize", "priceCustomize", "areaCustomize", "orienTationCustomize", "floorCustomize", "remark"};

    /** The note of a booking with the house's fields, also when no note exists yet. */
    static JsonObject note(BackendServer s, JsonObject b) {
        JsonObject booking = out(s, b);
        JsonObject row = new JsonObject();
        for (String f : new String[]{"houseId", "houseTitle", "houseImage", "acreage", "houseType", "houseTypeName",
                "villageName", "housePrice", "houseRental"}) {
            row.addProperty(f, str(booking, f));
        }
        row.addProperty("bespeakId", str(b, "id"));
        JsonObject saved = s.store.find("bespeakNotes", "bespeakId", str(b, "id"));
        row.addProperty("id", saved == null ? str(b, "id") : str(saved, "id"));
        if (saved != null) {
            for (String f : NOTE_FIELDS) {
                row.addProperty(f, str(saved, f));
            }
        }
        return row;
    }

    /** The tenant writes the note of a viewed booking (either the scores or the free-text fields). */
    static Reply saveNote(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        synchronized (store) {
            JsonObject b = store.find("bespeaks", "id", c.param("bespeakId"));
            if (b == null || !eq(b, "personId", str(user, "userId"))) {
                throw new ApiError(-1, "预约单不存在");
            }
            if (!eq(b, "state", "3")) {
                throw new ApiError(-1, "看房后才能记录笔记");
            }
            String remark = c.param("remark");
            if (remark != null && remark.length() > 200) {
                throw new ApiError(-1, "备注不能超过200字");
            }
            JsonObject note = store.find("bespeakNotes", "bespeakId", str(b, "id"));
            if (note == null) {
                note = new JsonObject();
                note.addProperty("id", String.valueOf(store.nextId("bespeakNotes", "id")));
                note.addProperty("bespeakId", str(b, "id"));
                store.table("bespeakNotes").add(note);
            }
            for (String f : NOTE_FIELDS) {
                if (c.params.containsKey(f)) {
                    note.addProperty(f, c.params.get(f));
                }
            }
            b.addProperty("isRecord", "2");
            b.addProperty("recordTime", String.valueOf(clock.getAsLong()));
            return new Reply(0, "保存成功", note.deepCopy());
        }
    }

    /** The tenant rates the agent of a viewed booking: "codeId-value,…" over the indicators of code 10000. */
    static Reply comment(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        synchronized (store) {
            JsonObject b = store.find("bespeaks", "id", c.param("bespeakId"));
            if (b == null || !eq(b, "personId", str(user, "userId"))) {
                throw new ApiError(-1, "预约单不存在");
            }
            if (!eq(b, "state", "3") || eq(b, "isComment", "2")) {
                throw new ApiError(-1, "当前预约不能评价");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String pair : String.valueOf(c.param("commentContext")).split(",")) {
                int dash = pair.indexOf('-');
                JsonObject code = dash < 0 ? null : store.find("codes", "id", pair.substring(0, dash));
                if (code == null || !eq(code, "pid", "10000") || pair.substring(dash + 1).isEmpty()) {
                    throw new ApiError(-1, "评价内容错误");
                }
                JsonObject row = new JsonObject();
                row.addProperty("commentContentId", str(code, "id"));
                row.addProperty("bespeakId", str(b, "id"));
                row.addProperty("bespepakId", str(b, "id"));
                row.addProperty("commentContentText", pair.substring(dash + 1));
                row.addProperty("remark", pair.substring(dash + 1));
                rows.add(row);
            }
            if (rows.size() != store.where("codes", x -> eq(x, "pid", "10000")).size()) {
                throw new ApiError(-1, "请对每项指标都进行打分");
            }
            for (JsonObject row : rows) {
                row.addProperty("id", String.valueOf(store.nextId("evaluates", "id")));
                row.addProperty("bespeakCommentId", str(b, "id"));
                store.table("evaluates").add(row);
            }
            b.addProperty("isComment", "2");
            b.addProperty("commentTime", String.valueOf(clock.getAsLong()));
            return new Reply(0, "评价成功", null);
        }
    }

    /** A report of a user (with a booking or without), with at least one reason. */
    static Reply report(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        if (c.param("reportReason") == null) {
            throw new ApiError(-1, "请选择举报理由");
        }
        if (c.param("userId") == null || store.find("users", "userId", c.param("userId")) == null) {
            throw new ApiError(-1, "被举报用户不存在");
        }
        synchronized (store) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(store.nextId("reports", "id")));
            row.addProperty("reporterId", str(user, "userId"));
            row.addProperty("targetUserId", c.param("userId"));
            row.addProperty("bespeakId", c.param("bespeakId"));
            row.addProperty("reason", c.param("reportReason"));
            row.addProperty("content", c.param("content"));
            row.addProperty("source", c.param("reportSource"));
            row.addProperty("createDate", String.valueOf(clock.getAsLong()));
            store.table("reports").add(row);
            return new Reply(0, "举报成功", null);
        }
    }
}
