/*
 * Wraps the rental-house calls of the inherited mApiService so that each returns an RxJava
 * Observable whose work is subscribed on the io scheduler and whose results arrive on the Android
 * main thread. Screens get an instance through ServiceManager.getHttpTool(RentManager.class), call
 * one method and subscribe, as BookingDetailActivity does. Every method passes its arguments
 * through unchanged, and the class holds no state of its own beyond the inherited service.
 */
package com.quanoto.bbzf.ui.main.rent.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.bean.RespRent;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentManager extends ServiceManager {

    public Observable<BaseListResp<Rent>> getHouseList(HashMap<String, Object> map) {
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) lets
        // subscribers such as the activities update views directly in onNext; dropping either
        // would move work onto the wrong thread.
        return mApiService.getHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseListResp<Rent>> getIndexRecommendHouseList(HashMap<String, Object> map) {
        return mApiService.getIndexRecommendHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*查看房屋详情*/
    public Observable<RespRent> getHouseInfoData(String id) {
        return mApiService.getHouseInfoData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * tradeId and pageNum are passed as plain ints, so unlike the map-based calls the caller
     * cannot add paging size or other filters here.
     */
    public Observable<BaseListResp<Rent>> getRecommentHouseData(int tradeId, int pageNum) {
        return mApiService.getRecommentHouseData(tradeId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map's keys go to the endpoint as given; BookingDetailActivity, for example, sends
     * tradeId as an Integer, pageNum 1 and pageSize 5.
     */
    public Observable<BaseListResp<Rent>> getHouseListByTradeVillage(HashMap<String, Object> map) {
        return mApiService.getHouseListByTradeVillage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Coordinates are passed as decimal degrees.
     */
    public Observable<BaseListResp<Rent>> getNearHouseList(int jvli, double lat, double lng, int pageNum, int pageSize, String orderByName, String orderByType) {
        // Arguments are forwarded in this exact order, and lat and lng are both double, so
        // swapping them at a call site would not be caught by the compiler.
        return mApiService.getNearHouseList(jvli, lat, lng, pageNum, pageSize, orderByName, orderByType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*收藏 取消收藏*/
    public Observable<RespString> userHouseCollect(String houseId) {
        return mApiService.userHouseCollect(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*获取经纪人收藏、约看房源列表*/
    public Observable<BaseListResp<Rent>> getMyBrokerHouseList(HashMap<String, Object> map) {
        return mApiService.getMyBrokerHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*获取我的预约、接待房源列表*/
    public Observable<BaseListResp<Rent>> getMyHouseList(HashMap<String, Object> map) {
        return mApiService.getMyHouseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*用户预约房源*/
    public Observable<RespString> userBespeakEdit(String houseId, String bespeakDate, String bespeakTime) {
        // Takes a house id, while updateUserBespeakEdit below takes a booking id; the date and
        // time strings are sent in whatever format the caller builds.
        return mApiService.userBespeakEdit(houseId, bespeakDate, bespeakTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*修改预约时间*/
    public Observable<RespString> updateUserBespeakEdit(String bespeakId, String bespeakDate, String bespeakTime) {
        return mApiService.updateUserBespeakEdit(bespeakId, bespeakDate, bespeakTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*经纪人接待房源*/
    public Observable<RespString> brokerReceiveHouse(String houseId) {
        return mApiService.brokerReceiveHouse(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
