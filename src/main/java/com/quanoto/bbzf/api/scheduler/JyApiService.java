/*
 * Declares the endpoints as Retrofit methods whose paths resolve against
 * APIAddressConstants.BASE_URL. Each returns an Observable of the whole Response, so an HTTP error
 * status arrives through onNext, and only a failed or unreadable transport reaches onError;
 * CommonObserver relies on that split. Every subscription sends a new request. Values go out
 * through toString(). A null @Query argument drops that parameter, while a null key or value in a
 * @QueryMap makes Retrofit throw. getScreenAds and getAdvertising share one path and differ in
 * positionId and in the type the body is parsed into.
 */
package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.base.BaseBean;
import com.quanoto.bbzf.mvp.model.bean.BespaekBean;
import com.quanoto.bbzf.mvp.model.bean.BespaekNoteBean;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo;
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate;
import com.quanoto.bbzf.mvp.model.bean.AdvertisingInfo;
import com.quanoto.bbzf.mvp.model.bean.IndexADBean;
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.mvp.model.bean.CommunityBean;
import com.quanoto.bbzf.ui.main.common.bean.CompanyData;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.mvp.model.bean.Image;
import com.quanoto.bbzf.mvp.model.bean.RentBean;
import com.quanoto.bbzf.mvp.model.bean.UploadImageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The API as the Kotlin screens call it (APIManager.jyApi); paths are those of ApiService.
 */
public interface JyApiService {

    /**
     * base64图片上传, form field base64String
     */
    @POST("api/base64Upload.do")
    Observable<Response<BaseBean<Image>>> base64Upload(@Body RequestBody requestBody);

    /**
     * 多图上传
     */
    @Multipart
    @POST("api/uploadFiles.do")
    Observable<Response<BaseBean<UploadImageResult>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * 首页弹窗公告, positionId 10002
     */
    @GET("api/basic/getAdvertising.do")
    Observable<Response<BaseBean<List<IndexADBean.ScreenInfo>>>> getScreenAds(@Query("positionId") String positionId);
    /** 房源详情 */
    @GET("api/basic/getHouseInfoData.do")
    Observable<Response<BaseBean<RentBean>>> getHouseInfoData(@Query("id") String houseId);

