/*
 * Loads the app's shared reference data from CommonManager endpoints and caches each result as a
 * JSON string in ACache under a fixed key. The data covers open cities, the districts, trades and
 * metro lines of the location city, coded option lists and system configuration. Static getters
 * read those keys back and return empty lists, or null for single items, when nothing is cached.
 * initCommon clears the area-related keys and starts every request; for a logged-in agent it also
 * loads the districts and trades of the agent's service city. District and trade responses arrive
 * in no fixed order, so each callback calls a merge step that nests trades into their districts
 * once both lists are cached, and a string flag keeps that merge to once per initialisation. The
 * rest of the class covers configuration lookups by id with defaults, a version check, base64
 * image upload behind a loading dialog, a connectivity test and opening system settings.
 */
package com.quanoto.bbzf.ui.main.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.common.basic.BaseActivity;
import com.quanoto.bbzf.BibiApp;
import com.common.callback.ResultCallback;
import com.common.utils.ACache;
import com.common.utils.BitmapUtil;
import com.common.utils.CheckUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.NumberUtil;
import com.google.gson.reflect.TypeToken;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.bean.AppVersion;
import com.quanoto.bbzf.ui.main.common.bean.Area;
import com.quanoto.bbzf.ui.main.common.bean.CityData;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.bean.Metro;
import com.quanoto.bbzf.ui.main.common.bean.RespImage;
import com.quanoto.bbzf.ui.main.common.bean.SysConfigure;
import com.quanoto.bbzf.ui.main.common.bean.Trade;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.common.net.CommonManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 公共类
 *
 */

public class CommonHelper {

    /**
     * Log tag passed to LogUtil.e when the request callbacks print their responses.
     */
    public static String TAG = "CommonHelper";

    /**
     * Same value as the fallback literal in getLocationCityId. The field is public and mutable,
     * but changing it does not change that fallback, which is written inline.
     */
    public static String cityId = "110100000000";  //北京

    /**
     * 设置定位城市信息
     *
     * @param city
     */
    public static void setLocationCity(CityData city) {
        // Replaces any earlier location city. getLocationCityId, and through it the district,
        // trade and metro requests, read this key, so the city has to be stored before initCommon
        // for those requests to use it.
        ACache.get().put("locationCity", GsonUtil.objectToString(city));
    }

    /**
     * 获取定位城市
     *
     * @return
     */
    public static CityData getLocationCity() {
        String city = ACache.get().getAsString("locationCity");
        // A missing or empty entry returns null without a parse attempt, so callers must handle
        // null until a location has been stored.
        return CheckUtil.isEmpty(city) ? null : GsonUtil.getGson().fromJson(city, CityData.class);
    }

    /**
     * 获取定位城市id
     *
     * @return
     */
    public static String getLocationCityId() {
        CityData city = getLocationCity();
        // With no stored location the id falls back to the default literal, so the reference
        // requests in initCommon always have a city to query.
        return city == null ? "110100000000" : city.getCityId();
    }

    /**
     * 获取所有城市信息
     *
     * @return
     */
    public static List<CityData> getCityDataList() {
        // Every list getter here uses the same pattern: read the JSON for its key, let
        // GsonUtil.strToList build the list, and substitute an empty list when that yields null.
        // Callers therefore never receive null, even before the matching request has answered.
        String list = ACache.get().getAsString("cityDataList");
        List<CityData> cityDataList = GsonUtil.strToList(list, new TypeToken<List<CityData>>() {
        }.getType());
        if (cityDataList == null) cityDataList = new ArrayList<>();
        return cityDataList;
    }

    /**
     * 获取取消原因
     *
     * @return
     */
    public static List<CodeData> getCancelReason() {
        // Filled by the request for parent id "10242" in getSearchCondition. initCommon does not
        // remove this key, so a list cached earlier stays readable until a new response replaces
        // it.
        String list = ACache.get().getAsString("cancelReason");
        List<CodeData> cityDataList = GsonUtil.strToList(list, new TypeToken<List<CodeData>>() {
        }.getType());
        if (cityDataList == null) cityDataList = new ArrayList<>();
        return cityDataList;
    }

