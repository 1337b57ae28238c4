/*
 * Checks how the callBack extension routes a base64 upload's answer to one of three handlers. Each
 * handler writes a tagged string into one shared reference, and upload runs the main looper until
 * one of them has written. The test then compares the tag and the values that handler recorded.
 */
package com.quanoto.bbzf.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.api.scheduler.APIManager;
import com.quanoto.bbzf.base.BaseBean;
import com.quanoto.bbzf.mvp.model.bean.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class RxJavaExtensionTest {

    /**
     * Returns null if no handler runs within LocalBackend.await's 10 s.
     */
    private static String upload(String dataUri) throws Exception {
        LocalBackend.server();
        AtomicReference<String> outcome = new AtomicReference<>();
        RxJavaExtensionKt.callBack(
                APIManager.jyApi.base64Upload(new FormBody.Builder().add("base64String", dataUri).build()),
                (BaseBean<Image> ok) -> {
                    outcome.set("success " + ok.getData().getPicName());
                    return Unit.INSTANCE;
                },
                (BaseBean<Image> fail) -> {
                    outcome.set("fail " + fail.getError_code() + " " + fail.getMessage());
                    return Unit.INSTANCE;
                },
                error -> {
                    outcome.set("error " + error.getMessage());
                    return Unit.INSTANCE;
                });
        return LocalBackend.await(outcome);
    }

    /** An error envelope goes to the caller's fail handler; an accepted picture to success with its URL. */
    @Test
    public void envelopeCodeChoosesTheHandler() throws Exception {
        // A JPEG data URI that the server rejects goes to the fail handler with code -1 and the
        // server's message. The PNG goes to success with a picture name under the server's upload
        // path.
        assertEquals("fail -1 请上传图片文件", upload("data:image/jpeg;base64,aGVsbG8="));
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        assertTrue(upload(png).startsWith("success " + LocalBackend.server().getBaseUrl() + "upload/"));
    }
}
