package com.quanoto.bbzf.ui.main;

import android.content.Intent;
import android.view.View;

import com.common.basic.BaseActivity;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.Utils.BbUserData;

/**
 * The first-launch screen (SplashActivity comes here while BbUserData "isFirstCome" is unset): its
 * button clears the flag, so later launches skip it, and goes on to the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {
        findViewById(R.id.welcome_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the main screen opens, so the next launch skips this
                // screen.
                BbUserData.putValue(WelcomeActivity.this, "isFirstCome", false);
                // The activity is opened by class name, so a renamed main activity fails only at
                // run time.
                startActivity(new Intent().setClassName(WelcomeActivity.this, "com.quanoto.bbzf.MainActivity"));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Finishing means Back from the main screen does not return here.
                finish();
            }
        });
    }
}
