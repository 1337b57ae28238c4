package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.base.BaseBean;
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
