// Stand-in for the NetEase IM UIKit (a customised source module, not served): the chat
// screen shows the peer's account (no messages without an IM server), and the callback the
// app implements for its chat actions.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public interface P2PMessageCallback {
        String getFocusQuestion();

        boolean isUser();

        void openOrderListAction(Context context);

        void reportAction();

        void blackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView peer = new TextView(this);
        peer.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        setContentView(peer);
    }
}
