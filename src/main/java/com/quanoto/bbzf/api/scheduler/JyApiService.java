package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.base.BaseBean;
import com.quanoto.bbzf.mvp.model.bean.CommunityBean;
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
}
