/*
 * Builds one Retrofit service when the class loads. Its client adds identity and signature headers
 * to every request before it goes out.
 */
package com.quanoto.bbzf.api.scheduler;

import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.Utils.AppUtils;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds jyApi, the Retrofit service of the Kotlin screens. Its requests carry the same headers and
 * signature as ServiceManager's; a multipart body is signed as an empty form.
 */
public class APIManager {

    /**
     * Only the connect timeout is set; reads and writes keep OkHttp's defaults.
     */
    public static final JyApiService jyApi = new Retrofit.Builder()
            .client(new OkHttpClient.Builder()
                    .connectTimeout(ServiceManager.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        // The empty form is used only to compute Authorization; the request that
                        // is sent still carries the original multipart body.
                        Request signed = original.body() instanceof MultipartBody
                                ? original.newBuilder().post(new FormBody.Builder().build()).build() : original;
                        // The token is read for each request, so a login or logout takes effect
                        // without rebuilding the client. Null becomes an empty value because
                        // OkHttp rejects null header values.
                        String token = UserCache.getToken();
                        String channel = BibiApp.getChannel();
                        // header() replaces any header of the same name that the caller set.
                        return chain.proceed(original.newBuilder()
                                .header("token", token != null ? token : "")
                                .header("platform", "Android")
                                .header("version", AppUtils.getVersionName(BibiApp.getAppContext()))
                                .header("channel", channel != null ? channel : "")
                                .header("Authorization", ServiceManager.getAuthorization(signed))
                                .build());
                    })
                    .build())
            .baseUrl(APIAddressConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(JyApiService.class);
}