    /** 商圈或小区的房源(tradeId 或 villageId, pageNum, pageSize) */
    @GET("api/basic/getHouseListByTradeVillage.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getHouseListByTradeVillage(@QueryMap HashMap<String, Object> params);

    /** 收藏、取消收藏房源 */
    @GET("api/userHouseCollect.do")
    Observable<Response<BaseBean<String>>> userHouseCollect(@Query("houseId") String houseId);

    /** 用户预约房源 */
    @GET("api/userBespeakEdit.do")
    Observable<Response<BaseBean<String>>> userBespeakEdit(@Query("houseId") String houseId, @Query("bespeakDate") String bespeakDate, @Query("bespeakTime") String bespeakTime);

    /** 经纪人认领的房源 */
    @GET("api/getMyBrokerHouseList.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getMyBrokerHouseList(@QueryMap HashMap<String, Object> map);

    /** 经纪人认领房源(全部认领房源id,逗号分隔) */
    @GET("api/brokerReceiveHouse.do")
    Observable<Response<BaseBean<String>>> brokerReceiveHouse(@Query("houseId") String houseIds);

    /** 小区详情 */
    @GET("api/basic/getVillageInfoData.do")
    Observable<Response<BaseBean<CommunityBean>>> getVillageInfoData(@Query("id") String villageId);

    /** 收藏、取消收藏小区 */
    @GET("api/userVillageCollect.do")
    Observable<Response<BaseBean<String>>> userVillageCollect(@Query("villageId") String villageId);
    /** 发送短信验证码 */
    @GET("api/basic/sendShortMessage.do")
    Observable<Response<BaseBean<String>>> sendShortMessage(@Query("phone") String phone);

    /** 校验登录验证码: 10000 logged in, 10001 not registered, 10002 enters as an agent */
    @GET("api/basic/checkShortMessage.do")
    Observable<Response<BaseBean<UserInfo>>> checkShortMessage(@Query("cityId") String cityId, @Query("phone") String phone, @Query("shortCode") String shortCode);

    /** 注册 */
    @GET("api/basic/register.do")
    Observable<Response<BaseBean<UserInfo>>> register(@Query("cityId") String cityId, @Query("userPhone") String userPhone, @Query("userRole") String userRole);

    /** 公司名称模糊搜索 */
    @GET("api/basic/getCompanyLikeName.do")
    Observable<Response<BaseBean<ArrayList<CompanyData>>>> getCompanyLikeName(@Query("searchVal") String searchVal);

    /** 修改用户信息 */
    @GET("api/updateUserInfo.do")
    Observable<Response<BaseBean<UserInfo>>> updateUserInfo(@QueryMap HashMap<String, Object> map);

    /** 获取用户信息 */
    @GET("api/getUserInfo.do")
    Observable<Response<BaseBean<UserInfo>>> getUserInfo(@Query("token") String token);

    /** 看房: viewings waiting to happen (a tenant's own, an agent's accepted ones) */
    @GET("api/getBespeakDaikan.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom>>>> getBespeakDaikan(@QueryMap HashMap<String, Object> map);

    /** 经纪人抢单列表 */
    @GET("api/brokerGetBespeakList.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom>>>> brokerGetBespeakList(@QueryMap HashMap<String, Object> map);
    /** 我的预约(pageNum, pageSize, state, isComment, isRecord, isPingji) */
    @GET("api/getMyBespeak.do")
    Observable<Response<BaseBean<ArrayList<BespaekBean>>>> getMyBespeak(@QueryMap HashMap<String, Object> map);
    /** 预约详情 */
    @GET("api/getBespeakInfo.do")
    Observable<Response<BaseBean<BespaekBean>>> getBespeakInfo(@Query("id") String id);
    /** 修改预约时间 */
    @GET("api/updateUserBespeakEdit.do")
    Observable<Response<BaseBean<String>>> updateUserBespeakEdit(@Query("id") String id, @Query("bespeakDate") String bespeakDate, @Query("bespeakTime") String bespeakTime);
    /** 更改预约状态(status 4 取消, cancelRemark 理由) */
    @GET("api/userBespeakStatus.do")
    Observable<Response<BaseBean<String>>> userBespeakStatus(@Query("id") String id, @Query("status") String status, @Query("offlineSee") String offlineSee, @Query("cancelRemark") String cancelRemark);

    /** 经纪人抢单 */
    @GET("api/brokerGetBespeak.do")
    Observable<Response<BaseBean<String>>> brokerGetBespeak(@Query("bespeakId") String bespeakId);

    /** 经纪人忽略预约 */
    @GET("api/brokerNoBespeak.do")
    Observable<Response<BaseBean<String>>> brokerNoBespeak(@Query("bespeakId") String bespeakId);

    /** 系统消息 */
    @GET("api/getSystemMessage.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.mvp.model.bean.SysMessage.DataListBean>>>> getSystemMessage(@QueryMap HashMap<String, Object> map);

    /** 与聊天对方之间的预约(订单)记录 */
    @GET("api/getHouseByUserBroker.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.mvp.model.bean.BespaekBean>>>> getHouseByUserBroker(@Query("userId") String userId);
    /** 字典数据 */
    @GET("api/basic/getCodeDataByPid.do")
    Observable<Response<BaseBean<ArrayList<CodeData>>>> getCodeDataByPid(@Query("pid") String pid);
    /** 举报(bespeakId, userId, content, reportReason, reportSource) */
    @GET("api/userReportBroker.do")
    Observable<Response<BaseBean<Object>>> userReportBroker(@QueryMap HashMap<String, Object> map);
    /** 用户评价经纪人 */
    @GET("api/userCommentBespeak.do")
    Observable<Response<BaseBean<Object>>> userCommentBespeak(@Query("bespeakId") String bespeakId, @Query("commentContext") String commentContext);
    /** 查看评价 */
    @GET("api/getEvaluate.do")
    Observable<Response<BaseBean<ArrayList<Evaluate>>>> getEvaluate(@Query("bespeakId") String bespeakId);
    /** 看房笔记 */
    @GET("api/getMyBespeakRecord.do")
    Observable<Response<BaseBean<ArrayList<BespaekNoteBean>>>> getMyBespeakRecord(@Query("bespeakId") String bespeakId);
    /** 保存看房笔记 */
    @GET("api/updateMyBespeakRecord.do")
    Observable<Response<BaseBean<BespaekNoteBean>>> updateMyBespeakRecord(@QueryMap HashMap<String, Object> map);
    /** 房源的全部经纪人 */
    @GET("api/getHouseBroker.do")
    Observable<Response<BaseBean<ArrayList<BrokerInfo>>>> getHouseBroker(@Query("houseId") String houseId);
    /** 我收藏的房源 */
    @GET("api/getMyCollentHouse.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getMyCollentHouse(@Query("pageNum") int pageNum);
    /** 我收藏的小区 */
    @GET("api/getMyCollentVillage.do")
    Observable<Response<BaseBean<ArrayList<CommunityBean>>>> getMyCollentVillage(@Query("pageNum") int pageNum);
    /** 意见反馈 */
    @GET("api/basic/userConsultInfo.do")
    Observable<Response<BaseBean<String>>> userConsultInfo(@Query("content") String content, @Query("os") String os, @Query("model") String model, @Query("version") String version);
    /** 租客的黑名单(pageNum) */
    @GET("api/getUserBlackList.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.mvp.model.bean.BrokerBean>>>> getUserBlackList(@QueryMap HashMap<String, Object> map);
    /** 经纪人的黑名单(pageNum) */
    @GET("api/getBrokerBlackList.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.mvp.model.bean.BrokerBean>>>> getBrokerBlackList(@QueryMap HashMap<String, Object> map);
    /** 租客解除黑名单 */
    @GET("api/userRemoveBlackList.do")
    Observable<Response<BaseBean<String>>> userRemoveBlackList(@Query("id") int id);
    /** 经纪人解除黑名单 */
    @GET("api/brokerRemoveBlackList.do")
    Observable<Response<BaseBean<String>>> brokerRemoveBlackList(@Query("id") int id);
    // agent work: claimed trades and villages, houses to claim, published houses, customers, income
    @GET("api/getMyReceiveTrade.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade>>>> getMyReceiveTrade(@Query("pageNum") int pageNum);
    /**
     * Paged by pageNum alone. Because it is an int, it is always sent, and no page size goes with
     * it.
     */
    @GET("api/getMyReceiveVillage.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage>>>> getMyReceiveVillage(@Query("pageNum") int pageNum);
    /**
     * Every entry of params becomes one query parameter, so keys must match the server's names and
     * no entry may be null.
     */
    @GET("api/basic/getHouseList.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getHouseList(@QueryMap HashMap<String, Object> params);
    /**
     * Takes the same kind of map and returns the same RentBean list as getHouseList, but on a path
     * outside api/basic/.
     */
    @GET("api/getMyHouseList.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getMyHouseList(@QueryMap HashMap<String, Object> params);
    /**
     * The answer is parsed into BespaekBean items, the element type also used by getMyBespeak and
     * getHouseByUserBroker.
     */
    @GET("api/getMyCustomer.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.mvp.model.bean.BespaekBean>>>> getMyCustomer(@QueryMap HashMap<String, Object> params);
    /**
     * Both values go out exactly as given, and a null argument leaves that parameter out of the
     * query.
     */
    @GET("api/brokerPingjiUser.do")
    Observable<Response<BaseBean<String>>> brokerPingjiUser(@Query("bespeakId") String bespeakId, @Query("userType") String userType);
    /**
     * Takes no parameters, so the request carries nothing but the headers APIManager adds. The
     * body is one IncomeMoney object rather than a list.
     */
    @GET("api/getMyMoney.do")
    Observable<Response<BaseBean<com.quanoto.bbzf.ui.main.mine.bean.IncomeMoney>>> getMyMoney();
    /**
     * money is sent as the caller's string, unchanged, so the caller decides its format. The
     * answer is one Present object.
     */
    @GET("api/userPresent.do")
    Observable<Response<BaseBean<com.quanoto.bbzf.mvp.model.bean.Present>>> userPresent(@Query("money") String money);
    /**
     * Paging and filters come in the map like the other list queries, and each entry becomes one
     * query parameter.
     */
    @GET("api/getMyMoneyInout.do")
    Observable<Response<BaseBean<ArrayList<com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo>>>> getMyMoneyInout(@QueryMap HashMap<String, Object> params);
    /** 首页banner, positionId 10001 */
    @GET("api/basic/getAdvertising.do")
    Observable<Response<BaseBean<ArrayList<AdvertisingInfo>>>> getAdvertising(@Query("positionId") String positionId);
    /** 首页推荐房源(cityId, type, pageNum, pageSize) */
    @GET("api/basic/getIndexRecommendHouseList.do")
    Observable<Response<BaseBean<ArrayList<RentBean>>>> getIndexRecommendHouseList(@QueryMap HashMap<String, Object> params);
    /** 搜索联想: 小区、商圈、地铁线、地铁站 */
    @GET("api/basic/getLikeNameData.do")
    Observable<Response<BaseBean<ArrayList<SearchResultBean>>>> getLikeNameData(@Query("cityId") String cityId, @Query("searchVal") String searchVal);
    /** 根据条件得到小区列表 */
    @GET("api/basic/getVillageInfoList.do")
    Observable<Response<BaseBean<ArrayList<Community>>>> getVillageInfoList(@QueryMap HashMap<String, Object> params);
}
