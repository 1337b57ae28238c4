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

import static server.Store.str;

/**
 * Part of the replacement backend (see BackendServer): what the app loads at start — cities,
 * districts, trade areas, metro lines, code tables, system settings, advertising, app version.
 */
public class StartApi {

    static void register(BackendServer s) {
        Store store = s.store;
        s.route("api/basic/getOpenCityData.do", c -> Reply.ok(Store.array(store.table("cities"))));
        s.route("api/basic/getCityData.do", c -> Reply.ok(Store.array(store.table("cities"))));
        s.route("api/basic/getLocationCity.do", c -> Reply.ok(nearestCity(store, c)));
        s.route("api/basic/getCityDataByParentId.do", c -> {
            JsonArray areas = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("name", "不限");
            all.add("trades", new JsonArray());
            areas.add(all);
            for (JsonObject area : store.where("areas", a -> eq(a, "cityId", c.param("parentId")))) {
                JsonObject out = area.deepCopy();
                out.add("trades", new JsonArray());
                areas.add(out);
            }
            return Reply.ok(areas);
        });
        s.route("api/basic/getTradeData.do", c -> {
            List<JsonObject> trades = new ArrayList<>();
            for (JsonObject trade : store.where("trades", t -> eq(t, "cityId", c.param("cityId")))) {
                trades.add(trade(store, trade));
            }
            return Reply.page(trades, c.param("pageNum"), c.param("pageSize"));
        });
        s.route("api/basic/getMetroData.do", c -> {
            JsonArray metros = new JsonArray();
            for (JsonObject metro : store.where("metros", m -> eq(m, "cityId", c.param("cityId")))) {
                JsonObject out = metro.deepCopy();
                out.add("metroStation", Store.array(store.where("stations", st -> eq(st, "metroId", str(metro, "id")))));
                metros.add(out);
            }
            return Reply.ok(metros);
        });
        s.route("api/basic/getCodeDataByPid.do", c -> Reply.ok(codes(store, c.param("pid"))));
        s.route("api/basic/getSysConfigure.do", c -> Reply.ok(Store.array(store.table("configs"))));
        s.route("api/basic/getAdvertising.do", c -> {
            List<JsonObject> ads = store.where("ads", a -> eq(a, "positionId", c.param("positionId"))
                    && !"false".equals(str(a, "enabled")));
            ads.sort(Comparator.comparingInt(a -> a.has("sort") ? a.get("sort").getAsInt() : 0));
            return Reply.ok(Store.array(ads));
        });
        s.route("api/basic/getAppVersion.do", c -> {
            JsonObject latest = null;
            for (JsonObject v : store.where("appVersions", v -> eq(v, "updateType", c.param("updateType")))) {
                if (latest == null || latest.get("id").getAsLong() < v.get("id").getAsLong()) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new ApiError(-1, "暂无版本信息");
            }
            return Reply.ok(latest);
        });
        s.route("api/basic/getCompanyLikeName.do", c -> Reply.ok(Store.array(store.where("companies",
                co -> c.param("searchVal") != null && String.valueOf(str(co, "name")).contains(c.param("searchVal"))))));
        s.route("api/basic/getCompanyData.do", c -> Reply.ok(Store.array(store.where("companies",
                co -> eq(co, "cityId", c.param("cityId"))))));
    }

    static boolean eq(JsonObject row, String field, String value) {
        return value != null && value.equals(str(row, field));
    }

    /** A trade area with the names of its district and city and its number of villages. */
    static JsonObject trade(Store store, JsonObject trade) {
        JsonObject out = trade.deepCopy();
        JsonObject area = store.find("areas", "id", str(trade, "areaId"));
        JsonObject city = store.find("cities", "cityId", str(trade, "cityId"));
        out.addProperty("areaName", area == null ? null : str(area, "name"));
        out.addProperty("cityName", city == null ? null : str(city, "cityName"));
        out.addProperty("villageNum", store.where("villages", v -> eq(v, "tradeId", str(trade, "id"))).size());
        return out;
    }

    /** The code-table entries under pid, each with its own entries as child. */
    static JsonArray codes(Store store, String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject code : store.where("codes", c -> eq(c, "pid", pid))) {
            JsonObject row = code.deepCopy();
            row.add("child", codes(store, str(code, "id")));
            out.add(row);
        }
        return out;
    }

    /** The city nearest to lat/lng among those with coordinates. */
    private static JsonObject nearestCity(Store store, Call c) throws ApiError {
        if (c.param("lat") == null || c.param("lng") == null) {
            throw new ApiError(-1, "缺少定位信息");
        }
        double lat = Double.parseDouble(c.param("lat"));
        double lng = Double.parseDouble(c.param("lng"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject city : store.table("cities")) {
            if (city.has("lat") && city.has("lng")) {
                double d = distance(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = city;
                }
            }
        }
        if (best == null) {
            throw new ApiError(-1, "未找到所在城市");
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
