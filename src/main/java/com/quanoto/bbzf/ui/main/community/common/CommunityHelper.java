/*
 * Keeps local caches for communities in ACache. getMyReceiveVillage and getMyReceiveTrade fetch
 * the received village and trade lists asynchronously and write the cache only when a response
 * with data arrives. getReceiveVillageList and getReceiveTradeList read those lists back at once,
 * so a read before a fetch completes sees the older value or an empty list. A separate Browse
 * cache holds viewed Community records as a JSON object keyed by id, written by
 * setBrowseCommunityCache and read newest first by getBrowseCommunityCache.
 */
package com.quanoto.bbzf.ui.main.community.common;

import com.common.utils.ACache;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToolsUtil;
import com.google.gson.reflect.TypeToken;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityHelper {

    /**
     * 获取我的小区列表缓存
     */
    public static ArrayList<MyReceiveVillage> getReceiveVillageList() {
        // The key is the login token plus a fixed suffix, so each token has its own list, and a
        // new token cannot see the previous one.
        String strJson = ACache.get().getAsString(UserCache.getToken() + "receiveVillageList");
        Type listType = new TypeToken<List<MyReceiveVillage>>() {
        }.getType();
        ArrayList<MyReceiveVillage> list = GsonUtil.strToList(strJson, listType);
        // Replacing null with an empty list means this method never returns null; the trade list
        // below does the same.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取我的商圈列表缓存
     */
    public static ArrayList<MyReceiveTrade> getReceiveTradeList() {
        String strJson = ACache.get().getAsString(UserCache.getToken() + "receiveTradeList");
        Type listType = new TypeToken<List<MyReceiveTrade>>() {
        }.getType();
        ArrayList<MyReceiveTrade> list = GsonUtil.strToList(strJson, listType);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取我的小区列表
     */
    public static void getMyReceiveVillage() {
        ServiceManager.getHttpTool(CommunityManager.class).getMyReceiveVillage(1)
                .subscribe(new MySubscriber<BaseListResp<MyReceiveVillage>>() {
                    @Override
                    public void onNext(BaseListResp<MyReceiveVillage> areaBaseListResp) {
                        // A response without data leaves the existing cache as it was instead of
                        // clearing it.
                        if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                            ACache.get().put(UserCache.getToken() + "receiveVillageList", GsonUtil.objectToString(areaBaseListResp.getData()));
                        }
                    }
                });
    }

    /**
     * 获取我的商圈列表
     */
    public static void getMyReceiveTrade() {
        ServiceManager.getHttpTool(CommunityManager.class).getMyReceiveTrade(1)
                .subscribe(new MySubscriber<BaseListResp<MyReceiveTrade>>() {
                    @Override
                    public void onNext(BaseListResp<MyReceiveTrade> areaBaseListResp) {
                        if (areaBaseListResp != null && areaBaseListResp.getData() != null) {
                            ACache.get().put(UserCache.getToken() + "receiveTradeList", GsonUtil.objectToString(areaBaseListResp.getData()));
                        }
                    }
                });
    }

    /**
     * 添加浏览过的小区到本地，已存在的会移到最后
     */
    public static void setBrowseCommunityCache(Community communityCache) {
        // Browse history lives in a separate ACache named Browse and is not keyed by token, so it
        // is shared across logins.
        JSONObject jsonObject = ACache.get(ToolsUtil.getApplicationContext(), "Browse").getAsJSONObject("communityCache");
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            // Removing before putting moves an existing id to the end of the key order, which the
            // reader relies on. A null id throws here, outside the JSONException catch.
            jsonObject.remove(communityCache.getId().toString());
            jsonObject.put(communityCache.getId().toString(), GsonUtil.objectToString(communityCache));
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        // The whole object is written back on each call, and entries are only ever replaced, never
        // dropped, so the history keeps growing.
        ACache.get(ToolsUtil.getApplicationContext(), "Browse").put("communityCache", jsonObject);
    }

    /**
     * 获取浏览过的小区，最近浏览的在前
     */
    public static ArrayList<Community> getBrowseCommunityCache() {
        JSONObject jsonObject = ACache.get(ToolsUtil.getApplicationContext(), "Browse").getAsJSONObject("communityCache");
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Keys come back in insertion order, and adding each record at index 0 reverses that
        // order. For example, ids stored as 5, 9, 7 are returned as 7, 9, 5.
        Iterator iterator = jsonObject.keys();
        ArrayList<Community> list = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                String value = jsonObject.getString(key);
                Community communityCache = GsonUtil.getGson().fromJson(value, Community.class);
                list.add(0, communityCache);
            } catch (JSONException e) {
                LogUtil.e(e.getMessage());
            }
        }
        return list;
    }
}
