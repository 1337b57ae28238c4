// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): the mine tab's lists — the caller's
 * favourite houses and villages (tables collectHouses and collectVillages, toggled in DetailApi),
 * the bookings that hold a notebook (table bespeaks, isRecord 2), feedback (table feedbacks) and
 * the caller's blacklist with unblocking (table blacklist: ownerId blocked targetUserId).
 */
public class MineApi {

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/getMyCollentHouse.do", c -> {
            String userId = str(c.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newestFirst(store.where("collectHouses", f -> eq(f, "userId", userId)))) {
                JsonObject house = store.find("houses", "id", str(f, "houseId"));
                if (house != null) {
                    rows.add(DetailApi.house(s, house, userId));
                }
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/getMyCollentVillage.do", c -> {
            String userId = str(c.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newestFirst(store.where("collectVillages", f -> eq(f, "userId", userId)))) {
                JsonObject village = store.find("villages", "id", str(f, "villageId"));
                if (village != null) {
                    rows.add(DetailApi.village(s, village, userId));
                }
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/getMyRecordHouse.do", c -> {
            String userId = str(c.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : newestFirst(store.where("bespeaks", b -> eq(b, "personId", userId) && eq(b, "isRecord", "2")))) {
                rows.add(BookingApi.out(s, b));
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/basic/userConsultInfo.do", c -> feedback(store, c));
        s.route("api/getUserBlackList.do", c -> blacklist(store, c));
        s.route("api/getBrokerBlackList.do", c -> blacklist(store, c));
        s.route("api/userRemoveBlackList.do", c -> unblock(store, c));
        s.route("api/brokerRemoveBlackList.do", c -> unblock(store, c));
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** Stores the feedback text with the device it came from; a guest may send it too. */
    static Reply feedback(Store store, Call c) throws ApiError {
        String content = c.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(-1, "请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        synchronized (store) {
            row.addProperty("id", store.nextId("feedbacks", "id"));
            row.addProperty("userId", DetailApi.caller(c));
            row.addProperty("content", content);
            row.addProperty("os", c.param("os"));
            row.addProperty("model", c.param("model"));
            row.addProperty("version", c.param("version"));
            row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table("feedbacks").add(row);
        }
        return new Reply(0, "感谢您的反馈", null);
    }

    /** The people the caller blocked, newest first: the entry id, their name and head image. */
    static Reply blacklist(Store store, Call c) throws ApiError {
        String me = str(c.user(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : newestFirst(store.where("blacklist", b -> eq(b, "ownerId", me)))) {
            JsonObject other = store.find("users", "userId", str(b, "targetUserId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.valueOf(str(b, "id")));
            row.addProperty("name", other == null ? null : str(other, "userName"));
            row.addProperty("headImg", other == null ? null : str(other, "userImage"));
            rows.add(row);
        }
        return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
    }

    /** Removes one of the caller's own entries. */
    static Reply unblock(Store store, Call c) throws ApiError {
        String me = str(c.user(), "userId");
        String id = c.param("id");
        synchronized (store) {
            List<JsonObject> mine = store.where("blacklist", b -> eq(b, "id", id) && eq(b, "ownerId", me));
            if (mine.isEmpty()) {
                throw new ApiError(-1, "黑名单记录不存在");
            }
            store.table("blacklist").removeAll(mine);
        }
        return new Reply(0, "已解除黑名单", null);
    }
}
