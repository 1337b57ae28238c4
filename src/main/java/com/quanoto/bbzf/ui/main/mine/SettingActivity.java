/*
 * Settings screen showing the size of three cache locations and offering cache clearing, logout,
 * blacklist, about and a do-not-disturb switch. initData hides logout for a user who is not logged
 * in and otherwise shows the cached mute state, then sums the cache sizes into a label. Clearing
 * deletes the three locations and recomputes the label from what remains; logout unregisters push,
 * clears the cached user, broadcasts the change, signs out of IM and closes. Toggling the switch
 * sends only the mute value to the server and replaces the cached user with the result.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.event.LoginStateChangedEvent;
import com.quanoto.bbzf.ui.main.common.ClearCacheDialog;
import com.quanoto.bbzf.ui.main.common.DataCleanManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.UserLogoutDialog;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.mine.common.InfoHelper;
import com.quanoto.bbzf.util.JPushHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.btn_setting_blacklist)
    LinearLayout btnSettingBlacklist;
    @BindView(R.id.data_cache_size)
    TextView dataCacheSize;
    @BindView(R.id.btn_setting_cache)
    LinearLayout btnSettingCache;
    @BindView(R.id.btn_setting_pattern)
    LinearLayout btnSettingPattern;
    @BindView(R.id.btn_setting_about)
    LinearLayout btnSettingAbout;
    @BindView(R.id.btn_quit)
    TextView btnQuit;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rdbtu_setting_pattern)
    Switch rdbtuSettingPattern;
    @BindView(R.id.btn_me_appoint)
    LinearLayout btnMeAppoint;
    String title;

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        //如果用户还未登录 则隐藏退出登陆按钮显示免打扰状态
        if (!UserCache.getUser().isLogin()) {
            // For a logged-out user the switch is left unset and the quit button is hidden.
            btnQuit.setVisibility(View.GONE);
        } else {
            rdbtuSettingPattern.setChecked(UserCache.getUser().isMute());
        }

        // "0M" stays as the label if reading any of the sizes throws.
        String dataCacheSizeStr = "0M";
        try {
            // The label sums the external cache, the external pictures files folder and a "Browse"
            // folder inside the internal cache; clearCache deletes and measures the same three.
            long dataSize = DataCleanManager.getFolderSize(getContext().getExternalCacheDir());
            long folderSize = DataCleanManager.getFolderSize(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            long folderSize1 = DataCleanManager.getFolderSize(new File(getCacheDir().getAbsolutePath(), "Browse"));
            dataCacheSizeStr = DataCleanManager.getFormatSize(dataSize + folderSize + folderSize1);
        } catch (Exception e) {
            // Any failure is swallowed here, so the screen still opens with the default label.
            e.getMessage();
        }
        dataCacheSize.setText(dataCacheSizeStr);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @OnClick({R.id.back, R.id.btn_setting_about, R.id.btn_setting_blacklist, R.id.btn_setting_cache, R.id.btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://点击返回
                finish();
                break;
            case R.id.btn_quit://点击退出登录
                userLogout();
                break;
            case R.id.btn_setting_blacklist://点击黑名单
                // A logged-out user is sent to login instead of the blacklist, and no analytics
                // event is recorded.
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.sz_hmd);
                    startActivity(new Intent(getContext(), BlackListActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.btn_setting_cache:
                clearCache();
                break;
            case R.id.btn_setting_about://点击关于
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
        }
    }

    /**
     * Steps run only when the dialog reports quit; dismissing it leaves the session unchanged.
     */
    protected void userLogout() {
        UserLogoutDialog selectImageDialog = new UserLogoutDialog(getContext(), new UserLogoutDialog.ResultCallback() {
            @Override
            public void onQuit() {
                MobclickAgent.onEvent(getContext(), UMengEvent.sz_tcdl);
                // Push unregistration runs before deleteUser because it needs the still-cached
                // user.
                JPushHelper.unRegister(getContext(), UserCache.getUser());
                UserCache.deleteUser();           // 清空用户的登录token和实体信息
                // Subscribers learn of the logout only after the cache is cleared, so anything
                // they read already shows no user.
                EventBus.getDefault().post(new LoginStateChangedEvent(false));
                NIMClient.getService(AuthService.class).logout();
                Toast.makeText(getApplicationContext(), "退出登录成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        selectImageDialog.show();
    }

    /**
     * 清除缓存
     */
    protected void clearCache() {
        final ClearCacheDialog selectImageDialog = new ClearCacheDialog(getContext(), new ClearCacheDialog.ResultCallback() {
            @Override
            public void onClearCache() {
                try {
                    MobclickAgent.onEvent(getContext(), UMengEvent.sz_qchc);
                    // getExternalCacheDir and getExternalFilesDir return null when external
                    // storage is unavailable; the resulting exception lands in the catch, skipping
                    // the remaining deletes, the label update and the toast.
                    DataCleanManager.deleteFolderFile(getContext().getExternalCacheDir().getAbsolutePath(), false);
                    DataCleanManager.deleteFolderFile(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), false);
                    DataCleanManager.deleteFolderFile(new File(getCacheDir().getAbsolutePath(), "Browse").getAbsolutePath(), false);

                    // Sizes are re-measured after deleting so the label reflects whatever could
                    // not be removed.
                    long dataSize = DataCleanManager.getFolderSize(getContext().getExternalCacheDir());
                    long folderSize = DataCleanManager.getFolderSize(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    long folderSize1 = DataCleanManager.getFolderSize(new File(getCacheDir().getAbsolutePath(), "Browse"));
                    dataCacheSize.setText(DataCleanManager.getFormatSize(dataSize + folderSize + folderSize1));
                    Toast.makeText(getApplicationContext(), "清除缓存成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
        selectImageDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached after super.onCreate returns, so a setChecked made before that
        // does not send an update.
        rdbtuSettingPattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends "2" and unchecked "1".
                String mute = "";
                if (isChecked) {
                    mute = "2";
                } else {
                    mute = "1";
                }
                // Every other profile field is passed as null; only the mute value is sent.
                InfoHelper.updateUserInfo(null, null, null, null, null, mute, new ResultCallback<UserInfo>() {
                    @Override
                    public void onResult(UserInfo result) {
                        super.onResult(result);
                        ToastUtil.show("修改成功");
                        MobclickAgent.onEvent(getContext(), UMengEvent.sz_mdr);
                        // The server's returned user replaces the cached one, keeping isMute in
                        // step with the switch for the next visit.
                        UserCache.setUser(result);
                    }
                });
            }
        });
    }


}