    /**
     * 获取取消带看原因
     *
     * @return
     */
    public static List<CodeData> getCancelAgentReason() {
        // Filled by the "10241" request. Like getCancelReason, it keeps any earlier value until a
        // new response replaces it.
        String list = ACache.get().getAsString("cancelAgentReason");
        List<CodeData> cityDataList = GsonUtil.strToList(list, new TypeToken<List<CodeData>>() {
        }.getType());
        if (cityDataList == null) cityDataList = new ArrayList<>();
        return cityDataList;
    }

    /**
     * 初始化公共参数
     */
    public static void initCommon() {

        // run() is called directly on the anonymous Runnable, so the body executes synchronously
        // on the caller's thread. Only the network calls it starts complete later.
        new Runnable() {
            @Override
            public void run() {
                // The flag is reset to "0" and "areas" and "trades" are cleared so that
                // setAreaTrades merges afresh. Otherwise the first response to arrive would merge
                // against stale data and set the flag, and the merge for the second response would
                // then be skipped.
                ACache.get().put("areasIsAdd", "0");
                //首先统一清空缓存
                ACache.get().remove("areas");
                ACache.get().remove("metros");
                ACache.get().remove("trades");
                ACache.get().remove("rentals");
                ACache.get().remove("agentTrades");
                ACache.get().remove("agentAreas");

                // The requests are only started here, and their callbacks run when responses
                // arrive, in no order the code fixes. The district and trade callbacks both call
                // setAreaTrades, and only the later of the two finds both lists present.
                getCityDataByParentId();
                getTradeData();
                getMetroDataList();
                getSearchCondition();
                getSysConfigure();

                // The open-city list is refreshed without first clearing "cityDataList", so
                // getCityDataList keeps serving the old list until the response lands.
                getCityData();

                // Agent service-area data is loaded only for a logged-in agent, using the service
                // city from UserCache rather than the location city.
                if (UserCache.getUser().isLogin() && UserCache.getUser().isAgent()) {

                    ACache.get().put("agentAreasIsAdd", "0");
                    getAgentCityDataByParentId();       //经纪人城区
                    getAgentTradeData();                //经纪人板块
                }
            }
        }.run();
    }

    /**
     * 初始化经纪人服务范围
     */
    public static void initAgentArea() {
        // Repeats the agent part of initCommon on its own. Resetting the flag and removing both
        // agent keys makes setAgentAreaTrades merge once more after both new responses have
        // arrived.
        ACache.get().put("agentAreasIsAdd", "0");
        ACache.get().remove("agentTrades");
        ACache.get().remove("agentAreas");
        getAgentCityDataByParentId();       //经纪人城区
        getAgentTradeData();                //经纪人板块
    }

    /**
     * 组合城区板块数据关系
     */
    private static void setAreaTrades() {
        // Both lists are freshly deserialized copies. The merge proceeds only when each list is
        // non-empty and the flag is not already "1". Example: if districts arrive first, the
        // cleared trades key gives size 0 and nothing happens; when trades arrive, the check
        // passes and the merge runs.
        ArrayList<Area> areas = getAreas();
        ArrayList<Trade> trades = getTrades();
        //如果城区或者板块为空，则不需要设置
        if (!(areas.size() == 0 || trades.size() == 0) && !"1".equals(ACache.get().getAsString("areasIsAdd"))) {
            int areaSize = areas.size();
            int tradeSize = trades.size();

            // A nested scan attaches each trade to every area whose id equals the trade's area id.
            // With 16 areas and 300 trades that is 4800 comparisons, and a trade whose area id
            // matches no area is left out of the nested result.
            for (int i = 0; i < areaSize; i++) {
                Area area = areas.get(i);
                for (int j = 0; j < tradeSize; j++) {
                    Trade trade = trades.get(j);
                    if (area.getId().equals(trade.getAreaId())) {
                        area.getTrades().add(trade);
                    }
                }
            }
            // Overwrites the raw area list with the merged one, so getAreas afterwards returns
            // areas carrying their trades. Setting the flag stops a later call from appending the
            // same trades a second time.
            ACache.get().put("areas", GsonUtil.objectToString(areas));
            ACache.get().put("areasIsAdd", "1");
        }
    }

