/*
 * Wraps each booking-related call on the inherited mApiService in an RxJava 1 Observable that does
 * its work on the io scheduler and delivers results on the Android main thread, so subscribers can
 * touch views directly in their callbacks. List queries take a HashMap of parameters and pass it
 * on unchanged; single actions take an id or phone string. No method here caches, retries or
 * inspects a response, so error handling is left entirely to each subscriber.
 */
package com.quanoto.bbzf.ui.main.showroom.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.ui.main.showroom.bean.SysMessage;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShowRoomManager extends ServiceManager {
    //我的预约
    public Observable<BaseListResp<ShowRoom>> getMyBespeak(HashMap<String, Object> map){
        // observeOn is placed after subscribeOn so that only delivery to the subscriber moves to
        // the main thread, while the request itself stays on the io pool.
        return mApiService.getMyBespeak(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //经纪人预约列表
    public Observable<BaseListResp<ShowRoom>> brokerGetBespeakList(HashMap<String,Object> map){
        return mApiService.brokerGetBespeakList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns ShowRoom rows like the two list calls above and follows the same threading.
     */
    public Observable<BaseListResp<ShowRoom>> getBespeakDaikan(HashMap<String,Object> map){
        return mApiService.getBespeakDaikan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //我的预约===预约包含的房源信息
    public Observable<BaseResp<Bespaek>> getBookingDetail(String id){
        return mApiService.getBookingDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //系统消息
    public Observable<BaseListResp<SysMessage>> getSystemMessage(HashMap<String,Object> map){
        return mApiService.getSystemMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //经纪人接单
    public Observable<BaseEntity> brokerGetBespeak(String bespeakId){
        return mApiService.brokerGetBespeak(bespeakId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获取参评信息
    public Observable<BaseListResp<Evaluate>> getEvaluate(String bespeakId){
        return mApiService.getEvaluate(bespeakId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //经纪人拒绝预约=》取消预约
    public Observable<BaseEntity> brokerNoBespeak(String bespeakId){
        return mApiService.brokerNoBespeak(bespeakId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取参评项
    public Observable<BaseListResp<CodeData>> getCodeDataByPid(String id){
        // Returns CodeData items, the same type that ClientEvaluationView and
        // ClientEvaluationTagView each take in their constructors.
        return mApiService.getCodeDataByPid(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //客户参评
    public Observable<BaseEntity> userCommentBespeak(String bespeakId, String commentContext){
        // commentContext travels as one string. The evaluation widgets each produce an "id-value"
        // piece through getCommitString, for example "12-4", and combining those pieces is up to
        // the caller.
        return mApiService.userCommentBespeak(bespeakId,commentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //我要投诉=》大厅经纪人模块
    public Observable<BaseEntity> userReportBroker(HashMap<String,Object> params){
        return mApiService.userReportBroker(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //新预约带看 =》经纪人录客
    public Observable<BaseEntity> updateMyBespeakRecord(HashMap<String,Object> params){
        return mApiService.updateMyBespeakRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //经纪人给客户参评=》只存储
    public Observable<BaseEntity> brokerPingjiUser(HashMap<String,Object> params){
        return mApiService.brokerPingjiUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //带看关注的房源
    public Observable<BaseListResp<Bespaek>> getHouseByUserBroker(String phone){
        // Keyed by phone number rather than by booking id.
        return mApiService.getHouseByUserBroker(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //设置特约关系
    public Observable<BaseEntity> setSpecialRelation(String phone){
        return mApiService.setSpecialRelation(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //修改为线下看房状态
    public Observable<BaseEntity> offlineSee(String id){
        // The second argument is fixed at "2", so callers supply only the id and cannot send
        // another value through this method.
        return mApiService.offlineSee(id,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //修改带看状态为看过
    public Observable<BaseEntity> bespeakStatusLooked(String id){
        // The second argument is fixed at "3"; a different value needs another method, not a
        // parameter here.
        return mApiService.bespeakStatusLooked(id,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
