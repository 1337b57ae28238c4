// Stand-in for the NetEase IM SDK (no IM server here): the in-memory IM services behind
// NIMClient.getService. Login accepts any non-empty account and token it is given (the app's
// backend issues them) and records the account; the unread count is the number of messages
// received since the last clear; observers are called on the main thread. With no IM server,
// receiveMessage() and setOnlineStatus() stand for what the server would push. Each sender of a
// received message is a recent conversation (last message, time, unread count) until logout.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimStandIn implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /** The code the SDK gives for a wrong account or token. */
    public static final int CODE_WRONG_ACCOUNT = 302;

    public static final NimStandIn INSTANCE = new NimStandIn();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new ArrayList<>();
    private final Map<String, Contact> contacts = new LinkedHashMap<>();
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
        Contact contact = contacts.remove(fromAccount);
        if (contact == null) {
            contact = new Contact(fromAccount);
        }
        contact.content = content;
        contact.time = System.currentTimeMillis();
        contact.unread++;
        contacts.put(fromAccount, contact);
        notifyContacts(Collections.<RecentContact>singletonList(contact));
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
                    contacts.clear();
                }
                account = info.getAccount();
                if (listener != null) {
                    listener.onSuccess(info);
                }
                // Observers hear only LOGINED, where the SDK also reports connecting and
                // logging-in states before it.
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
        // The SDK keeps each account's recent conversations in its local database across logout;
        // here they are dropped, so the same account logging in again starts with none and no
        // unread count.
        account = null;
        unread = 0;
        contacts.clear();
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
        for (Contact contact : contacts.values()) {
            contact.unread = 0;
        }
        notifyContacts(new ArrayList<RecentContact>(contacts.values()));
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(contacts.values());
        Collections.reverse(list);
        return list;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Contact contact = contacts.get(account);
        if (contact != null && contact.unread > 0) {
            unread -= contact.unread;
            contact.unread = 0;
            notifyContacts(Collections.<RecentContact>singletonList(contact));
        }
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            contactObservers.add(observer);
        } else {
            contactObservers.remove(observer);
        }
    }

    private void notifyContacts(final List<RecentContact> changed) {
        for (final Observer<List<RecentContact>> observer : new ArrayList<>(contactObservers)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(changed);
                }
            });
        }
    }

    /** A one-to-one conversation with another account. */
    private static final class Contact implements RecentContact {
        private final String contactId;
        private String content;
        private long time;
        private int unread;

        Contact(String contactId) {
            this.contactId = contactId;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            // The SDK gives the sender of the last message, which can be the logged-in account;
            // here every last message was received, so this is always the peer.
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.P2P;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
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
