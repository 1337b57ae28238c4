/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which a Retrofit instance
 * generates an implementation where each method builds one request. Each method maps to a relative
 * path ending in .do, resolved against that instance's base URL. Every method except base64Upload
 * is a GET that sends its arguments as query parameters; base64Upload POSTs its RequestBody as the
 * request body. Each method returns an RxJava 1 Observable that emits the reply parsed into a
 * wrapper such as BaseResp, BaseListResp, RespString or BaseEntity. Paths under api/basic cover
 * registration, SMS login, city, configuration and listing queries; the rest handle bookings,
 * collections, balance, blacklist and messaging.
 */
package com.quanoto.bbzf.api;

import com.quanoto.bbzf.api.basemodel.AdvertisingEntity;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.bean.BespaekNote;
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
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.bean.RespCommunity;
import com.quanoto.bbzf.ui.main.mine.bean.BlackListInfo;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo;
import com.quanoto.bbzf.ui.main.mine.bean.Browse;
import com.quanoto.bbzf.ui.main.mine.bean.CheckShortMessageEntity;
import com.quanoto.bbzf.ui.main.mine.bean.Customer;
import com.quanoto.bbzf.ui.main.mine.bean.IncomeMoney;
import com.quanoto.bbzf.ui.main.mine.bean.Present;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.bean.RespRent;
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.ui.main.showroom.bean.SysMessage;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {


    /**
     * 注册
     */
    @GET("api/basic/register.do")
    Observable<BaseResp<UserInfo>> register(@Query("cityId") String cityId,@Query("userPhone") String userPhone, @Query("userRole")String userRole);


    /**
     * 获取系统配置信息
     */
    @GET("api/basic/getSysConfigure.do")
    Observable<BaseListResp<SysConfigure>> getSysConfigure();

    /**
     * 发送短信
     *
     * @param phone
     */
    @GET("api/basic/sendShortMessage.do")
    Observable<RespString> sendShortMessage(@Query("phone") String phone);

    /**
     * 校验登录验证码
     *
     * @param cityId
     * @param phone
     * @param shortCode
     */
    @GET("api/basic/checkShortMessage.do")
    Observable<CheckShortMessageEntity> checkShortMessage(@Query("cityId") String cityId, @Query("phone") String phone, @Query("shortCode") String shortCode);

    /**
     * 根据坐标找到城市(知否有当前城市并且开通)
     *
     * @param lat 当前经纬度
     * @param lng 当前经纬度
     */
    @GET("api/basic/getLocationCity.do")
    Observable<BaseResp<CityData>> getLocationCity(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * 得到所有开通城市的列表
     */
    @GET("api/basic/getOpenCityData.do")
    Observable<BaseListResp<CityData>> getOpenCityData();

    /**
     * 得到所有城市的列表
     */
    @GET("api/basic/getCityData.do")
    Observable<BaseListResp<City>> getCityData();


    /**
     * 获取配置版本是否需要更新
     *
     * @param updateType 1为安卓，2为IOS
     */
    @GET("api/basic/getAppVersion.do")
    Observable<BaseResp<AppVersion>> getAppVersion(@Query("updateType") String updateType);

    /**
     * 获取公司列表
     *
     * @param cityId 城市id
     */
    @GET("api/basic/getCompanyData.do")
    Observable<BaseListResp<CompanyData>> getCompanyData(@Query("cityId") String cityId);

    /**
     * 根据输入搜索公司进行模糊匹配
     *
     * @param searchVal 搜索字段
     */
    @GET("api/basic/getCompanyLikeName.do")
    Observable<BaseListResp<CompanyData>> getCompanyLikeName(@Query("searchVal") String searchVal);

    /**
     * 行政区模糊搜索
     *
     * @param cityId
     * @param searchVal
     */
    @GET("api/basic/getLikeNameData.do")
    Observable<BaseListResp<LikeNameData>> getLikeNameData(@Query("cityId") String cityId, @Query("searchVal") String searchVal);

    /**
     * 用户咨询
     *
     * @param content
     */
    @GET("api/basic/userConsultInfo.do")
    Observable<BaseEntity> userConsultInfo(@Query("content") String content);

    /**
     * 得到父Id的所有子节点
     *
     * @param parentId 父id
     */
    @GET("api/basic/getCityDataByParentId.do")
    Observable<BaseListResp<Area>> getCityDataByParentId(@Query("parentId") String parentId);

    /**
     * 获取地铁数据
     *
     * @param cityId 城市id
     */
    @GET("api/basic/getMetroData.do")
    Observable<BaseListResp<Metro>> getMetroData(@Query("cityId") String cityId);

    /**
     * 发起预约
     *
     * @param houseId      房源id
     * @param bespeakDate  预约日期 yyy-MM-dd
     * @param bespeakTime  01为上午 02为下午
     */
    @GET("api/userBespeakEdit.do")
    Observable<RespString> userBespeakEdit(@Query("houseId") String houseId, @Query("bespeakDate") String bespeakDate, @Query("bespeakTime") String bespeakTime);

    /**
     * 修改预约信息
     *
     * @param id          预约id
     * @param bespeakDate 预约日期 yyy-MM-dd
     * @param bespeakTime 01为上午 02为下午
     */
    @GET("api/updateUserBespeakEdit.do")
    Observable<RespString> updateUserBespeakEdit(@Query("id") String id, @Query("bespeakDate") String bespeakDate, @Query("bespeakTime") String bespeakTime);

    /**
     * 修改预约状态
     *
     * @param id            预约id
     * @param status        预约状态
     * @param offlineSee
     * @param cancelRemark  取消原因
     */
    @GET("api/userBespeakStatus.do")
    Observable<RespString> userBespeakStatus(@Query("id") String id, @Query("status") String status, @Query("offlineSee") String offlineSee,@Query("cancelRemark") String cancelRemark);

    /**
     * 修改线下带看状态
     *
     * @param id          预约id
     * @param offlineSee
     */
    @GET("api/userBespeakStatus.do")
    Observable<BaseEntity> offlineSee(@Query("id") String id, @Query("offlineSee") String offlineSee);

    /**
     * 修改预约状态
     *
     * @param id          预约id
     * @param status      预约状态
     */
    @GET("api/userBespeakStatus.do")
    Observable<BaseEntity> bespeakStatusLooked(@Query("id") String id, @Query("status") String status);

    /**
     * 经纪人评价用户
     */
    @GET("api/brokerPingjiUser.do")
    Observable<BaseEntity> brokerPingjiUser(@QueryMap HashMap<String,Object> map);
    /**
     * 房源搜索(包括附近房源，搜索房源)
     *
     * @param jvli
     * @param lat
     * @param lng
     * @param pageNum
     * @param pageSize
     * @param orderByName
     * @param orderByType
     */
    @GET("api/basic/getNearHouseList.do")
    Observable<BaseListResp<Rent>> getNearHouseList(@Query("jvli") int jvli, @Query("lat") double lat, @Query("lng") double lng, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("orderByName") String orderByName, @Query("orderByType") String orderByType);

    /**
     * 获取首页猜你喜欢的房源
     */
    @GET("api/basic/getIndexRecommendHouseList.do")
    Observable<BaseListResp<Rent>> getIndexRecommendHouseList(@QueryMap HashMap<String, Object> map);

    /**
     * 根据条件得到小区列表
     */
    @GET("api/basic/getVillageInfoList.do")
    Observable<BaseListResp<Community>> getVillageInfoList(@QueryMap HashMap<String, Object> map);

    /**
     * 获取预约详情
     *
     * @param bespeakId  预约id
     */
    @GET("api/getBespeakInfo.do")
    Observable<BaseResp<Bespaek>> getBespeakInfo(@Query("id") String bespeakId);

    /**
     * 获取预约详情
     *
     * @param id 预约id
     */
    @GET("api/getBespeakInfo.do")
    Observable<BaseResp<Bespaek>> getBookingDetail(@Query("id") String id);

    /**
     * 根据条件获取房源
     */
    @GET("api/basic/getHouseListByTradeVillage.do")
    Observable<BaseListResp<Rent>> getHouseListByTradeVillage(@QueryMap HashMap<String, Object> params);

    /**
     * 获取房源列表
     */
    @GET("api/basic/getHouseList.do")
    Observable<BaseListResp<Rent>> getHouseList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取房源详情
     *
     * @param houseId
     */
    @GET("api/basic/getHouseInfoData.do")
    Observable<RespRent> getHouseInfoData(@Query("id") String houseId);

    /**
     * 获取小区详情
     *
     * @param villageId
     */
    @GET("api/basic/getVillageInfoData.do")
    Observable<RespCommunity> getVillageInfoData(@Query("id") String villageId);

    /**
     * 得到对应商圈的租房推荐数据
     *
     * @param tradeId  商圈id
     * @param pageNum  页码
     */
    @GET("api/basic/getRecommentHouseData.do")
    Observable<BaseListResp<Rent>> getRecommentHouseData(@Query("tradeId") int tradeId, @Query("pageNum") int pageNum);

    /**
     * 查询黑名单
     */
    @GET("api/isBlackList.do")
    Observable<BaseEntity> isBlackList(@Query("userId") String userId, @Query("bespeakNo")String bespeakNo);

    /**
     * 收藏小区
     *
     * @param id  小区id
     */
    @GET("api/userVillageCollect.do")
    Observable<RespString> userVillageCollect(@Query("villageId") String id);

    /**
     * 收藏房源
     *
     * @param id  房源id
     */
    @GET("api/userHouseCollect.do")
    Observable<RespString> userHouseCollect(@Query("houseId") String id);

    /**
     * 得到我收藏的小区数据
     *
     * @param pageNum
     */
    @GET("api/getMyCollentVillage.do")
    Observable<BaseListResp<Community>> getMyCollentVillage(@Query("pageNum") int pageNum);

    /**
     * 得到我收藏的房源数据
     *
     * @param pageNum
     */
    @GET("api/getMyCollentHouse.do")
    Observable<BaseListResp<Rent>> getMyCollentHouse(@Query("pageNum") int pageNum);

    /**
     * 得到我的浏览记录
     *
     * @param type
     * @param pageNum
     */
    @GET("api/getMyBrowseHouse.do")
    Observable<BaseResp<Browse>> getMyBrowseHouse(@Query("type") int type, @Query("pageNum") int pageNum);

    /**
     * 得到我的房源列表
     */
    @GET("api/getMyHouseList.do")
    Observable<BaseListResp<Rent>> getMyHouseList(@QueryMap HashMap<String, Object> map);

    /**
     * 经纪人得到我的房源列表
     */
    @GET("api/getMyBrokerHouseList.do")
    Observable<BaseListResp<Rent>> getMyBrokerHouseList(@QueryMap HashMap<String, Object> map);

    /**
     * 得到我的房源记录
     *
     * @param pageNum
     * @param pageSize
     */
    @GET("api/getMyRecordHouse.do")
    Observable<BaseListResp<Bespaek>> getMyRecordHouse(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 得到我的客源
     */
    @GET("api/getMyCustomer.do")
    Observable<BaseListResp<Customer>> getMyCustomer(@QueryMap HashMap<String, Object> map);

    /**
     * 得到我的预约数据
     */
    @GET("api/getMyBespeak.do")
    Observable<BaseListResp<Bespaek>> _getMyBespeak(@QueryMap HashMap<String, Object> map);

    /**
     * 得到我的带看数据
     */
    @GET("api/getMyBespeak.do")
    Observable<BaseListResp<ShowRoom>> getMyBespeak(@QueryMap HashMap<String, Object> map);

    /**
     * 得到带看数据
     */
    @GET("api/getBespeakDaikan.do")
    Observable<BaseListResp<ShowRoom>> getBespeakDaikan(@QueryMap HashMap<String, Object> map);

    /**
     * 经纪人得到预约列表
     */
    @GET("api/brokerGetBespeakList.do")
    Observable<BaseListResp<ShowRoom>> brokerGetBespeakList(@QueryMap HashMap<String, Object> map);

    /**
     * 经纪人取消预约
     * @param id 预约ID
     */
    @GET("api/brokerNoBespeak.do")
    Observable<BaseEntity> brokerNoBespeak(@Query("bespeakId")String id);
    /**
     * 接受预约
     *
     */
    @GET("api/brokerGetBespeak.do")
    Observable<BaseEntity> brokerGetBespeak(@Query("bespeakId")String bespeakId);

    /**
     * 获取用户信息
     *
     * @param token
     */
    @GET("api/getUserInfo.do")
    Observable<BaseResp<UserInfo>> getUserInfo(@Query("token") String token);

    /**
     * 修改用户信息
     */
    @GET("api/updateUserInfo.do")
    Observable<BaseResp<UserInfo>> updateUserInfo(@QueryMap HashMap<String,Object> map);

    /**
     * 自动登录
     *
     * @param token
     */
    @GET("api/userAutoLogin.do")
    Observable<BaseResp<UserInfo>> userAutoLogin(@Query("token") String token);


    /**
     * 余额查询
     *
     */
    @GET("api/getMyMoney.do")
    Observable<BaseResp<IncomeMoney>> getMyMoney();

    /**
     * 余额收支历史
     *
     */
    @GET("api/getMyMoneyInout.do")
    Observable<BaseListResp<BrokerMoneyInfo>> getMyMoneyInout(@QueryMap HashMap<String,Object> map);

    /**
     * 提现接口
     *
     * @param money 提现金额
     */
    @GET("api/userPresent.do")
    Observable<BaseResp<Present>> userPresent(@Query("money") String money);


    /**
     * 我接收的商圈
     *
     * @param pageNum 页码
     */
    @GET("api/getMyReceiveTrade.do")
    Observable<BaseListResp<MyReceiveTrade>> getMyReceiveTrade(@Query("pageNum") int pageNum);

    /**
     * 我接收的小区
     *
     * @param pageNum 页码
     */
    @GET("api/getMyReceiveVillage.do")
    Observable<BaseListResp<MyReceiveVillage>> getMyReceiveVillage(@Query("pageNum") int pageNum);

    /**
     * 获取带看记录
     * @param bespeakId 预约id
     */
    @GET("api/getMyBespeakRecord.do")
    Observable<BaseListResp<BespaekNote>> getMyBespeakRecord(@Query("bespeakId")String bespeakId);
    /**
     * 房源经纪人
     * @param houseId
     */
    @GET("api/getHouseBroker.do")
    Observable<BaseListResp<BrokerInfo>> getHouseBroker(@Query("houseId")int houseId);
    /**
     * 更新带看记录
     */
    @GET("api/updateMyBespeakRecord.do")
    Observable<BaseEntity> updateMyBespeakRecord(@QueryMap HashMap<String,Object> map);

    /**
     * 接受新房源
     * @param houseId
     */
    @GET("api/brokerReceiveHouse.do")
    Observable<RespString> brokerReceiveHouse(@Query("houseId")String  houseId);
    /**
     * 接受商圈小区
     * @param tradeId
     * @param villageId
     */
    @GET("api/bokerTradeVillage.do")
    Observable<RespString> bokerTradeVillage(@Query("tradeId")String tradeId,@Query("villageId")String villageId);

    /**
     * 对方视频连通后保存视频号
     * @param bespeakId
     * @param toUserId
     * @param channelid
     */
    @GET("api/saveVideoChannelid.do")
    Observable<BaseEntity> saveVideoChannelid(@Query("bespeakId")String bespeakId,@Query("toUserId")String toUserId,@Query("channelid")String channelid);
    /**
     * 获取广告消息
     * @param positionId 1启动广告页 2首页广告 3我要出租预留
     *
     */
    @GET("api/basic/getAdvertising.do")
    Observable<AdvertisingEntity> getAdvertising(@Query("positionId")String positionId);
    /**
     * initUserImInfo 我与他人对话需要请求该接口
     * @param userId 对方的id
     */
    @GET("api/initUserImInfo.do")
    Observable<BaseEntity> initUserImInfo(@Query("userId")String userId);

    /**
     * 获取用户黑名单
     */
    @GET("api/getUserBlackList.do")
    Observable<BaseListResp<BlackListInfo>> getUserBlackList(@QueryMap HashMap<String,Object> map);

    /**
     * 获取经纪人黑名单
     */
    @GET("api/getBrokerBlackList.do")
    Observable<BaseListResp<BlackListInfo>> getBrokerBlackList(@QueryMap HashMap<String,Object> map);
    /**
     * 经纪人移除黑名单
     * @param id
     */
    @GET("api/brokerRemoveBlackList.do")
    Observable<BaseEntity> brokerRemoveBlackList(@Query("id") int id);
    /**
     * 用户移除黑名单
     * @param id
     */
    @GET("api/userRemoveBlackList.do")
    Observable<BaseEntity> userRemoveBlackList(@Query("id") int id);

    /**
     * 举报经纪人
     */
    @GET("api/userReportBroker.do")
    Observable<BaseEntity> userReportBroker(@QueryMap HashMap<String,Object> map);

    /**
     * base64图片上传
     */
    @POST("api/base64Upload.do")
    Observable<RespImage> base64Upload(@Body RequestBody requestBody);

    //通过租客的id设置关系
    @GET("api/setSpecialRelation.do")
    Observable<BaseEntity> setSpecialRelation(@Query ("userId")String userId );

    /**
     * 查询房源线下带看次数
     *
     */
    @GET("api/getHouseOfflineSee.do")
    Observable<CheckShortMessageEntity> getHouseOfflineSee(@Query("id")int houseId );

    /**
     * 根据用户id获取预约房源
     */
    @GET("api/getHouseByUserBroker.do")
    Observable<BaseListResp<Bespaek>> getHouseByUserBroker(@Query("userId") String userId);
    /**
     * 带看评价
     */
    @GET("api/userCommentBespeak.do")
    Observable<BaseEntity> userCommentBespeak(@Query("bespeakId") String bespeakId, @Query("commentContext")String commentContext);
    /**
     * 根据预约id获取评价
     */
    @GET("api/getEvaluate.do")
    Observable<BaseListResp<Evaluate>> getEvaluate(@Query("bespeakId") String bespeakId);
    /**
     * 获取系统消息
     */
    @GET("api/getSystemMessage.do")
    Observable<BaseListResp<SysMessage>> getSystemMessage(@QueryMap HashMap<String,Object> map);

    /**
     * 获取商圈
     */
    @GET("api/basic/getTradeData.do")
    Observable<BaseListResp<Trade>> getTradeData(@QueryMap HashMap<String,Object>map);

    /**
     * 获取码表数据 根据pid获取
     */
    @GET("api/basic/getCodeDataByPid.do")
    Observable<BaseListResp<com.quanoto.bbzf.ui.main.common.bean.CodeData>> getCodeDataByPid(@Query("pid") String pid);

    /**
     * 获取码表数据 根据pid获取
     */
    @GET("api/basic/getCodeDataByPid.do")
    Observable<BaseListResp<CodeData>> _getCodeDataByPid(@Query("pid") String pid);

}
