/*
 * Checks that the backend refuses a request whose Authorization header was computed for other
 * parameters than the ones actually sent. An interceptor signs a copy of each outgoing request
 * with the phone query parameter replaced, then sends the unchanged request with that signature.
 * The answer is collected on an io thread and awaited by running the main looper.
 */
package com.quanoto.bbzf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanoto.bbzf.api.basemodel.RespString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;
import server.AccountApi;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /** A request changed after it was signed (another phone than the signed one) is refused. */
    @Test
    public void requestWithWrongSignatureIsRefused() throws Exception {
        BackendServer server = LocalBackend.server();
        OkHttpClient tampering = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request sent = chain.request();
            // The signed copy differs from the sent request only in its phone parameter.
            Request signed = sent.newBuilder()
                    .url(sent.url().newBuilder().setQueryParameter("phone", "13800009999").build()).build();
            return chain.proceed(sent.newBuilder().header("Authorization", ServiceManager.getAuthorization(signed)).build());
        }).build();
        ApiService api = new Retrofit.Builder().client(tampering).baseUrl(server.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ApiService.class);

        AtomicReference<RespString> answer = new AtomicReference<>();
        api.sendShortMessage("13811114444").subscribeOn(Schedulers.io()).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString respString) {
                answer.set(respString);
            }
        });
        RespString refused = LocalBackend.await(answer);
        // The refusal comes back as error code -1 with the message 签名错误. No code is recorded for
        // the number, so the request was not carried out.
        assertEquals(-1, (int) refused.getError_code());
        assertEquals("签名错误", refused.getMessage());
        assertNull(AccountApi.sentCode(server, "13811114444"));
    }
}
