/*
 * Wraps each remote call the app makes for shared reference data in an RxJava Observable: city,
 * area, trade and metro lists, code lookups, system settings, company data, image upload, open and
 * located cities, version info, plus a few user and video actions. Every method gets its
 * Observable from the inherited mApiService, whose shape is fixed elsewhere. Each one applies the
 * same two schedulers, so request work runs on the io scheduler and callers receive results on the
 * Android main thread. Two methods build their request here: a parameter map for trade data and a
 * form body for the image upload.
 */
package com.quanoto.bbzf.ui.main.common.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.bean.AppVersion;
import com.quanoto.bbzf.ui.main.common.bean.Area;
import com.quanoto.bbzf.ui.main.common.bean.City;
import com.quanoto.bbzf.ui.main.common.bean.CityData;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.bean.CompanyData;
import com.quanoto.bbzf.ui.main.common.bean.LikeNameData;
import com.quanoto.bbzf.ui.main.common.bean.Metro;
import com.quanoto.bbzf.ui.main.common.bean.RespImage;
import com.quanoto.bbzf.ui.main.common.bean.SysConfigure;
import com.quanoto.bbzf.ui.main.common.bean.Trade;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonManager extends ServiceManager {

    /**
     * 获取关联小区数据
     */
    public Observable<BaseListResp<LikeNameData>> getLikeNameData(String cityId,String searchVal) {
        // subscribeOn moves the request onto the io pool, and observeOn sends the callbacks to the
        // main thread so subscribers can touch views. Every other method in this class repeats
        // this same pair.
        return mApiService.getLikeNameData(cityId,searchVal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 我的-黑名单请求
     */
    public Observable<BaseEntity> isBlackList(String userId,String bespeakNo) {
        return mApiService.isBlackList(userId,bespeakNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的-初始化用户IM信息请求
     */
    public Observable<BaseEntity> initUserImInfo(String userId) {
        return mApiService.initUserImInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存视频频道id
     */
    public Observable<BaseEntity> saveVideoChannelid(String bespeakId,String toUserId,String channelid) {
        return mApiService.saveVideoChannelid(bespeakId,toUserId,channelid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取区域列表信息
     */
    public Observable<BaseListResp<Area>> getCityDataByParentId(String parentId) {
        return mApiService.getCityDataByParentId(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取城市列表信息
     */
    public Observable<BaseListResp<City>> getCityData() {
        return mApiService.getCityData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商圈列表信息
     */
    public Observable<BaseListResp<Trade>> getTradeData(String cityId,int pageNum) {
        // The query is sent as a map so that optional keys can be left out rather than sent empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // A pageNum of 0 means no page was asked for, so the key is left out. For example,
        // getTradeData("5", 0) sends only cityId, while getTradeData("5", 2) also sends pageNum=2.
        if (pageNum !=0){
            map.put("pageNum", pageNum);
        }
        return mApiService.getTradeData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取城市地铁列表数据
     */
    public Observable<BaseListResp<Metro>> getMetroData(String cityId) {
        return mApiService.getMetroData(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据父ID获取信息
     */
    public Observable<BaseListResp<CodeData>> getCodeDataByPid(String pid) {
        // This calls the underscore-prefixed _getCodeDataByPid on the API service, not a method
        // named like this one.
        return mApiService._getCodeDataByPid(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取系统设置信息
     */
    public Observable<BaseListResp<SysConfigure>> getSysConfigure() {
        return mApiService.getSysConfigure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取公司信息
     */
    public Observable<BaseListResp<CompanyData>> getCompanyData(String cityId) {
        return mApiService.getCompanyData(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传base64编码的图片
     */
    public Observable<RespImage> base64Upload(String base64Img) {
        // The base64 text goes in a form-encoded body under the field name base64String, not in
        // the URL, so a large image string is not limited by URL length.
        RequestBody requestBody = new FormBody.Builder()
                .add("base64String", base64Img)
                .build();
        return mApiService.base64Upload(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取开城城市列表信息
     */
    public Observable<BaseListResp<CityData>> getOpenCityData() {
        return mApiService.getOpenCityData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 基于Location定位的城市和区域信息
     */
    public Observable<BaseResp<CityData>> getLocationCity(String lat, String lng) {
        // The coordinates are passed through as the strings the caller gave, with no parsing or
        // range check here.
        return mApiService.getLocationCity(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询最新版本
     */
    public Observable<BaseResp<AppVersion>> getAppVersion() {
        // The version query always sends the fixed argument "1". Callers cannot choose a different
        // value.
        return mApiService.getAppVersion("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
