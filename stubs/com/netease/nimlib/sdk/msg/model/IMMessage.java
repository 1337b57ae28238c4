// Stand-in for the NetEase IM SDK (no IM server here): a received text message.
package com.netease.nimlib.sdk.msg.model;

public class IMMessage {
    private final String fromAccount;
    private final String content;

    public IMMessage(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }
}