    /**
     * 组合经纪人服务范围板块信息
     */
    private static void setAgentAreaTrades() {
        // Same merge as setAreaTrades, but over the agent keys and the "agentAreasIsAdd" flag,
        // which initCommon and initAgentArea set to "0" before requesting.
        ArrayList<Area> areas = getAgentAreas();
        ArrayList<Trade> trades = getAgentTrades();

        //如果城区或者板块为空，则不需要设置
        if ((!(areas == null || areas.size() == 0)) && (trades != null && trades.size() != 0) && !ACache.get().getAsString("agentAreasIsAdd").equals("1")) {
            // When the first area has id 0 it is removed before merging, so the stored agent list
            // starts with a real district. This happens only once per initialisation, because the
            // flag is set afterwards.
            if (0 == areas.get(0).getId()) {
                areas.remove(0);  //去除全部
            }
            int areaSize = areas.size();
            int tradeSize = trades.size();

            for (int i = 0; i < areaSize; i++) {
                Area area = areas.get(i);
                for (int j = 0; j < tradeSize; j++) {
                    Trade trade = trades.get(j);
                    if (area.getId().equals(trade.getAreaId())) {
                        area.getTrades().add(trade);
                    }
                }
            }
            // Writes back the merged agent areas and marks the merge done, mirroring the end of
            // setAreaTrades.
            ACache.get().put("agentAreas", GsonUtil.objectToString(areas));
            ACache.get().put("agentAreasIsAdd", "1");
        }
    }

