/*
 * Keeps the current account and the last viewed ShowRoom in memory on one shared instance. Both
 * start as null and last only as long as the process does.
 */
package com.quanoto.bbzf.Utils;

import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;

public class DataCacheUtils {
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private DataCacheUtils(){

    }

    private static DataCacheUtils dataCacheUtils=null;
    private String account;

    //最后一条带看的实体类
    private ShowRoom locationBespeakInfo;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public ShowRoom getLocationBespeakInfo() {
        return locationBespeakInfo;
    }

    public void setLocationBespeakInfo(ShowRoom locationBespeakInfo) {
        this.locationBespeakInfo = locationBespeakInfo;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataCacheUtils getInstance(){
        if (dataCacheUtils==null){
            dataCacheUtils=new DataCacheUtils();
        }
        return dataCacheUtils;
    }
}
