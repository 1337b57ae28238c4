/*
 * Shows the cached user's profile and sends each tapped row to its own edit screen. setView reads
 * everything from UserCache.getUser() and runs from onResume, so coming back from an edit screen
 * shows the updated values. Agent users get the real-name verification and service-city rows, and
 * the nickname row and sex separator are hidden for them. For other users the verification and
 * city rows are hidden. Once isSetSex holds, the sex row is disabled and loses its trailing
 * drawable.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.http.GlideClient;
import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.umeng.analytics.MobclickAgent;

public class UserChangeInformationActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.btn_user_head)
    RelativeLayout btnUserHead;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.imageNext)
    ImageView imageNext;
    @BindView(R.id.btn_user_nickname)
    LinearLayout btnUserNickname;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.btn_user_sex)
    LinearLayout btnUserSex;
    @BindView(R.id.user_sex_line)
    View userSexLine;
    @BindView(R.id.renzTv)
    TextView renzTv;
    @BindView(R.id.rzLin)
    LinearLayout rzLin;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.cityLin)
    LinearLayout cityLin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.toolbarBg)
    View toolbarBg;

    @Override
    protected void initData() {
        // Hands the toolbar and its content container to the base class's toolbar setup.
        initToolbar(toolbarContent,toolbar);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_user_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, not just at creation, so edits made on the pushed screens
        // show up without a restart.
        setView();
    }

    /**
     * 初始化用户信息的方法，用来判断是经纪人还是普通用户，以及用户是否通过审核之类的操作
     */
    private void setView() {
        nameTv.setText(UserCache.getUser().getUserName());
        // Falls back to the me_user_logo mipmap as the avatar placeholder.
        GlideClient.load(UserCache.getUser().getUserImage(), image, R.mipmap.me_user_logo);
        sexTv.setText(UserCache.getUser().sex());
        if (UserCache.getUser().isAgent()) {
            rzLin.setVisibility(View.VISIBLE);
            cityLin.setVisibility(View.VISIBLE);
            btnUserNickname.setVisibility(View.GONE);
            userSexLine.setVisibility(View.GONE);
            //根据审核状态显示实名认证的结果
            if (UserCache.getUser().isBuTongGuo()) {
                renzTv.setText(Html.fromHtml("<font color='#ff0000'>*</font>" + "实名认证" + "(未认证)"));
            } else if (UserCache.getUser().isShenHeZhong()) {
                renzTv.setText(Html.fromHtml("<font color='#ff0000'>*</font>" + "实名认证" + "(认证中)"));
            } else if (UserCache.getUser().isShenHeWanCheng()) {
                renzTv.setText(Html.fromHtml("<font color='#ff0000'>*</font>" + "实名认证" + "(已认证)"));
            }
            // The service city is only written for agents, because cityLin is only visible in this
            // branch.
            cityTv.setText(UserCache.getUser().getServiceCityName());
        } else {
            rzLin.setVisibility(View.GONE);
            cityLin.setVisibility(View.GONE);
        }
        // Disabling the row stops further clicks on it. Clearing the compound drawables removes
        // the arrow-style hint that the field can still be edited.
        if (UserCache.getUser().isSetSex()) {
            btnUserSex.setEnabled(false);
            sexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @OnClick({R.id.renzTv,R.id.back, R.id.btn_user_head, R.id.btn_user_nickname, R.id.btn_user_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.btn_user_head:
                startActivity(new Intent(getContext(),UpdateUserImageActivity.class));
                break;
            case R.id.btn_user_nickname:
                startActivity(new Intent(getContext(),UpdateNameActivity.class));
                break;
            case R.id.btn_user_sex:
                // A disabled row delivers no clicks, so this is reached only while the row is
                // enabled. It still refuses to open the editor when getSex() is "2" or "3" and
                // shows a toast instead.
                if (UserCache.getUser().getSex().equals("2") || UserCache.getUser().getSex().equals("3")) {
                    Toast.makeText(getApplicationContext(), "已选择性别不能修改", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    startActivity(new Intent(getContext(),UpdateSexActivity.class));
                }
                break;
            case R.id.renzTv:   //实名认证
                // Records the analytics event before opening the verification screen, so the event
                // is logged even if that screen fails to open.
                MobclickAgent.onEvent(getContext(), UMengEvent.xgzl_smrz);
                startActivity(new Intent(getContext(), AgentRealNameConfirmActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
}
