/*
 * Builds a Retrofit client for ApiService. Its OkHttp interceptor adds token, platform, version,
 * channel and a signed Authorization header to every request. getHttpTool keeps one instance per
 * class in a static map and creates it by reflection. The Authorization value is an MD5 of a key
 * plus the request parameters sorted by name. For POST the parameters come from the form body, and
 * otherwise from the URL query.
 */
package com.quanoto.bbzf.api;

import com.common.utils.LogUtil;
import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.Utils.AppUtils;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.util.MD5Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {
    /**
     * Connect timeout in seconds; read and write timeouts keep OkHttp's defaults.
     */
    public static final int DEFAULT_TIMEOUT = 5;


    //分页的时候判断每页的条数
    public static final int pageSize=10;

    static String TAG = ServiceManager.class.getSimpleName();

    protected ApiService mApiService;
    private Retrofit mRetrofit;

    /**
     * Cache of one instance per requested class.
     */
    private static final ConcurrentMap<Class, Object> map = new ConcurrentHashMap<Class, Object>();

    /**
     * On a cache miss the instance is made with newInstance, which needs an accessible no-argument
     * constructor. If that throws, the stack trace is printed and null is returned.
     */
    public static <T> T getHttpTool(Class<T> clazz) {
        Object ob = map.get(clazz);

        synchronized ("") {
            if (ob == null) {
                synchronized (map) {
                    try {
                        ob = clazz.newInstance();
                        map.put(clazz, ob);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return (T) ob;
    }

    public String getToken(){
        // Returns an empty string when no token is cached, because OkHttp's header() rejects a
        // null value.
        return UserCache.getToken()!=null?UserCache.getToken():"";
    }
    public String getChannel(){
        return BibiApp.getChannel()!=null?BibiApp.getChannel():"";
    }
    protected ServiceManager() {
        synchronized (this) {
            if (mRetrofit == null ||mApiService == null ) {
                synchronized (this) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                    // Runs for each request, so the token and channel are read at send time. A
                    // later login changes the headers without rebuilding the client.
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("token", getToken())
                                    .header("platform", "Android")
                                    .header("version", AppUtils.getVersionName(BibiApp.getAppContext()))
                                    .header("channel", getChannel())
                                    .header("Authorization", getAuthorization(original))
                                    ;
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    });
                    mRetrofit = new Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl(System.getProperty("bbzf.api.url", "http://api.rental.example/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                    mApiService = mRetrofit.create(ApiService.class);
                }

            }
        }
    }

    // 按参数名排序后拼接签名串，取MD5作为Authorization
    public static String getAuthorization(Request original) {
        SortedMap<String, String> packageParams = new TreeMap<String, String>();
        // For POST the body is treated as form-urlencoded text, for example "b=2&a=x%20y" becomes
        // the sorted map {a="x y", b="2"}.
        if (original.method().equals("POST")) {
            RequestBody requestBody = original.body();
            String requestUrl = bodyToString(requestBody);
            String params[] = requestUrl.split("&");
            for (int i = 0; i < params.length; i++) {
                String pair[] = params[i].split("=");
                // A piece without exactly one '=' keeps its key with an empty value: "flag" stores
                // flag="", and "k=a=b" stores k="".
                if (pair.length == 2) {
                    String value = "";
                    try {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.e(e.getMessage());
                    }
                    packageParams.put(pair[0], value);
                }else{
                    packageParams.put(pair[0], "");
                }
            }
        } else {
            String requestUrl = original.url().toString();
            String temp[] = requestUrl.split("\\?");
            // A URL with no '?' adds no parameters, so only the key is signed.
            if (temp.length == 2) {
                String t = temp[1];
                String params[] = t.split("&");
                for (int i = 0; i < params.length; i++) {
                    String pair[] = params[i].split("=");
                    if (pair.length == 2) {
                        String value = "";
                        try {
                            value = URLDecoder.decode(pair[1], "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            LogUtil.e(e.getMessage());
                        }
                        packageParams.put(pair[0], value);
                    }else{
                        packageParams.put(pair[0], "");
                    }
                }
            }
        }
        // Produces "key:" followed by k=v& for each parameter in name order, with each value
        // URL-encoded again.
        StringBuffer sb = new StringBuffer();
        String key = "YOUR_SIGN_KEY";
        sb.append(key);
        sb.append(":");
        Set es = packageParams.entrySet();
        Iterator it = es.iterator();
        String k;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            k = (String) entry.getKey();
            String v = (String) entry.getValue();
            // Never null here, since every put above stores a string.
            if (v != null) {
                try {
                    sb.append(k + "=" + URLEncoder.encode(v, "UTF-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String paramStr = sb.toString();


        // Drops the trailing '&', or the ':' when there are no parameters. For {a="x y", b="2"}
        // this gives "<key>:a=x+y&b=2", because URLEncoder turns a space into '+'.
        paramStr = paramStr.substring(0, paramStr.length() - 1);
        // The MD5 hex is lowercased before it is returned as the header value.
        String sign = MD5Util.MD5Encode(paramStr, "UTF-8").toLowerCase();
        return sign;
    }

    /**
     * Copies the body into an okio Buffer and reads it as UTF-8. A null body gives "". An
     * IOException gives the returned text, which the caller then parses as a single parameter
     * name.
     */
    private static String bodyToString(final RequestBody request){try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }
}