    /**
     * 获取经纪人勾选的服务范围
     *
     * @return
     */
    public static ArrayList<Area> getAgentAreas() {
        // Holds the raw server list until setAgentAreaTrades has run, and after that the areas
        // with their nested trades and without a leading id-0 entry.
        ArrayList<Area> list = GsonUtil.strToList(ACache.get().getAsString("agentAreas"), new TypeToken<List<Area>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取经纪人服务范围对应的板块
     *
     * @return
     */
    public static ArrayList<Trade> getAgentTrades() {
        ArrayList<Trade> list = GsonUtil.strToList(ACache.get().getAsString("agentTrades"), new TypeToken<List<Trade>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取城区信息
     *
     * @return
     */
    public static ArrayList<Area> getAreas() {
        // Before both district and trade responses have arrived, the areas carry no merged trades;
        // after setAreaTrades they include them.
        ArrayList<Area> list = GsonUtil.strToList(ACache.get().getAsString("areas"), new TypeToken<List<Area>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取地铁信息
     *
     * @return
     */
    public static ArrayList<Metro> getMetros() {
        // Filled by getMetroDataList for the location city. The list is empty from initCommon
        // until that response arrives, because initCommon removes "metros".
        ArrayList<Metro> list = GsonUtil.strToList(ACache.get().getAsString("metros"), new TypeToken<List<Metro>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取板块信息
     *
     * @return
     */
    public static ArrayList<Trade> getTrades() {
        ArrayList<Trade> list = GsonUtil.strToList(ACache.get().getAsString("trades"), new TypeToken<List<Trade>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取租金信息
     *
     * @return
     */
    public static ArrayList<CodeData> getRentals() {
        // "rentals" is removed in initCommon and refilled by the "10253" request, so it reads
        // empty during that gap. The other code lists below keep their previous values across
        // initCommon.
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("rentals"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取户型信息
     *
     * @return
     */
    public static ArrayList<CodeData> getHouseTypes() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("houseTypes"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取出租方式
     *
     * @return
     */
    public static ArrayList<CodeData> getRentIns() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("rentIns"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取朝向信息
     *
     * @return
     */
    public static ArrayList<CodeData> getDirections() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("directions"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取楼层
     *
     * @return
     */
    public static ArrayList<CodeData> getFloors() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("floors"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取装修信息
     *
     * @return
     */
    public static ArrayList<CodeData> getFitment() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("fitment"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取周边
     *
     * @return
     */
    public static ArrayList<CodeData> getNearbys() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("nearbys"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 客户问答
     *
     * @return
     */
    public static ArrayList<CodeData> getClientQuestions() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("clientQuestions"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 经纪人问答
     *
     * @return
     */
    public static ArrayList<CodeData> getAgentQuestions() {
        ArrayList<CodeData> list = GsonUtil.strToList(ACache.get().getAsString("agentQuestions"), new TypeToken<List<CodeData>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取搜索栏配置表
     */
    private static void getSearchCondition() {
        // Each code list is requested from the same endpoint with a different parent id and cached
        // under its own key. The eleven calls are independent of one another, and a response whose
        // data is null leaves its key unchanged.
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10201").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                // The whole response is logged before caching, as in most callbacks here.
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("clientQuestions", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });

        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10248").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("agentQuestions", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10009").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("rentIns", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10011").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("directions", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10017").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("floors", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10010").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("fitment", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10253").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("rentals", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10002").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("houseTypes", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10257").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("nearbys", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        // The two cancellation lists are fetched here too, so getCancelReason and
        // getCancelAgentReason return empty lists until initCommon has run and these responses
        // have arrived.
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10241").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("cancelAgentReason", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
        ServiceManager.getHttpTool(CommonManager.class).getCodeDataByPid("10242").subscribe(new MySubscriber<BaseListResp<CodeData>>() {
            @Override
            public void onNext(BaseListResp<CodeData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("cancelReason", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
    }

    /**
     * 获取城市信息
     */
    private static void getCityData() {
        // Replaces "cityDataList" only when the data list is non-null; a failed or empty response
        // keeps the previous list.
        ServiceManager.getHttpTool(CommonManager.class).getOpenCityData().subscribe(new MySubscriber<BaseListResp<CityData>>() {
            @Override
            public void onNext(BaseListResp<CityData> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));

                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("cityDataList", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
    }

    /**
     * 更据经纬获取定位城市信息
     *
     * @param lat
     * @param log
     * @param resultCallback
     */
    public static void getLocationCity(String lat, String log, final ResultCallback<CityData> resultCallback) {
        // Unlike the no-argument getLocationCity, this asks the server for the city at the given
        // coordinates and stores nothing. The result becomes the location city only if the caller
        // passes it to setLocationCity.
        ServiceManager.getHttpTool(CommonManager.class).getLocationCity(lat, log).subscribe(new MySubscriber<BaseResp<CityData>>() {
            @Override
            public void onNext(BaseResp<CityData> areaBaseListResp) {
                // The callback fires only for a non-null response with non-null data. On empty
                // data or a request error it is never called, so callers cannot count on a reply.
                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    resultCallback.onResult(areaBaseListResp.getData());
                }
            }
        });
    }

    /**
     * 获取经纪人带看天数
     *
     * @return
     */
    public static SysConfigure getSysConfigureByAppointmentDay() {
        // These accessors differ only in the configuration id they look up. Each returns null
        // while "sysConfigures" is absent or lacks that id.
        return getSysConfigureById(10003);
    }

    /**
     * 获取经纪人带看时间
     *
     * @return
     */
    public static SysConfigure getSysConfigureByAppointmentTime() {
        return getSysConfigureById(10005);
    }

    /**
     * 获取经纪人视频速率
     *
     * @return
     */
    public static SysConfigure getSysConfigureByVideoQuality() {
        return getSysConfigureById(10015);
    }

    /**
     * 经纪人服务范围最多勾选板块的个数
     *
     * @return
     */
    public static int getSysConfigureByAgentTradeNumber() {
        // Calls getSysConfigureById twice, deserializing the configuration list each time. It
        // returns 4 when no entry with id 10001 is cached; otherwise the entry's value goes
        // through NumberUtil.parse with 4 as the second argument. The methods below follow the
        // same pattern with 10, 10, 15 and 60.
        return getSysConfigureById(10001) != null ? NumberUtil.parse(getSysConfigureById(10001).getConfigValue(), 4) : 4;
    }

    /**
     * 经纪人服务范围最多勾选小区的个数
     *
     * @return
     */
    public static int getSysConfigureByAgentVillageNumber() {
        return getSysConfigureById(10002) != null ? NumberUtil.parse(getSysConfigureById(10002).getConfigValue(), 10) : 10;
    }

    /**
     * 经纪人最多分享租房数
     *
     * @return
     */
    public static int getSysConfigureByAgentRentNumber() {
        return getSysConfigureById(10024) != null ? NumberUtil.parse(getSysConfigureById(10024).getConfigValue(), 10) : 10;
    }

    /**
     * 视频通话时长(分钟)
     *
     * @return
     */
    public static int getSysConfigureByAgentVideoTime() {
        return getSysConfigureById(10008) != null ? NumberUtil.parse(getSysConfigureById(10008).getConfigValue(), 15) : 15;
    }

    /**
     * 线上带看比价 单位分钟
     *
     * @return
     */
    public static int getSysConfigureByClientVideoTime() {
        return getSysConfigureById(10004) != null ? NumberUtil.parse(getSysConfigureById(10004).getConfigValue(), 60) : 60;
    }

    /**
     * 获取不已录音为由的拨打电话
     *
     * @return
     */
    public static SysConfigure getSysConfigureByCall() {
        return getSysConfigureById(10023);
    }

    /**
     * 根据id获取配置信息
     *
     * @param id
     * @return
     */
    public static SysConfigure getSysConfigureById(int id) {
        // A linear scan over every cached entry. The loop does not stop at a match, so with
        // duplicate ids the last one wins, and it returns null when none matches.
        SysConfigure sysConfigure = null;
        ArrayList<SysConfigure> configureList = getSysConfigures();
        if (configureList != null) {
            for (int i = 0; i < configureList.size(); i++) {
                if (id == configureList.get(i).getId()) sysConfigure = configureList.get(i);
            }
        }
        return sysConfigure;
    }

    /**
     * 获取所有配置信息
     *
     * @return
     */
    private static ArrayList<SysConfigure> getSysConfigures() {
        // Entries come from getSysConfigure's response. initCommon does not remove
        // "sysConfigures", so earlier values stay in force until a new response replaces them.
        ArrayList<SysConfigure> list = GsonUtil.strToList(ACache.get().getAsString("sysConfigures"), new TypeToken<List<SysConfigure>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 获取经、用户段系统配置信息信息
     */
    private static void getSysConfigure() {
        // Replaces the whole configuration list at once on a non-null response, so lookups see
        // either the old set or the new one, never a mix.
        ServiceManager.getHttpTool(CommonManager.class).getSysConfigure().subscribe(new MySubscriber<BaseListResp<SysConfigure>>() {
            @Override
            public void onNext(BaseListResp<SysConfigure> areaBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(areaBaseListResp));
                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("sysConfigures", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
    }

    /**
     * 获取城区信息
     */
    private static void getCityDataByParentId() {
        // Requests the districts of the location city, so the result follows whatever
        // setLocationCity stored before this call. On success it caches them and attempts the
        // district-trade merge.
        ServiceManager.getHttpTool(CommonManager.class).getCityDataByParentId(getLocationCityId()).subscribe(new MySubscriber<BaseListResp<Area>>() {
            @Override
            public void onNext(BaseListResp<Area> areaBaseListResp) {
                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("areas", GsonUtil.objectToString(areaBaseListResp.getData()));
                    setAreaTrades();
                }
            }
        });
    }

    /**
     * 获取经纪人城区信息
     */
    private static void getAgentCityDataByParentId() {
        // Same request as getCityDataByParentId, but keyed on the agent's service city and cached
        // under "agentAreas".
        ServiceManager.getHttpTool(CommonManager.class).getCityDataByParentId(UserCache.getUser().getServiceCityId()).subscribe(new MySubscriber<BaseListResp<Area>>() {
            @Override
            public void onNext(BaseListResp<Area> areaBaseListResp) {
                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("agentAreas", GsonUtil.objectToString(areaBaseListResp.getData()));
                    setAgentAreaTrades();
                }
            }
        });
    }

    /**
     * 获取经纪人服务范围板块数据
     */
    private static void getAgentTradeData() {
        // Trades for the agent's service city, with the same second argument 0 as getTradeData.
        // Each agent response triggers setAgentAreaTrades, which merges only after both have
        // arrived.
        ServiceManager.getHttpTool(CommonManager.class).getTradeData(UserCache.getUser().getServiceCityId(), 0)
                .subscribe(new MySubscriber<BaseListResp<Trade>>() {
                    @Override
                    public void onNext(BaseListResp<Trade> tradeBaseListResp) {
                        if (tradeBaseListResp != null && tradeBaseListResp.getData() != null) {
                            ACache.get().put("agentTrades", GsonUtil.objectToString(tradeBaseListResp.getData()));
                            setAgentAreaTrades();
                        }
                    }
                });
    }

    /**
     * 获取地铁数据
     */
    private static void getMetroDataList() {
        // Metro lines are not merged with anything; the response is cached as-is under "metros".
        ServiceManager.getHttpTool(CommonManager.class).getMetroData(getLocationCityId()).subscribe(new MySubscriber<BaseListResp<Metro>>() {
            @Override
            public void onNext(BaseListResp<Metro> areaBaseListResp) {
                if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                    ACache.get().put("metros", GsonUtil.objectToString(areaBaseListResp.getData()));
                }
            }
        });
    }

    /**
     * 获取板块数据
     */
    private static void getTradeData() {
        // Trades for the location city. After caching, setAreaTrades runs, so the merge is
        // triggered by whichever of this request and getCityDataByParentId answers last.
        ServiceManager.getHttpTool(CommonManager.class).getTradeData(getLocationCityId(), 0).subscribe(new MySubscriber<BaseListResp<Trade>>() {
            @Override
            public void onNext(BaseListResp<Trade> tradeBaseListResp) {
                if (tradeBaseListResp != null && tradeBaseListResp.getData() != null) {
                    ACache.get().put("trades", GsonUtil.objectToString(tradeBaseListResp.getData()));
                    setAreaTrades();
                }
            }
        });
    }

    /**
     * 获取App版本
     */
    public static void checkAppVersion(final ResultCallback<AppVersion> resultCallback) {
        // The response is logged and its data passed to the callback only when isSuccess is true.
        // On an unsuccessful response or an error, the callback never runs.
        ServiceManager.getHttpTool(CommonManager.class).getAppVersion().subscribe(new MySubscriber<BaseResp<AppVersion>>() {
            @Override
            public void onNext(BaseResp<AppVersion> baseResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(baseResp));
                if (baseResp.isSuccess()) {
                    resultCallback.onResult(baseResp.getData());
                }
            }
        });
    }

    //图片上传
    public static void upload(String imageUrl, final onUploadCallback resultCallback) {
        // The image at the given path is encoded as base64 and then prefixed as a data URI whose
        // type is always labelled JPEG.
        String bitStr = BitmapUtil.getBitmapToBase64(imageUrl);

        final String code = "data:image/jpeg;base64," + bitStr;
        ((BaseActivity) BibiApp.getRunningActivity()).showLoadingDialog();
        // Before the request, a loading dialog is shown on the running activity, cast to
        // BaseActivity. onNext and onError each dismiss the dialog of whichever activity is
        // running when the reply comes.
        ServiceManager.getHttpTool(CommonManager.class).base64Upload(code).subscribe(new MySubscriber<RespImage>() {
            @Override
            public void onNext(RespImage tradeBaseListResp) {
                ((BaseActivity) BibiApp.getRunningActivity()).dismissDialog();
                LogUtil.e(GsonUtil.objectToString(tradeBaseListResp));
                // A reply with isSuccess false goes to onError with the server's message, so each
                // completed request reaches exactly one of the callback's two methods.
                if (tradeBaseListResp.isSuccess()) {
                    resultCallback.onResult(tradeBaseListResp);
                } else {
                    resultCallback.onError(tradeBaseListResp.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first. Then the dialog is dismissed
                // and the callback receives a fixed retry message rather than the exception.
                super.onError(e);

                ((BaseActivity) BibiApp.getRunningActivity()).dismissDialog();
                resultCallback.onError("上传图片失败,请重试");
            }
        });
    }

    /**
     * 图片上传
     */
    public interface onUploadCallback {
        /**
         * Receives the full upload response when the server reports success.
         */
        void onResult(RespImage result);

        /**
         * Receives either the server's message for an unsuccessful reply or a fixed text when the
         * request itself fails.
         */
        void onError(String message);
    }

    /**
     * 检测网络是否可用
     *
     * @param context 上下文对象
     * @return 是否可用
     */
    public static boolean isConnected(Context context) {

        // Returns false if the connectivity service is unavailable or there is no active network.
        // A true result needs the active network both to report isConnected and to be in the
        // CONNECTED state.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动系统设置界面
     *
     */
    public static void openSetting(Activity activity) {
        // Above API level 10 the generic settings screen is opened. On older levels, the wireless
        // settings activity of the system settings package is addressed directly by component name
        // with a VIEW action.
        Intent intent;
        //判断手机系统的版本  即API大于10 就是3.0或以上版本
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        // Started with request code 0, so an activity that reacts on return has to check for 0 in
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
