// Stand-in for the NetEase IM UIKit (a customised source module, not served): the chat
// screen shows the peer's account (no messages without an IM server) and the chat menu's
// actions of the callback the app registers (order list, report, block); opening it reads the
// conversation's unread messages.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public interface P2PMessageCallback {
        String getFocusQuestion();

        boolean isUser();

        void openOrderListAction(Context context);

        void reportAction();

        void blackAction();
    }

    private static P2PMessageCallback callback;

    public static void setP2PMessageCallback(P2PMessageCallback p2PMessageCallback) {
        callback = p2PMessageCallback;
    }

    public static P2PMessageCallback getP2PMessageCallback() {
        return callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView peer = new TextView(this);
        peer.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        root.addView(peer);
        if (callback != null) {
            root.addView(action("订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openOrderListAction(P2PMessageActivity.this);
                }
            }));
            root.addView(action("举报", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.reportAction();
                }
            }));
            root.addView(action("拉黑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.blackAction();
                }
            }));
        }
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(getIntent().getStringExtra(EXTRA_ACCOUNT), SessionTypeEnum.P2P);
    }

    private Button action(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
