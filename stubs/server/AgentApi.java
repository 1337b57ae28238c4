// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Part of the replacement backend (see BackendServer): an agent's work. The trade areas and
 * villages they claim (tables brokerTrades and brokerVillages, the whole set replaced on each
 * save within configs 10001/10002; villages outside the kept trades and houses outside the kept
 * villages (table brokerHouses, kept by DetailApi) go with them; the lists of villages and houses
 * they pick from are ListApi's), the houses they published (houses.publisherId),
 * their customers (bespeaks taken by them) by the grade they gave, the rating itself, and income:
 * each viewing they completed (bespeak state 3) earns config 10031 yuan, withdrawals (table
 * brokerPresents) get a code and lower the balance.
 */
public class AgentApi {

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/getMyReceiveTrade.do", c -> Reply.page(myTrades(store, agent(c)), c.param("pageNum"), "9999"));
        s.route("api/getMyReceiveVillage.do", c -> Reply.page(myVillages(s, agent(c)), c.param("pageNum"), "9999"));
        s.route("api/bokerTradeVillage.do", c -> saveTradesAndVillages(store, c));
        s.route("api/getMyHouseList.do", c -> {
            String userId = agent(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("houses", h -> eq(h, "publisherId", userId))) {
                JsonObject out = DetailApi.house(s, h, userId);
                out.addProperty("houseId", str(h, "id"));
                rows.add(out);
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/getMyCustomer.do", c -> {
            String userId = agent(c);
            String grade = c.param("bespeakType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.where("bespeaks", b -> eq(b, "brokerId", userId) && (grade == null
                    || ("0".equals(grade) ? str(b, "bespeakType") == null : eq(b, "bespeakType", grade))))) {
                JsonObject out = b.deepCopy();
                JsonObject person = store.find("users", "userId", str(b, "personId"));
                if (person != null) {
                    out.addProperty("userName", str(person, "userName"));
                    out.addProperty("userImage", str(person, "userImage"));
                    out.addProperty("userPhone", str(person, "phone"));
                }
                rows.add(out);
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/brokerPingjiUser.do", c -> {
            String userId = agent(c);
            String grade = c.param("userType");
            if (!Arrays.asList("A", "B", "C").contains(grade)) {
                throw new ApiError(-1, "请选择客户意向度");
            }
            synchronized (store) {
                JsonObject b = store.find("bespeaks", "id", c.param("bespeakId"));
                if (b == null || !eq(b, "brokerId", userId)) {
                    throw new ApiError(-1, "预约不存在");
                }
                b.addProperty("bespeakType", grade);
                b.addProperty("userType", grade);
                b.addProperty("isPingji", "2");
                b.addProperty("pingjiTime", String.valueOf(System.currentTimeMillis()));
            }
            return new Reply(0, "已成功对此用户评级", null);
        });
        s.route("api/getMyMoney.do", c -> {
            String userId = agent(c);
            JsonObject out = new JsonObject();
            long earned = earned(store, userId);
            long balance = earned - withdrawn(store, userId);
            out.addProperty("incomeMoney", String.valueOf(earned));
            out.addProperty("balance", String.valueOf(balance));
            out.addProperty("money", String.valueOf(balance));
            return Reply.ok(out);
        });
        s.route("api/userPresent.do", c -> {
            String userId = agent(c);
            long money;
            try {
                money = Long.parseLong(String.valueOf(c.param("money")).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(-1, "请输入提现金额");
            }
            if (money <= 0) {
                throw new ApiError(-1, "请输入提现金额");
            }
            synchronized (store) {
                long balance = earned(store, userId) - withdrawn(store, userId);
                if (money > balance) {
                    throw new ApiError(-1, "提现金额不能大于可提现余额(" + balance + "元)");
                }
                long id = store.nextId("brokerPresents", "id");
                String code = new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%06d", id * 7919 % 1000000);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("brokerId", userId);
                row.addProperty("money", money);
                row.addProperty("presentCode", code);
                row.addProperty("createDate", System.currentTimeMillis());
                store.table("brokerPresents").add(row);
                JsonObject out = new JsonObject();
                out.addProperty("presentCode", code);
                return Reply.ok(out);
            }
        });
        s.route("api/getMyMoneyInout.do", c -> {
            String userId = agent(c);
            String type = c.param("type");
            List<JsonObject> rows = new ArrayList<>();
            if (type == null || "1".equals(type)) {
                for (JsonObject b : completed(store, userId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", 1);
                    row.addProperty("money", (double) perViewing(store));
                    String end = str(b, "endDatetime");
                    row.addProperty("createDate", end != null && end.matches("\\d+") ? Long.parseLong(end) : System.currentTimeMillis());
                    rows.add(row);
                }
            }
            if (type == null || "2".equals(type)) {
                for (JsonObject p : store.where("brokerPresents", p -> eq(p, "brokerId", userId))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", 2);
                    row.addProperty("money", p.get("money").getAsDouble());
                    row.addProperty("createDate", p.get("createDate").getAsLong());
                    row.addProperty("presentCode", str(p, "presentCode"));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
    }

    /** The calling agent's user id; others are refused. */
    static String agent(Call c) throws ApiError {
        JsonObject user = c.user();
        if (!"10002".equals(str(user, "userRole"))) {
            throw new ApiError(-1, "只有经纪人可以使用此功能");
        }
        return str(user, "userId");
    }

    static Set<String> csv(String value) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : String.valueOf(value).split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static List<JsonObject> myTrades(Store store, String brokerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : store.where("brokerTrades", t -> eq(t, "brokerId", brokerId))) {
            JsonObject trade = store.find("trades", "id", str(claim, "tradeId"));
            if (trade != null) {
                JsonObject named = StartApi.trade(store, trade);
                JsonObject out = new JsonObject();
                out.addProperty("id", str(claim, "id"));
                out.addProperty("tradeId", str(trade, "id"));
                out.addProperty("tradeName", str(trade, "tradeName"));
                out.addProperty("areaId", str(trade, "areaId"));
                out.addProperty("areaName", str(named, "areaName"));
                out.addProperty("cityId", str(trade, "cityId"));
                out.addProperty("cityName", str(named, "cityName"));
                out.addProperty("villageNum", store.where("villages", v -> eq(v, "tradeId", str(trade, "id"))).size());
                rows.add(out);
            }
        }
        return rows;
    }

    static List<JsonObject> myVillages(BackendServer s, String brokerId) {
        Store store = s.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claim : store.where("brokerVillages", v -> eq(v, "brokerId", brokerId))) {
            JsonObject village = store.find("villages", "id", str(claim, "villageId"));
            if (village != null) {
                JsonObject trade = store.find("trades", "id", str(village, "tradeId"));
                JsonObject out = new JsonObject();
                out.addProperty("id", str(claim, "id"));
                out.addProperty("villageId", str(village, "id"));
                out.addProperty("villageName", str(village, "name"));
                out.addProperty("tradeId", str(village, "tradeId"));
                out.addProperty("tradeName", trade == null ? null : str(trade, "tradeName"));
                out.addProperty("areaId", trade == null ? str(village, "areaId") : str(trade, "areaId"));
                out.addProperty("leaseHouseNum", str(DetailApi.village(s, village, brokerId), "leaseHouseNum"));
                rows.add(out);
            }
        }
        return rows;
    }

    /** Replaces the agent's trade areas and villages (CSV tradeId, villageId) as a whole. */
    static Reply saveTradesAndVillages(Store store, Call c) throws ApiError {
        String brokerId = agent(c);
        Set<String> trades = csv(c.param("tradeId"));
        Set<String> villages = csv(c.param("villageId"));
        int maxTrades = DetailApi.config(store, "10001", 4);
        int maxVillages = DetailApi.config(store, "10002", 10);
        if (trades.size() > maxTrades) {
            throw new ApiError(-1, "最多认领" + maxTrades + "个商圈");
        }
        if (villages.size() > maxVillages) {
            throw new ApiError(-1, "最多认领" + maxVillages + "个小区");
        }
        synchronized (store) {
            for (String id : trades) {
                if (store.find("trades", "id", id) == null) {
                    throw new ApiError(-1, "商圈不存在");
                }
            }
            for (String id : villages) {
                JsonObject village = store.find("villages", "id", id);
                if (village == null) {
                    throw new ApiError(-1, "小区不存在");
                }
                if (!trades.contains(str(village, "tradeId"))) {
                    throw new ApiError(-1, "小区" + str(village, "name") + "不在认领的商圈内");
                }
            }
            replace(store, "brokerTrades", "tradeId", brokerId, trades);
            replace(store, "brokerVillages", "villageId", brokerId, villages);
            store.table("brokerHouses").removeAll(store.where("brokerHouses", b -> {
                if (!eq(b, "brokerId", brokerId)) {
                    return false;
                }
                JsonObject house = store.find("houses", "id", str(b, "houseId"));
                return house == null || !villages.contains(str(house, "villageId"));
            }));
        }
        return new Reply(0, "保存成功", null);
    }

    static void replace(Store store, String table, String field, String brokerId, Set<String> ids) {
        store.table(table).removeAll(store.where(table, r -> eq(r, "brokerId", brokerId)));
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId(table, "id"));
            row.addProperty("brokerId", brokerId);
            row.addProperty(field, id);
            row.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            store.table(table).add(row);
        }
    }

    static int perViewing(Store store) {
        return DetailApi.config(store, "10031", 20);
    }

    static List<JsonObject> completed(Store store, String brokerId) {
        return store.where("bespeaks", b -> eq(b, "brokerId", brokerId) && eq(b, "state", "3"));
    }

    static long earned(Store store, String brokerId) {
        return (long) completed(store, brokerId).size() * perViewing(store);
    }

    static long withdrawn(Store store, String brokerId) {
        long sum = 0;
        for (JsonObject p : store.where("brokerPresents", p -> eq(p, "brokerId", brokerId))) {
            sum += p.get("money").getAsLong();
        }
        return sum;
    }
}
