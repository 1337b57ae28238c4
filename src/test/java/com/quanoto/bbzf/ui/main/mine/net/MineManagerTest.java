/*
 * Calls MineManager, built by ServiceManager, against the in-process backend from LocalBackend and
 * turns each Rx request into a plain envelope through call. loginRoundTrip takes a new phone
 * through an SMS code, registration, a second code login and token auto-login. The other test
 * sends a wrong code and expects an error envelope. The code the backend sent is read from the
 * server with AccountApi.sentCode, so each check must follow a send for the same phone.
 */
package com.quanoto.bbzf.ui.main.mine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import server.AccountApi;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineManagerTest {

    private BackendServer server;
    private MineManager mine;

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.server();
        mine = ServiceManager.getHttpTool(MineManager.class);
    }

    /**
     * Subscribes with a MySubscriber whose onNext stores the envelope, then LocalBackend.await
     * waits for that reference to be filled and returns it.
     */
    private static <T extends BaseEntity> T call(Observable<T> request) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        request.subscribe(new MySubscriber<T>() {
            @Override
            public void onNext(T t) {
                answer.set(t);
            }
        });
        return LocalBackend.await(answer);
    }

    /** The login screen's path: code, 10001 to register with a role, log in again, auto-login at start. */
    @Test
    public void loginRoundTrip() throws Exception {
        String phone = "13811112222";
        assertTrue(call(mine.sendShortMessage(phone)).isSuccess());
        // For a phone that has no account yet, a correct code answers 10001 instead of success,
        // and the test registers next.
        assertEquals(10001, (int) call(mine.checkShortMessage("", phone, AccountApi.sentCode(server, phone))).getError_code());
        // Registration passes the phone and "10003", and the returned user must satisfy isUser.
        BaseResp<UserInfo> registered = call(mine.register("", phone, "10003"));
        assertTrue(registered.getMessage(), registered.isSuccess());
        assertTrue(registered.getData().isUser());

        call(mine.sendShortMessage(phone));
        BaseResp<UserInfo> login = call(mine.checkShortMessage("", phone, AccountApi.sentCode(server, phone)));
        assertEquals(10000, (int) login.getError_code());
        // The logged-in user goes into UserCache with the login flag set, because auto-login below
        // takes its token from UserCache.getToken.
        login.getData().setLogin(true);
        UserCache.setUser(login.getData());

        BaseResp<UserInfo> auto = call(mine.userAutoLogin(UserCache.getToken()));
        assertTrue(auto.isSuccess());
        assertEquals(registered.getData().getUserId(), auto.getData().getUserId());
        assertEquals(phone, auto.getData().getPhone());
    }

    /** A wrong code comes back as an envelope with code 10005 and a message the screen shows. */
    @Test
    public void wrongCodeReachesTheErrorBranch() throws Exception {
        String phone = "13811113333";
        call(mine.sendShortMessage(phone));
        // Picks whichever of "0000" and "1111" differs from the code actually sent, so the check
        // always fails.
        String wrong = AccountApi.sentCode(server, phone).equals("0000") ? "1111" : "0000";
        BaseResp<UserInfo> answer = call(mine.checkShortMessage("", phone, wrong));
        assertEquals(10005, (int) answer.getError_code());
        assertNotNull(answer.getMessage());
        assertEquals(null, answer.getData());
    }
}
