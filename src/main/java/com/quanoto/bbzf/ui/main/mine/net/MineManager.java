/*
 * Wraps requests of the inherited mApiService as RxJava 1 Observables for the owner and tenant
 * personal-centre screens, plus some broker money, customer and blacklist queries. Each method
 * passes its arguments unchanged to the api method of the same name. Each then applies the same
 * two operators, so the request is subscribed on the io scheduler and its events reach the
 * subscriber on the Android main thread. The class has no fields of its own and reads only the
 * inherited mApiService, so screens can share one instance without coordinating calls.
 */
package com.quanoto.bbzf.ui.main.mine.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.AdvertisingEntity;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.bean.BespaekNote;
import com.quanoto.bbzf.ui.main.common.bean.CompanyData;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.mine.bean.BlackListInfo;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo;
import com.quanoto.bbzf.ui.main.mine.bean.Browse;
import com.quanoto.bbzf.ui.main.mine.bean.CheckShortMessageEntity;
import com.quanoto.bbzf.ui.main.mine.bean.Customer;
import com.quanoto.bbzf.ui.main.mine.bean.IncomeMoney;
import com.quanoto.bbzf.ui.main.mine.bean.Present;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 业主 租客 的 个人中心 网络请求管理
 */

public class MineManager extends ServiceManager {
    /**
     * 会员自动登录
     *
     * @param token 友盟返回的设备唯一标识
     */
    public Observable<BaseResp<UserInfo>> userAutoLogin(String token) {
        // subscribeOn puts the subscription, and so the request, on the io pool; observeOn then
        // delivers onNext, onError and onCompleted on the main thread, where callers may touch
        // views.
        return mApiService.userAutoLogin(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * app加载信息
     *
     * @param token 用户token
     */
    public Observable<BaseResp<UserInfo>> getUserInfo(String token) {
        // The token is forwarded as given; an empty or stale token is left for the server to
        // reject.
        return mApiService.getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送手机验证码
     *
     * @param phone 手机号码
     */
    public Observable<RespString> sendShortMessage(String phone) {
        // Only the phone number is sent here; checking the code the user types in is a separate
        // call.
        return mApiService.sendShortMessage(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @auto 业主/租客 验证用户短信验证码
     *
     * @param cityId    cityId
     * @param phone     phone
     * @param shortCode shortCode
     */
    public Observable<CheckShortMessageEntity> checkShortMessage(String cityId, String phone, String shortCode) {
        // All three values are strings and are passed in the order cityId, phone, shortCode, which
        // must match the api method's parameter order.
        return mApiService.checkShortMessage(cityId, phone, shortCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 租客业主注册
     */
    public Observable<BaseResp<UserInfo>> register(String cityId, String userPhone, String userRole) {
        // userRole is a free string here, so the caller decides which role value means owner and
        // which means tenant.
        return mApiService.register(cityId, userPhone, userRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 反馈用户信息
     *
     * @param content content 信息内容
     */
    public Observable<BaseEntity> userConsultInfo(String content) {
        // The result is a bare BaseEntity with no payload type, so callers can only read the
        // entity's own fields.
        return mApiService.userConsultInfo(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


//-------------------------------------经纪人 业主 租客 公有的请求--------------------------------


    /**
     * 查询经纪人月资金信息
     */
    public Observable<BaseResp<IncomeMoney>> getMyMoney() {
        // Takes no arguments, so which account and which month are queried is left to the api
        // layer.
        return mApiService.getMyMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询经纪人月资金收入支出流水
     *
     * @param map map
     */
    public Observable<BaseListResp<BrokerMoneyInfo>> getMyMoneyInout(HashMap<String, Object> map) {
        // The map's keys and values go through untouched; paging and filter keys are chosen
        // entirely by the caller.
        return mApiService.getMyMoneyInout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询我的联系客户信息
     *
     * @param map map
     */
    public Observable<BaseListResp<Customer>> getMyCustomer(HashMap<String, Object> map) {
        // Same pass-through as the money flow query: the caller builds the whole parameter map.
        return mApiService.getMyCustomer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 租客-获取广告信息
     */
    public Observable<AdvertisingEntity> getAdvertising(String positionId) {
        // positionId picks the ad slot; the response type is AdvertisingEntity rather than a
        // BaseResp wrapper.
        return mApiService.getAdvertising(positionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 租客: 我的收藏租房信息
     *
     * @param pageNum pageNum
     */
    public Observable<BaseListResp<Rent>> getMyCollentHouse(int pageNum) {
        // pageNum is forwarded without any range check; the page size is not sent from here.
        return mApiService.getMyCollentHouse(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 租客: 我的收藏小区信息
     *
     * @param pageNum pageNum
     */
    public Observable<BaseListResp<Community>> getMyCollentVillage(int pageNum) {
        // Pages the same way as the collected-house list, but the items are Community objects.
        return mApiService.getMyCollentVillage(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 租客：我的预约看房信息
     * @param pageNum 页数
     * @param pageSize 每页显示的条数
     */
    public Observable<BaseListResp<Bespaek>> getMyRecordHouse(int pageNum, int pageSize) {
        // Unlike the two collection lists, this call sends the page size explicitly alongside the
        // page number.
        return mApiService.getMyRecordHouse(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询预约看房通话记录
     */
    public Observable<BaseListResp<BespaekNote>> getMyBespeakRecord(String bespeakId) {
        // bespeakId is a string key of one viewing booking; the result lists that booking's notes.
        return mApiService.getMyBespeakRecord(bespeakId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询租客(业主)黑名单
     */
    public Observable<BaseListResp<BlackListInfo>> getUserBlackList(HashMap<String, Object> map) {
        // Users and brokers each have their own blacklist endpoint; both take a caller-built map
        // and return BlackListInfo lists.
        return mApiService.getUserBlackList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询经纪人用户(业主)黑名单
     */
    public Observable<BaseListResp<BlackListInfo>> getBrokerBlackList(HashMap<String, Object> map) {
        // Broker counterpart of getUserBlackList, with the same map pass-through and item type.
        return mApiService.getBrokerBlackList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 业主 / 租客 我的浏览租房记录
     *
     * @param type       业主 租客 type 区分浏览类型
     * @param pageNumber 页数
     */
    public Observable<BaseResp<Browse>> getMyBrowseHouse(int type, int pageNumber) {
        // Returns a single Browse object, not a list response, even though pageNumber pages
        // through the records.
        return mApiService.getMyBrowseHouse(type, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 移除租客(业主)黑名单
     */
    public Observable<BaseEntity> userRemoveBlackList(int id) {
        // Removes by the integer id of the blacklist entry; the broker variant below takes the
        // same kind of id.
        return mApiService.userRemoveBlackList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 移除经纪人用户(业主)黑名单
     */
    public Observable<BaseEntity> brokerRemoveBlackList(int id) {
        // Same shape as userRemoveBlackList, aimed at the broker endpoint.
        return mApiService.brokerRemoveBlackList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 租客 完善/修改 用户信息
     *
     * @param map map
     */
    public Observable<BaseResp<UserInfo>> updateUserInfo(HashMap<String, Object> map) {
        // The map holds whichever profile fields the caller sets; the server replies with the
        // updated UserInfo.
        return mApiService.updateUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询注册业主 / 租客送积分
     *
     * @param money money
     */
    public Observable<BaseResp<Present>> userPresent(String money) {
        // money travels as a String, so any number formatting happens before this call.
        return mApiService.userPresent(money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据企业名称模糊查询企业名称列表
     *
     * @param searchVal searchVal
     */
    public Observable<BaseListResp<CompanyData>> getCompanyLikeName(String searchVal) {
        // searchVal is sent as typed; the fuzzy matching happens on the server side.
        return mApiService.getCompanyLikeName(searchVal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
