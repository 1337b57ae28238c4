package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.base.BaseBean;
import com.quanoto.bbzf.mvp.model.bean.IndexADBean;
import com.quanoto.bbzf.mvp.model.bean.Image;
import com.quanoto.bbzf.mvp.model.bean.UploadImageResult;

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
}
