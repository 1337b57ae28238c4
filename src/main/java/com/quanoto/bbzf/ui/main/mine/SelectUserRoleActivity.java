/*
 * Lets the user behind the phone number passed in the intent pick one role, renter or agent, and
 * register with it. Tapping a role button stores its code in role and swaps the highlight and
 * icons; confirm checks the network and that a role was chosen, then shows a dialog whose confirm
 * callback calls register. register sends the city id, phone and role; on success it caches the
 * returned user as logged in, signs it in to IM and push, opens agent real-name confirmation for
 * agents, and leaves. The hardware back key is swallowed, so the on-screen back view is the only
 * way out without choosing.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.dialog.IDialogListener;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.ToastUtil;
import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.util.JPushHelper;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

public class SelectUserRoleActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.role_agentImg)
    CircleImageView roleAgentImg;
    @BindView(R.id.btn_role_agent)
    LinearLayout btnRoleAgent;
    @BindView(R.id.role_userImg)
    CircleImageView roleUserImg;
    @BindView(R.id.btn_role_rent)
    LinearLayout btnRoleRent;
    @BindView(R.id.btn_select_role_confirm)
    TextView btnSelectRoleConfirm;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 0 means nothing chosen yet; 10003 is renter and 10002 agent, and the value is sent to the
     * server as a decimal string.
     */
    int role = 0;

    /**
     * 用户登录的手机号码
     */
    private String userPhone;

    /**
     * Callers must supply the phone used to sign in; it is read back in initData and sent with the
     * registration.
     */
    public static Intent getSelectUserRoleIntent(Context context, String userPhone) {
        Intent intent = new Intent(context, SelectUserRoleActivity.class);
        intent.putExtra("userPhone", userPhone);
        return intent;
    }

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        // Null if the extra was absent, in which case register sends null as the phone.
        userPhone = getIntent().getStringExtra("userPhone");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_user_role);
    }


    @OnClick({R.id.back, R.id.btn_select_role_confirm, R.id.btn_role_rent, R.id.btn_role_agent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_select_role_confirm://确认选择
                // Network is checked before the role, so an unselected role with no connection
                // reports only the network failure.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil.show("网络连接失败");
                    return;
                }
                if (role == 0) {
                    ToastUtil.show("亲,请选择角色!");
                    return;
                }
                // Only the two known codes reach the dialog; the dialog text names the chosen
                // role.
                if (role == 10003 || role == 10002) {
                    showDialog(role == 10003 ? "租房人" : "经纪人"); //选择的是租房人或者经纪人则弹窗确认
                }
                break;
            case R.id.btn_role_rent: //租房人
                role = 10003;
                // Each role button highlights itself, clears the other and swaps both icons, so
                // only one role ever appears selected.
                btnRoleRent.setBackgroundColor(getResources().getColor(R.color.Gray_60));
                btnRoleAgent.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
                roleAgentImg.setImageResource(R.drawable.icon_agent_n);
                roleUserImg.setImageResource(R.drawable.icon_user_p);
                break;
            case R.id.btn_role_agent: //中介合作人
                role = 10002;
                btnRoleRent.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
                btnRoleAgent.setBackgroundColor(getResources().getColor(R.color.Gray_60));
                roleAgentImg.setImageResource(R.drawable.icon_agent_p);
                roleUserImg.setImageResource(R.drawable.icon_user_n);
                break;
        }
    }


    /**
     * 注册
     */
    private void register() {
        showLoadingDialog();
        ServiceManager.getHttpTool(MineManager.class).
                register(CommonHelper.getLocationCityId(), userPhone, role + "").
                subscribe(new MySubscriber<BaseResp<UserInfo>>() {
                    @Override
                    public void onNext(BaseResp<UserInfo> entity) {
                        if (entity.isSuccess()) {
                            // The login flag is set before caching so the stored user is already
                            // marked logged in when other screens read it.
                            entity.getData().setLogin(true);//标记用户登录
                            UserCache.setUser(entity.getData());
                            IMManager.imLogin(entity.getData().getUserId(), entity.getData().getToken(), null);
                            // Push registration reads the user back from the cache, which now
                            // holds the freshly registered user.
                            JPushHelper.register(SelectUserRoleActivity.this, UserCache.getUser());
                            // isAgent is read from the server's copy, not from role, so the branch
                            // follows what the server returned.
                            if (UserCache.getUser().isAgent()) {  //经纪人认证
                                MobclickAgent.onEvent(getContext(), UMengEvent.xzjs_jjr);
                                getContext().startActivity(AgentRealNameConfirmActivity.getAgentRealNameConfirmIntent(getContext(), true));
                            } else {
                                MobclickAgent.onEvent(getContext(), UMengEvent.xzjs_yh);
                            }
                            // onBack runs for both roles, after the agent confirmation screen has
                            // been started.
                            onBack();
                        } else {
                            ToastUtil.show(entity.getMessage());
                        }
                        // The loading dialog is dismissed on success, on a failed response and in
                        // onError, so it never stays up after the request ends.
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e(e.getMessage());
                        dismissDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down back event is consumed; other keys and the key-up pass to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean isRegiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示弹窗
     */
    private void showDialog(String selectedrole) {
        getDialogHelper().alert("确定角色", "您将选择的角色是【" + selectedrole + "】,确定后将无法修改角色，是否确定?", "重新选择", "确定", new IDialogListener() {
            @Override
            public void onNegativeClick() { //确定按钮的回调
                register();
            }

            @Override
            public void onPositiveClick() { //重新选择的回调
                // Only the highlight is cleared; role and the icons keep their values, so tapping
                // confirm again reopens the dialog for the same role.
                if (role == 10003) btnRoleRent.setBackgroundColor(Color.TRANSPARENT);
                else btnRoleAgent.setBackgroundColor(Color.TRANSPARENT);

            }
        }, getContext());
    }

}
