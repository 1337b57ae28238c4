// Replacement of the app's HTTP backend, which can't be had (stubs/server, see README): not app code.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import server.BackendServer.Call;
import server.BackendServer.Reply;

import static server.StartApi.eq;
import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): the home feed of recommended houses, the search
 * suggestions (villages, trade areas, metro lines and stations whose name holds the text), the house list
 * with its filters, sort and paging, and the village list with its filters. A house lies in the district of
 * its trade area and near the metro station of its village; houses with status 2 are off the market.
 */
public class ListApi {

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/basic/getIndexRecommendHouseList.do", c -> {
            String userId = DetailApi.caller(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("houses", h -> onOffer(h) && eq(h, "isRecommend", "1")
                    && c.param("cityId") != null && c.param("cityId").equals(cityOf(store, h)))) {
                rows.add(h);
            }
            rows.sort(Comparator.comparing((JsonObject h) -> text(str(h, "updateDate"))).reversed());
            return page(s, rows, c, userId);
        });
        s.route("api/basic/getLikeNameData.do", c -> Reply.ok(Store.array(suggestions(store, c.param("cityId"), c.param("searchVal")))));
        s.route("api/basic/getHouseList.do", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("houses", h -> onOffer(h) && matches(store, h, c))) {
                rows.add(h);
            }
            sort(rows, c);
            String userId = DetailApi.caller(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : rows) {
                JsonObject house = DetailApi.house(s, h, userId);
                // the agent's claim list keys its picks by houseId
                house.addProperty("houseId", str(h, "id"));
                out.add(house);
            }
            return Reply.page(out, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/basic/getVillageInfoList.do", c -> {
            String userId = DetailApi.caller(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.where("villages", v -> villageMatches(store, v, c))) {
                JsonObject out = DetailApi.village(s, v, userId);
                // the agent's village picker keeps the trade area and district of its picks
                JsonObject trade = store.find("trades", "id", str(v, "tradeId"));
                out.addProperty("tradeAreaId", str(v, "tradeId"));
                out.addProperty("tradeAreaName", str(trade, "tradeName"));
                if (!out.has("areaId")) {
                    out.addProperty("areaId", str(trade, "areaId"));
                }
                rows.add(out);
            }
            return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
        });
    }

    static boolean onOffer(JsonObject house) {
        return !"2".equals(str(house, "status"));
    }

    private static Reply page(BackendServer s, List<JsonObject> houses, Call c, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : houses) {
            rows.add(DetailApi.house(s, h, userId));
        }
        return Reply.page(rows, c.param("pageNum"), c.param("pageSize"));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** The trade area of a house (its own, else its village's). */
    static JsonObject tradeOf(Store store, JsonObject house) {
        String tradeId = str(house, "tradeId");
        if (tradeId == null) {
            JsonObject village = store.find("villages", "id", str(house, "villageId"));
            tradeId = village == null ? null : str(village, "tradeId");
        }
        return tradeId == null ? null : store.find("trades", "id", tradeId);
    }

    static String cityOf(Store store, JsonObject house) {
        if (str(house, "cityId") != null) {
            return str(house, "cityId");
        }
        JsonObject trade = tradeOf(store, house);
        return trade == null ? null : str(trade, "cityId");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** value is one of the comma-separated ids in set (an empty set allows all). */
    private static boolean in(String set, String value) {
        return blank(set) || (value != null && Arrays.asList(set.split(",")).contains(value));
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.contains(keyword);
    }

    private static double number(String value, double fallback) {
        try {
            return blank(value) ? fallback : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The monthly rent: price, else the shown price (rows added without the number). */
    static double price(JsonObject house) {
        return number(str(house, "price") != null ? str(house, "price") : str(house, "showPrice"), 0);
    }

    private static double distanceTo(JsonObject row, Call c) {
        return StartApi.distance(number(c.param("lat"), 0), number(c.param("lng"), 0),
                number(str(row, "lat"), 0), number(str(row, "lng"), 0));
    }

    private static boolean near(JsonObject row, Call c) {
        return blank(c.param("jvli")) || blank(c.param("lat")) || blank(c.param("lng"))
                || distanceTo(row, c) <= number(c.param("jvli"), Double.MAX_VALUE);
    }

    /** A house against the filters of the house list. */
    static boolean matches(Store store, JsonObject h, Call c) {
        JsonObject village = store.find("villages", "id", str(h, "villageId"));
        JsonObject trade = tradeOf(store, h);
        if (c.param("cityId") == null || !c.param("cityId").equals(cityOf(store, h))) {
            return false;
        }
        String keyword = c.param("selValue");
        if (!blank(keyword) && !(contains(str(h, "title"), keyword) || contains(str(h, "address"), keyword)
                || (village != null && contains(str(village, "name"), keyword))
                || (trade != null && contains(str(trade, "tradeName"), keyword)))) {
            return false;
        }
        String price = c.param("selPrice");
        if (!blank(price)) {
            String[] range = price.split("-", -1);
            double value = price(h);
            if (value < number(range[0], 0) || (range.length > 1 && value > number(range[1], Double.MAX_VALUE))) {
                return false;
            }
        }
        if (!blank(c.param("areaId")) && !"0".equals(c.param("areaId"))
                && (trade == null || !c.param("areaId").equals(str(trade, "areaId")))) {
            return false;
        }
        if (!in(c.param("selTrade"), trade == null ? null : str(trade, "id"))
                || !in(c.param("selVillage"), str(h, "villageId"))
                || !in(c.param("selMetro"), village == null ? null : str(village, "metroId"))
                || !in(c.param("selMetroStation"), village == null ? null : str(village, "stationId"))
                || !in(c.param("selRentalModel"), str(h, "rentalMode"))
                || !in(c.param("selOrientation"), str(h, "orientation"))
                || !in(c.param("selFloor"), str(h, "floorType"))
                || !in(c.param("selRenovation"), str(h, "renovation"))) {
            return false;
        }
        String bedrooms = c.param("bedroomCount");
        if (!blank(bedrooms)) {
            int rooms = (int) number(str(h, "bedroomCount"), 0);
            boolean any = false;
            for (String wanted : bedrooms.split(",")) {
                int w = (int) number(wanted, -1);
                // the last band (4) means four rooms or more
                any |= w >= 4 ? rooms >= 4 : rooms == w;
            }
            if (!any) {
                return false;
            }
        }
        return near(h, c);
    }

    /**
     * orderByName createDate / updateDate / price / acreage with orderByType ASC or DESC, or jvli: nearest to
     * lat,lng first; newest first by default.
     */
    static void sort(List<JsonObject> rows, Call c) {
        String by = blank(c.param("orderByName")) ? "createDate" : c.param("orderByName");
        Comparator<JsonObject> order;
        if ("jvli".equals(by)) {
            order = Comparator.comparingDouble(h -> distanceTo(h, c));
        } else if ("price".equals(by)) {
            order = Comparator.comparingDouble(ListApi::price);
        } else if ("acreage".equals(by)) {
            order = Comparator.comparingDouble(h -> number(str(h, by), 0));
        } else {
            order = Comparator.comparing(h -> text(str(h, by)));
        }
        boolean descending = blank(c.param("orderByName"))
                || (!"jvli".equals(by) && "DESC".equalsIgnoreCase(c.param("orderByType")));
        rows.sort(descending ? order.reversed() : order);
    }

    /** Villages, trade areas, metro lines and stations of the city whose name holds the text, with their kind. */
    static List<JsonObject> suggestions(Store store, String cityId, String text) {
        List<JsonObject> out = new ArrayList<>();
        if (blank(text) || cityId == null) {
            return out;
        }
        for (JsonObject v : store.where("villages", v -> contains(str(v, "name"), text))) {
            JsonObject trade = store.find("trades", "id", str(v, "tradeId"));
            if (trade != null && eq(trade, "cityId", cityId)) {
                String id = str(v, "id");
                out.add(suggestion(id, str(v, "name"), "village",
                        store.where("houses", h -> eq(h, "villageId", id) && onOffer(h)).size()));
            }
        }
        for (JsonObject t : store.where("trades", t -> eq(t, "cityId", cityId) && contains(str(t, "tradeName"), text))) {
            String id = str(t, "id");
            out.add(suggestion(id, str(t, "tradeName"), "trade",
                    store.where("houses", h -> onOffer(h) && tradeOf(store, h) != null && eq(tradeOf(store, h), "id", id)).size()));
        }
        for (JsonObject m : store.where("metros", m -> eq(m, "cityId", cityId))) {
            String metroId = str(m, "id");
            if (contains(str(m, "name"), text)) {
                out.add(suggestion(metroId, str(m, "name"), "metro", -1));
            }
            for (JsonObject st : store.where("stations", st -> eq(st, "metroId", metroId) && contains(str(st, "stationName"), text))) {
                out.add(suggestion(str(st, "stationId"), str(st, "stationName"), "station", -1));
            }
        }
        return out;
    }

    private static JsonObject suggestion(String id, String name, String type, int houseNum) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("type", type);
        if (houseNum >= 0) {
            row.addProperty("houseNum", String.valueOf(houseNum));
        }
        return row;
    }

    /** A village against the filters of the village list. */
    static boolean villageMatches(Store store, JsonObject v, Call c) {
        JsonObject trade = store.find("trades", "id", str(v, "tradeId"));
        if (trade == null || !eq(trade, "cityId", c.param("cityId"))) {
            return false;
        }
        String keyword = c.param("selValue");
        if (!blank(keyword) && !(contains(str(v, "name"), keyword) || contains(str(v, "address"), keyword)
                || contains(str(trade, "tradeName"), keyword))) {
            return false;
        }
        if (!blank(c.param("areaId")) && !"0".equals(c.param("areaId")) && !eq(trade, "areaId", c.param("areaId"))) {
            return false;
        }
        return in(c.param("tradeAreaId"), str(trade, "id"))
                && in(c.param("villageId"), str(v, "id"))
                && in(c.param("metroId"), str(v, "metroId"))
                && in(c.param("stationId"), str(v, "stationId"))
                && near(v, c);
    }
}
