// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): the look-house tab and the IM side of the
 * bookings in table bespeaks (written by DetailApi): the viewings waiting to happen (tenant's and
 * agent's), the agent's grab list, grab (with its limits) and ignore (table bespeakIgnores), the
 * start of a video viewing within its window, the blacklist check before a call, chat or video,
 * blocking (table blacklist), system messages (table sysMessages) and the bookings between the
 * caller and a chat partner.
 */
public class ShowRoomApi {

    /** An agent may hold at most this many accepted viewings (state 2) at once. */
    static int maxAcceptedViewings = 5;

    static final String TENANT = "10003";
    static final String AGENT = "10002";

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/getBespeakDaikan.do", c -> {
            JsonObject user = c.user();
            String me = str(user, "userId");
            String side = AGENT.equals(str(user, "userRole")) ? "brokerId" : "personId";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : sorted(store.where("bespeaks", b -> eq(b, side, me) && "2".equals(state(b))))) {
                rows.add(booking(store, b, false));
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/brokerGetBespeakList.do", c -> {
            String me = agent(c);
            if (claimedHouses(store, me).isEmpty()) {
                throw new ApiError(40011, "您还没有认领房源");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : sorted(grabbable(store, me))) {
                rows.add(booking(store, b, true));
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/brokerGetBespeak.do", c -> grab(store, c));
        s.route("api/brokerNoBespeak.do", c -> {
            String me = agent(c);
            synchronized (store) {
                JsonObject b = store.find("bespeaks", "id", c.param("bespeakId"));
                if (b == null || !"1".equals(state(b))) {
                    throw new ApiError(-1, "该预约已失效");
                }
                if (store.where("bespeakIgnores", i -> eq(i, "bespeakId", str(b, "id")) && eq(i, "brokerId", me)).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("bespeakId", str(b, "id"));
                    row.addProperty("brokerId", me);
                    store.table("bespeakIgnores").add(row);
                }
            }
            return new Reply(0, "已忽略该预约", null);
        });
        s.route("api/isBlackList.do", c -> {
            String me = str(c.user(), "userId");
            String other = c.param("userId");
            if (blocked(store, me, other)) {
                return new Reply(10012, "你已拉黑对方", null);
            }
            if (blocked(store, other, me)) {
                return new Reply(10013, "对方已拉黑你", null);
            }
            JsonObject b = c.param("bespeakNo") == null ? null : bespeak(store, c.param("bespeakNo"));
            if (b != null && "4".equals(state(b))) {
                return new Reply(10014, "已取消带看", null);
            }
            return new Reply(0, "成功", null);
        });
        s.route("api/setSpecialRelation.do", c -> {
            String me = str(c.user(), "userId");
            String other = c.param("userId");
            if (other == null || store.find("users", "userId", other) == null) {
                throw new ApiError(-1, "用户不存在");
            }
            if (other.equals(me)) {
                throw new ApiError(-1, "不能拉黑自己");
            }
            synchronized (store) {
                if (!blocked(store, me, other)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", store.nextId("blacklist", "id"));
                    row.addProperty("ownerId", me);
                    row.addProperty("targetUserId", other);
                    row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
                    store.table("blacklist").add(row);
                }
            }
            return new Reply(0, "加入黑名单成功", null);
        });
        s.route("api/initUserImInfo.do", c -> {
            c.user();
            if (store.find("users", "userId", c.param("userId")) == null) {
                throw new ApiError(-1, "用户不存在");
            }
            return new Reply(0, "成功", null);
        });
        s.route("api/saveVideoChannelid.do", c -> video(store, c));
        s.route("api/getSystemMessage.do", c -> {
            String me = str(c.user(), "userId");
            List<JsonObject> rows = store.where("sysMessages", m -> str(m, "userId") == null || eq(m, "userId", me));
            rows.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(str(m, "createDate"))).reversed());
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/getHouseByUserBroker.do", c -> {
            String me = str(c.user(), "userId");
            String other = c.param("userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : sorted(store.where("bespeaks", b -> other != null
                    && (eq(b, "personId", me) && eq(b, "brokerId", other) || eq(b, "personId", other) && eq(b, "brokerId", me))))) {
                rows.add(booking(store, b, false));
            }
            rows.sort(Comparator.comparingLong((JsonObject b) -> Long.parseLong(str(b, "beginDatetime"))).reversed());
            return Reply.ok(Store.array(rows));
        });
    }

    /** The caller's id when an agent, else refused. */
    static String agent(Call c) throws ApiError {
        JsonObject user = c.user();
        if (!AGENT.equals(str(user, "userRole"))) {
            throw new ApiError(-1, "只有经纪人可以操作");
        }
        return str(user, "userId");
    }

    /** A booking's state as read now: a waiting booking whose slot has ended has expired (6). */
    static String state(JsonObject b) {
        return BookingApi.expired(b) ? "6" : str(b, "state");
    }

    static JsonObject bespeak(Store store, String idOrNo) {
        JsonObject b = store.find("bespeaks", "id", idOrNo);
        return b != null ? b : store.find("bespeaks", "bespeakNo", idOrNo);
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(b -> Long.parseLong(str(b, "beginDatetime"))));
        return rows;
    }

    static List<String> claimedHouses(Store store, String brokerId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject claim : store.where("brokerHouses", h -> eq(h, "brokerId", brokerId))) {
            ids.add(str(claim, "houseId"));
        }
        return ids;
    }

    /** Waiting bookings of the houses the agent claimed that the agent has not ignored. */
    static List<JsonObject> grabbable(Store store, String brokerId) {
        List<String> houses = claimedHouses(store, brokerId);
        return store.where("bespeaks", b -> "1".equals(state(b)) && houses.contains(str(b, "houseId"))
                && store.where("bespeakIgnores", i -> eq(i, "bespeakId", str(b, "id")) && eq(i, "brokerId", brokerId)).isEmpty());
    }

    static boolean blocked(Store store, String owner, String target) {
        return owner != null && target != null
                && !store.where("blacklist", r -> eq(r, "ownerId", owner) && eq(r, "targetUserId", target)).isEmpty();
    }

    /**
     * A booking joined with its house, village, tenant and agent, as the cards read it. The grab
     * list gives its times in seconds (its cards scale them), the other lists in milliseconds.
     */
    static JsonObject booking(Store store, JsonObject b, boolean seconds) {
        JsonObject out = b.deepCopy();
        out.addProperty("state", state(b));
        JsonObject house = store.find("houses", "id", str(b, "houseId"));
        if (house != null) {
            out.addProperty("houseTitle", str(house, "title"));
            out.addProperty("housePrice", str(house, house.has("showPrice") ? "showPrice" : "price"));
            out.addProperty("acreage", str(house, "acreage"));
            out.addProperty("houseImage", str(house, "image"));
            out.addProperty("houseTypeName", str(house, "houseTypeName"));
            out.addProperty("houseType", str(house, "houseTypeName"));
            out.addProperty("rentalModel", str(house, "rentalModeName"));
            out.addProperty("houseRental", str(house, "rentalModeName"));
            JsonObject village = store.find("villages", "id", str(house, "villageId"));
            if (village != null) {
                out.addProperty("villageName", str(village, "name"));
            }
        }
        JsonObject tenant = store.find("users", "userId", str(b, "personId"));
        if (tenant != null) {
            out.addProperty("userName", str(tenant, "userName"));
            out.addProperty("userPhone", str(tenant, "phone"));
            out.addProperty("userImage", str(tenant, "userImage"));
        }
        JsonObject broker = store.find("users", "userId", str(b, "brokerId"));
        if (broker != null) {
            out.addProperty("brokerName", str(broker, "userName"));
            out.addProperty("brokerPhone", str(broker, "phone"));
            out.addProperty("brokerCompany", str(broker, "userCompany"));
            out.addProperty("brokerImage", str(broker, "userImage"));
        }
        if (!out.has("offlineSee")) {
            out.addProperty("offlineSee", "1");
        }
        if (!out.has("videoTime")) {
            out.add("videoTime", new JsonArray());
        }
        if (seconds) {
            out.addProperty("beginDatetime", String.valueOf(Long.parseLong(str(b, "beginDatetime")) / 1000));
            out.addProperty("endDatetime", String.valueOf(Long.parseLong(str(b, "endDatetime")) / 1000));
        }
        return out;
    }

    /** An agent accepts a waiting booking of a house they claimed, within their limit of accepted viewings. */
    static Reply grab(Store store, Call c) throws ApiError {
        String me = agent(c);
        synchronized (store) {
            JsonObject b = store.find("bespeaks", "id", c.param("bespeakId"));
            if (b == null || !"1".equals(state(b))) {
                throw new ApiError(10011, "该预约已被其他经纪人抢单或已失效");
            }
            if (!claimedHouses(store, me).contains(str(b, "houseId"))) {
                throw new ApiError(40011, "您还没有认领房源");
            }
            int accepted = store.where("bespeaks", o -> eq(o, "brokerId", me) && "2".equals(state(o))).size();
            if (accepted >= maxAcceptedViewings) {
                throw new ApiError(40007, "你的预约带看房源已达到上限");
            }
            long now = System.currentTimeMillis();
            b.addProperty("state", "2");
            b.addProperty("brokerId", me);
            b.addProperty("jiedanDate", String.valueOf(now));
            JsonObject message = new JsonObject();
            message.addProperty("id", store.nextId("sysMessages", "id"));
            message.addProperty("userId", str(b, "personId"));
            message.addProperty("title", "预约已接单");
            message.addProperty("content", "您预约的看房（预约号" + str(b, "bespeakNo") + "）已有经纪人接单，请准时视频看房");
            message.addProperty("createDate", String.valueOf(now));
            message.addProperty("isRead", "1");
            store.table("sysMessages").add(message);
        }
        return new Reply(0, "抢单成功", null);
    }

    /**
     * A video viewing starts: only between the booking's tenant and agent, while accepted, from
     * N minutes before its slot to N minutes after (N: config 10004 for a tenant, 10008 for an
     * agent); the channel and the start time are recorded on the booking.
     */
    static Reply video(Store store, Call c) throws ApiError {
        JsonObject user = c.user();
        String me = str(user, "userId");
        synchronized (store) {
            JsonObject b = c.param("bespeakId") == null ? null : bespeak(store, c.param("bespeakId"));
            if (b == null || !(eq(b, "personId", me) || eq(b, "brokerId", me))) {
                throw new ApiError(-1, "预约不存在");
            }
            if (!"2".equals(state(b))) {
                throw new ApiError(-1, "该预约不在待看房状态，不能视频看房");
            }
            int minutes = AGENT.equals(str(user, "userRole")) ? DetailApi.config(store, "10008", 15) : DetailApi.config(store, "10004", 60);
            long now = System.currentTimeMillis();
            long from = Long.parseLong(str(b, "beginDatetime")) - minutes * 60_000L;
            long to = Long.parseLong(str(b, "endDatetime")) + minutes * 60_000L;
            if (now < from || now > to) {
                throw new ApiError(-1, "未到预约时间，无法开启视频，您可在预约时间段前后" + minutes + "分钟内开启视频");
            }
            b.addProperty("videoChannelId", c.param("channelid"));
            JsonArray times = b.has("videoTime") ? b.getAsJsonArray("videoTime") : new JsonArray();
            JsonObject time = new JsonObject();
            time.addProperty("beginTime", String.valueOf(now));
            times.add(time);
            b.add("videoTime", times);
        }
        return new Reply(0, "成功", null);
    }
}
