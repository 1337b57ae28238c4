// Stand-in for the NetEase IM SDK (no IM server here): the in-memory IM services behind
// NIMClient.getService. Login accepts any non-empty account and token it is given (the app's
// backend issues them) and records the account; the unread count is the number of messages
// received since the last clear; observers are called on the main thread. With no IM server,
// receiveMessage() and setOnlineStatus() stand for what the server would push.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NimStandIn implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /** The code the SDK gives for a wrong account or token. */
    public static final int CODE_WRONG_ACCOUNT = 302;

    public static final NimStandIn INSTANCE = new NimStandIn();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private String account;
    private int unread;
    boolean notificationOn = true;
    StatusBarNotificationConfig notificationConfig;

    private NimStandIn() {
    }

    /** The account logged in, or null. */
    public String getAccount() {
        return account;
    }

    /** A message arrives for the logged-in account: it counts as unread and observers hear it. */
    public void receiveMessage(String fromAccount, String content) {
        if (account == null) {
            return;
        }
        unread++;
        final List<IMMessage> messages = Collections.singletonList(new IMMessage(fromAccount, content));
        for (final Observer<List<IMMessage>> observer : new ArrayList<>(messageObservers)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(messages);
                }
            });
        }
    }

    /** The server changes the login's status (e.g. KICKOUT when the account logs in elsewhere). */
    public void setOnlineStatus(final StatusCode status) {
        for (final Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(status);
                }
            });
        }
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final RequestCallback<?>[] callback = new RequestCallback<?>[1];
        final boolean[] aborted = new boolean[1];
        main.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (aborted[0]) {
                    return;
                }
                RequestCallback<LoginInfo> listener = (RequestCallback<LoginInfo>) callback[0];
                if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                    if (listener != null) {
                        listener.onFailed(CODE_WRONG_ACCOUNT);
                    }
                    return;
                }
                if (!info.getAccount().equals(account)) {
                    unread = 0;
                }
                account = info.getAccount();
                if (listener != null) {
                    listener.onSuccess(info);
                }
                setOnlineStatus(StatusCode.LOGINED);
            }
        });
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(RequestCallback<LoginInfo> requestCallback) {
                callback[0] = requestCallback;
            }

            @Override
            public boolean abort() {
                aborted[0] = true;
                return true;
            }
        };
    }

    @Override
    public void logout() {
        account = null;
        unread = 0;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    @Override
    public int getTotalUnreadCount() {
        return unread;
    }

    @Override
    public void clearAllUnreadCount() {
        unread = 0;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            messageObservers.add(observer);
        } else {
            messageObservers.remove(observer);
        }
    }
}
