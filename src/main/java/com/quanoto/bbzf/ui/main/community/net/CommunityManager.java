/*
 * Wraps the calls of the inherited mApiService for the community screens. Each call is put on the
 * io scheduler, and its results are delivered on the main thread. Each method returns the
 * Observable unsubscribed; the caller subscribes and owns that subscription.
 */
package com.quanoto.bbzf.ui.main.community.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.bean.RespCommunity;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小区 网络请求管理: requests run on the io scheduler and answer on the main thread.
 */
public class CommunityManager extends ServiceManager {

    /**
     * 小区列表
     */
    public Observable<BaseListResp<Community>> getVillageInfoList(HashMap<String, Object> map) {
        // The map is passed through untouched, so the caller chooses the filter and paging keys.
        return mApiService.getVillageInfoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 小区详情
     */
    public Observable<RespCommunity> getVillageInfoData(String villageId) {
        // subscribeOn places the request on the io pool. observeOn hands the response to the main
        // thread, so subscribers can update views directly.
        return mApiService.getVillageInfoData(villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏/取消收藏小区
     */
    public Observable<RespString> userVillageCollect(String villageId) {
        return mApiService.userVillageCollect(villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 经纪人认领的商圈
     */
    public Observable<BaseListResp<MyReceiveTrade>> getMyReceiveTrade(int pageNum) {
        // pageNum is forwarded unchanged; the caller tracks which page to load next.
        return mApiService.getMyReceiveTrade(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 经纪人认领的小区
     */
    public Observable<BaseListResp<MyReceiveVillage>> getMyReceiveVillage(int pageNum) {
        // Same paging contract as getMyReceiveTrade, but for claimed villages instead of trade
        // areas.
        return mApiService.getMyReceiveVillage(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存认领的商圈和小区
     */
    public Observable<RespString> bokerTradeVillage(String tradeId, String villageId) {
        // Both ids are sent together in one request.
        return mApiService.bokerTradeVillage(tradeId, villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
