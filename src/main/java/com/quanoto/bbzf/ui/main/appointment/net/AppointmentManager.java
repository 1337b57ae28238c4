/*
 * Wraps four calls on the inherited mApiService so that each request runs on the io scheduler and
 * each result is delivered on the Android main thread. Callers can therefore update views directly
 * from their subscribers.
 */
package com.quanoto.bbzf.ui.main.appointment.net;

import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentManager extends ServiceManager {

  /**
   * 获取我的预约
   */
  public Observable<BaseListResp<Bespaek>> getMyBespeak(HashMap<String, Object> params) {
    // subscribeOn picks the thread the request runs on, and observeOn picks the thread the
    // callbacks run on. Without observeOn, results would arrive on an io thread, where views
    // cannot be touched.
    return mApiService._getMyBespeak(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取房源经纪人
   */
  public Observable<BaseListResp<BrokerInfo>> getHouseBroker(int houseId) {
    // The house identifier here is an int, while the other calls take string identifiers.
    return mApiService.getHouseBroker(houseId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取预约详情
   */
  public Observable<BaseResp<Bespaek>> getBespeakInfo(String id) {
    return mApiService.getBespeakInfo(id).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 更改预约状态
   */
  public Observable<RespString> userBespeakStatus(String bespeakNo, String state, String offlineSee,String cancelRemark) {
    return mApiService.userBespeakStatus(bespeakNo,state,offlineSee,cancelRemark).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
