/*
 * Shows the launch screen, checks connectivity on each resume, and after a countdown or a tap
 * routes the user onward. Without a network it shows a dialog whose buttons either close the
 * activity or open the system settings. With a network it starts the countdown view; when progress
 * reaches 0 or the view is tapped, nextActivity picks the welcome screen on first run, the main
 * screen for guests, or an auto login chain. That chain calls the HTTP auto-login endpoint and
 * then the IM login, and every failure on the way clears the cached user before opening the main
 * screen, so the next launch treats the user as logged out.
 */
package com.quanoto.bbzf.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.dialog.IDialogListener;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.MainActivity;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.Utils.BbUserData;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.AdvertisingEntity;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.im.DemoCache;
import com.quanoto.bbzf.im.config.Preferences;
import com.quanoto.bbzf.im.config.UserPreferences;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.util.JPushHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 启动
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.fullscreen_content)
    TextView fullscreenContent;
    @BindView(R.id.splashImg)
    ImageView splashImg;
    @BindView(R.id.countdownProgressView)
    CountDownProgressView countdownProgressView;
    /**
     * Handle returned by the IM login call made in imLogin.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * User returned by auto login; imLogin's success callback flags and stores it, so it must be
     * set before imLogin runs.
     */
    private UserInfo userInfo;

    /**
     * Guard so nextActivity navigates once even when both the countdown finishing and a tap on the
     * countdown call it.
     */
    private Boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every resume, so coming back from the network settings screen repeats the check and
     * starts the countdown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        chenckInternet();
    }

    /*
    检测网络
     */
    private void chenckInternet() {
        if (!CommonHelper.isConnected(getApplicationContext())) {
            getDialogHelper().alert("提示", "无网络，请进行网络设置", "取消", "设置", new IDialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {
                    CommonHelper.openSetting(SplashActivity.this);
                }
            }, getContext());
        } else {
            getSplashImage();
            if (countdownProgressView != null) {
                countdownProgressView.start();
                // Progress 0 means the countdown ran out, which triggers the same navigation as a
                // tap.
                countdownProgressView.setProgressListener(new CountDownProgressView.OnProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (progress == 0) {
                            nextActivity();
                        }
                    }
                });
            }
        }
    }

    private void nextActivity() {
        if (isShow) {
            isShow = false;
            // isFirstCome defaults to true, so a device with no stored flag goes to the welcome
            // screen.
            if (BbUserData.getValue(this, "isFirstCome", true)) {
                startActivity(new Intent(this, WelcomeActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            } else {
                // A missing cached user, or one not flagged as logged in, skips the network and
                // opens the main screen directly.
                if (UserCache.getUser() == null || !UserCache.getUser().isLogin()) {
                    startMainActivity();
                } else {
                    doUserAutoLogin();
                }
            }
        }
    }

    /**
     * finish removes the splash from the back stack, so Back from the main screen does not return
     * here.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    /**
     * 用户自动登录获取个人信息
     */
    private void doUserAutoLogin() {
        ServiceManager.getHttpTool(MineManager.class).userAutoLogin(UserCache.getToken()).subscribe(new MySubscriber<BaseResp<UserInfo>>() {
            @Override
            public void onNext(BaseResp<UserInfo> baseEntity) {
                // error_code 0 is success: the returned user is flagged logged in and cached
                // before the IM login, which reuses its userId and token as IM account and token.
                if (baseEntity.getError_code().intValue() == 0) {
                    userInfo = baseEntity.getData();
                    baseEntity.getData().setLogin(true);
                    UserCache.setUser(baseEntity.getData());
                    imLogin(baseEntity.getData().getUserId(), baseEntity.getData().getToken());
                } else {
                    UserCache.deleteUser();
                    ToastUtil.show(baseEntity.getMessage());
                    startMainActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                // After MySubscriber's own error handling, the cached user is cleared and the app
                // continues as a guest.
                super.onError(e);
                UserCache.deleteUser();
                startMainActivity();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Tapping the countdown skips it: stop halts the timer and nextActivity navigates, with isShow
     * blocking a second call from the listener.
     */
    @OnClick(R.id.countdownProgressView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countdownProgressView:
                countdownProgressView.stop();
                nextActivity();
                break;
        }
    }

    /*
     获取广告启动页
     */
    private void getSplashImage() {
        ServiceManager.getHttpTool(MineManager.class).getAdvertising("10000").subscribe(new MySubscriber<AdvertisingEntity>() {
            @Override
            public void onNext(AdvertisingEntity baseEntity) {
                if (baseEntity != null && baseEntity.getError_code().intValue() == 0) {
                }
            }
        });
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    // 初始化消息提醒配置
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences
                .getStatusConfig();
        // With no saved status bar config, the DemoCache default is used and saved, so later
        // launches read it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * IM登录
     */
    private void imLogin(final String accid, final String imToken) {
        final String account = accid;
        final String token = imToken;
        // Callbacks arrive asynchronously; success finishes IM setup before opening the main
        // screen, while failure or exception clears the cached user the same way the HTTP failures
        // do.
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒
                initNotificationConfig();
                // userInfo was stored by doUserAutoLogin; it is flagged and cached again before
                // JPush registration reads it back through UserCache.getUser.
                userInfo.setLogin(true);
                UserCache.setUser(userInfo);
                JPushHelper.register(SplashActivity.this, UserCache.getUser());
                // 注册在线状态监听
                IMManager.registerOnlineStatusObserver(true);
                IMManager.registerCallbacks();
                startMainActivity();
            }

            @Override
            public void onFailed(int code) {
                UserCache.deleteUser();
                startMainActivity();
            }

            @Override
            public void onException(Throwable exception) {
                UserCache.deleteUser();
                startMainActivity();
            }
        });
    }
}
