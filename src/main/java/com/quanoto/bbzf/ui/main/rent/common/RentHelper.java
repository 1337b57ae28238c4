/*
 * Static helpers over two ACache-backed stores of Rent. The first holds the current user's claimed
 * listings under the token plus "claimRents". getMyReceiveVillage fills it from the network, and
 * getClaimRents reads it back, returning an empty list when nothing is stored. That store shows
 * only the last successful fetch for the current token. The second is a browse history in the
 * "Browse" cache: a JSON object keyed by listing id, with each listing stored as a Gson string.
 */
package com.quanoto.bbzf.ui.main.rent.common;

import com.common.utils.ACache;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToolsUtil;
import com.google.gson.reflect.TypeToken;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RentHelper {
    public static List<Rent> getClaimRents() {
        List<Rent> myReceiveVillages = GsonUtil.strToList(ACache.get().getAsString(UserCache.getToken() + "claimRents"), new TypeToken<List<Rent>>() {}.getType());
        if (myReceiveVillages == null) {
            myReceiveVillages = new ArrayList<>();
        }
        return myReceiveVillages;
    }

    public static void getMyReceiveVillage() {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Requests up to 9999 records so the whole list arrives in one page.
        requestMap.put("pageSize", 9999);
        ServiceManager.getHttpTool(RentManager.class).getMyBrokerHouseList(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {

            @Override
            public void onNext(BaseListResp<Rent> rentBaseListResp) {
                // A null response or null data leaves the previously cached list untouched.
                if (rentBaseListResp == null || rentBaseListResp.getData() == null) {
                    return;
                }
                ACache.get().put(UserCache.getToken() + "claimRents", GsonUtil.objectToString(rentBaseListResp.getData()));
            }
        });
    }

    public static void setBrowseRentCache(Rent communityCache) {
        JSONObject jsonObject = ACache.get(ToolsUtil.getApplicationContext(), "Browse").getAsJSONObject("rentBrowseCache");
        if (jsonObject==null)   jsonObject = new JSONObject();
        try {
            // Android's JSONObject keeps insertion order, so removing and re-adding the key moves
            // this listing to the end as the latest viewed.
            jsonObject.remove(communityCache.getId()+"");
            jsonObject.put(communityCache.getId()+"", GsonUtil.objectToString(communityCache));
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        ACache.get(ToolsUtil.getApplicationContext(), "Browse").put("rentBrowseCache", jsonObject);
    }

    public static ArrayList<Rent> getBrowseRentCache() {
        JSONObject jsonObject = ACache.get(ToolsUtil.getApplicationContext(), "Browse").getAsJSONObject("rentBrowseCache");
        if (jsonObject==null)   jsonObject = new JSONObject();
        Iterator iterator = jsonObject.keys();
        ArrayList<Rent> communities = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value;
            try {
                value = jsonObject.getString(key);
                // Inserting at index 0 reverses stored order, so the most recently viewed listing
                // comes first. Entries that fail to read are logged and skipped.
                communities.add(0,GsonUtil.getGson().fromJson(value,Rent.class));
            } catch (JSONException e) {
                LogUtil.e(e.getMessage());
            }
        }
        return communities;
    }
}
