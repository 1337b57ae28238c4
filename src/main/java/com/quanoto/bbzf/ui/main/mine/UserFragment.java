/*
 * Builds the personal-centre screen, whose look and targets depend on the cached user's login and
 * agent state. initData sets up the avatar border, the service phone number and four badge views
 * once. setViewState redraws the screen and runs on every onResume and on every
 * LoginStateChangedEvent, so a login or logout elsewhere shows up without rebuilding the fragment.
 * It switches between a plain-user layout and an agent layout, fills the badge counts from
 * UserCache, and offsets each badge from its label's measured width. onViewClicked sends each tap
 * to an activity, logging an analytics event first, and opens LoginActivity instead for most
 * entries when nobody is logged in.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.basic.BaseFragment;
import com.common.dialog.IDialogListener;
import com.common.http.GlideClient;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.NumberUtil;
import com.common.utils.ResourceUtil;
import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.event.LoginStateChangedEvent;
import com.quanoto.bbzf.ui.main.appointment.AppointmentActivity;
import com.quanoto.bbzf.ui.main.appointment.AppointmentAgentActivity;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.community.CommunityClaimActivity;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.rent.RentClaimTabActivity;
import com.quanoto.bbzf.ui.main.rent.common.RentHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.userAddNickName)
    TextView userAddNickName;
    @BindView(R.id.userNicknameLin)
    LinearLayout userNicknameLin;
    @BindView(R.id.userCall)
    TextView userCall;
    @BindView(R.id.userCallNumber)
    TextView userCallNumber;
    @BindView(R.id.userSetting)
    TextView userSetting;
    @BindView(R.id.userFeedback)
    TextView userFeedback;
    @BindView(R.id.userTabLin)
    LinearLayout userTabLin;
    @BindView(R.id.userTabHouse)
    TextView userTabHouse;
    @BindView(R.id.userTabCollect)
    TextView userTabCollect;
    @BindView(R.id.userTbHistory)
    TextView userTbHistory;
    @BindView(R.id.userTabCompare)
    TextView userTabCompare;
    @BindView(R.id.userTabNote)
    TextView userTabNote;
    @BindView(R.id.userAgentTabLin)
    LinearLayout userAgentTabLin;
    @BindView(R.id.userAgentTabWDXQ)
    TextView userAgentTabWDXQ;
    @BindView(R.id.userAgentTabWDFY)
    TextView userAgentTabWDFY;
    @BindView(R.id.userAgentTabWDKH)
    TextView userAgentTabWDKH;
    @BindView(R.id.userAgentTabWDSY)
    TextView userAgentTabWDSY;
    @BindView(R.id.userAgentCompanyName)
    TextView userAgentCompanyName;
    @BindView(R.id.userTopRl)
    RelativeLayout userTopRl;
    @BindView(R.id.userAppointmentLin)
    LinearLayout userAppointmentLin;
    @BindView(R.id.userAgentAppointmentLin)
    LinearLayout userAgentAppointmentLin;
    @BindView(R.id.userAppointmentAppointHouse)
    TextView userAppointmentAppointHouse;
    @BindView(R.id.userAppointmentDJL)
    TextView userAppointmentDJL;
    @BindView(R.id.userAppointmentComments)
    TextView userAppointmentComments;
    @BindView(R.id.userAgentAppointmentDKF)
    TextView userAgentAppointmentDKF;
    @BindView(R.id.userLogin)
    TextView userLogin;
    @BindView(R.id.userAppointmentAllRl)
    RelativeLayout userAppointmentAllRl;
    @BindView(R.id.userAppointmentAllRl1)
    RelativeLayout userAppointmentAllRl1;
    @BindView(R.id.userAgentAppointmentYQX)
    TextView userAgentAppointmentYQX;
    @BindView(R.id.userAgentAppointmentYKF)
    TextView userAgentAppointmentYKF;
    @BindView(R.id.userAgentAppointmentYSX)
    TextView userAgentAppointmentYSX;
    @BindView(R.id.userAppointmentCollect)
    TextView userAppointmentCollect;

    /**
     * Count badges for the user appointment labels; initBadge creates them, and setViewState sets
     * their numbers and offsets.
     */
    private Badge userBadge1;
    private Badge userBadge2;
    private Badge userBadge3;
    /**
     * Badge for the agent "待看房" label; only the agent branch of setViewState sets its number.
     */
    private Badge agentBadge1;

    /**
     * Supplies the layout resource id of this screen to BaseFragment.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Service phone number shown on the userCall row. It starts as "", initData fills it from the
     * system configuration, and a tap on userCall refreshes it; while it stays empty, the tap
     * opens no dialog.
     */
    String phone = "";

    /**
     * One-time setup: it styles the avatar, reads the phone number and creates the badges that
     * setViewState updates later.
     */
    @Override
    protected void initData() {
        userImage.setBorderColor(ResourceUtil.getColor(R.color.white));
        // A logged-out user gets the bundled placeholder avatar here; a logged-in user's picture
        // is loaded in setViewState.
        if (!UserCache.getUser().isLogin()) {
            userImage.setImageResource(R.mipmap.me_user_logo);
        }
        // The configuration entry can be missing; the null check then keeps phone at "" and leaves
        // the number label unchanged.
        if (CommonHelper.getSysConfigureByCall() != null) {
            phone = CommonHelper.getSysConfigureByCall().getConfigValue();
            userCallNumber.setText(phone);
        }
        // The badges must exist before setViewState calls setBadgeNumber and setGravityOffset on
        // them.
        initBadge();
    }

    /**
     * Each return to this screen redraws it from UserCache, so changes made in other activities,
     * such as the profile editor, appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        setViewState();
    }

    /**
     * Registers for EventBus here and unregisters in onDetach, so loginStateChanged receives
     * events between those two callbacks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Called by EventBus with each LoginStateChangedEvent; it redraws the whole screen in the same
     * way as onResume.
     */
    @Subscribe
    public void loginStateChanged(LoginStateChangedEvent event) {
        setViewState();
    }

    /**
     * Redraws the screen from UserCache; it can run many times and each run overwrites the
     * visibility, text and badge values that an earlier run set.
     */
    public void setViewState() {
        // Hides the soft keyboard for the hosting activity each time the screen is redrawn.
        DeviceUtil.hideIme(getActivity());
        if (UserCache.getUser().isLogin()) {
            userLogin.setVisibility(View.GONE);
            userNicknameLin.setVisibility(View.VISIBLE);
            GlideClient.load(UserCache.getUser().getUserImage(), userImage, R.mipmap.me_user_logo);
            // A logged-in user with an empty name gets the "添加昵称" prompt; for agents the next
            // block replaces this text.
            if (CheckUtil.isEmpty(UserCache.getUser().getUserName())) {
                userAddNickName.setText("添加昵称");

            } else {
                userAddNickName.setText(UserCache.getUser().getUserName());
            }
            //判断是否是经纪人
            if (UserCache.getUser().isAgent()) {
                // Agents always get the name with the state text in brackets, for example name "A"
                // and state "S" give "A(S)". This replaces the text set just above, including the
                // empty-name prompt.
                userAddNickName.setText(UserCache.getUser().getUserName() + "(" + UserCache.getUser().getStateStr() + ")");
                userAgentCompanyName.setVisibility(View.VISIBLE);
                userAgentCompanyName.setText(UserCache.getUser().getUserCompany());
            } else {
                userAgentCompanyName.setVisibility(View.GONE);
            }
        } else {
            userLogin.setVisibility(View.VISIBLE);
            userNicknameLin.setVisibility(View.GONE);
            userImage.setImageResource(R.mipmap.me_user_logo);
        }
        // Chooses the agent or the plain-user layout and sets the badge counts. The catch swallows
        // any exception from these calls, so the offset block below still runs.
        try {
            if (UserCache.getUser().isAgent()) {
                // These three helper calls run on every redraw of an agent's screen, before the
                // agent tabs and the agent appointment row are made visible.
                CommunityHelper.getMyReceiveTrade();
                CommunityHelper.getMyReceiveVillage();
                RentHelper.getMyReceiveVillage();
                userAgentTabLin.setVisibility(View.VISIBLE);
                userTabLin.setVisibility(View.GONE);
                userAgentAppointmentLin.setVisibility(View.VISIBLE);
                userAppointmentLin.setVisibility(View.GONE);
                // The agent badge shows getCount5 converted by NumberUtil.parse, which gets 0 as
                // its second argument.
                agentBadge1.setBadgeNumber(NumberUtil.parse(UserCache.getUser().getCount5(), 0));
            } else {
                // Each user badge shows its own count field converted by NumberUtil.parse with 0
                // as the second argument. These numbers are set only in the non-agent branch.
                userBadge1.setBadgeNumber(NumberUtil.parse(UserCache.getUser().getCount1(), 0));
                userBadge2.setBadgeNumber(NumberUtil.parse(UserCache.getUser().getCount2(), 0));
                userBadge3.setBadgeNumber(NumberUtil.parse(UserCache.getUser().getCount3(), 0));

                userAgentTabLin.setVisibility(View.GONE);
                userTabLin.setVisibility(View.VISIBLE);
                userAgentAppointmentLin.setVisibility(View.GONE);
                userAppointmentLin.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        // Moves each badge inward by a tenth of its label's measured width, cast to int: a width
        // of 230 px gives an offset of 23 px, and a label not yet measured has width 0 and gives
        // 0. The catch stops any exception here from leaving setViewState.
        try {
            userBadge1.setGravityOffset((int) (userAppointmentAppointHouse.getMeasuredWidth() * (0.1)), 0, false);
            userBadge2.setGravityOffset((int) (userAppointmentDJL.getMeasuredWidth() * (0.1)), 0, false);
            userBadge3.setGravityOffset((int) (userAppointmentComments.getMeasuredWidth() * (0.1)), 0, false);
            agentBadge1.setGravityOffset((int) (userAgentAppointmentDKF.getMeasuredWidth() * (0.1)), 0, false);
        } catch (Exception e) {

        }
    }


    /**
     * Creates one QBadgeView per label and pins it to the top-end corner of that label. Every drag
     * listener is empty, so dragging a badge runs no code in this fragment.
     */
    private void initBadge() {
        userBadge1 = new QBadgeView(getContext())
                .bindTarget(userAppointmentAppointHouse)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
        userBadge2 = new QBadgeView(getContext())
                .bindTarget(userAppointmentDJL)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
        userBadge3 = new QBadgeView(getContext())
                .bindTarget(userAppointmentComments)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
        agentBadge1 = new QBadgeView(getContext())
                .bindTarget(userAgentAppointmentDKF)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Releases the ButterKnife bindings when the view is torn down; the bound fields must not be
     * used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * A single handler covers all of these ids; onViewClicked switches on the id of the clicked
     * view to decide where to go.
     */
    @OnClick({R.id.userTopRl,
            R.id.userImage,
            R.id.userLogin,
            R.id.userAddNickName,
            R.id.userTabHouse,
            R.id.userTabCollect,
            R.id.userTbHistory,
            R.id.userTabCompare,
            R.id.userTabNote,
            R.id.userAgentTabWDXQ,
            R.id.userAgentTabWDFY,
            R.id.userAgentTabWDKH,
            R.id.userAgentTabWDSY,
            R.id.userAppointmentAllRl,//预约看房
            R.id.userAppointmentAppointHouse,//预约卖房
            R.id.userAppointmentDJL,//待接单
            R.id.userAppointmentComments,//待评价
            R.id.userAppointmentCollect,//已完成
            R.id.userAgentAppointmentDKF,//待看房
            R.id.userAgentAppointmentYKF,//已看房
            R.id.userAgentAppointmentYQX,//已取消
            R.id.userAgentAppointmentYSX,//已失效
            R.id.userFeedback,
            R.id.userCall,
            R.id.userSetting,
            2131755759
    })
    public void onViewClicked(View view) {
        // Nearly every case follows the same pattern: when logged in, log the analytics event and
        // start the target; otherwise start LoginActivity for result with request code 4000. The
        // history, feedback, setting and call entries skip the login check.
        switch (view.getId()) {
            // The header area and the avatar fall through to the same branch, which opens the
            // profile editor when logged in.
            case R.id.userTopRl:
            case R.id.userImage:
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_zl);
                    startActivity(new Intent(getContext(), UserChangeInformationActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            // The login button opens LoginActivity directly, with no login check and no analytics
            // event.
            case R.id.userLogin:
                startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                break;

            case R.id.userAddNickName:
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_zl);
                    startActivity(new Intent(getContext(), UserChangeInformationActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;

            case R.id.userTabHouse://线下看房
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_xxkf);
                    startActivity(new Intent(getContext(), OfflineLookHouseActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);

                }
                break;

            case R.id.userTabCollect://收藏
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdsc);
                    startActivity(new Intent(getContext(), CollectActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);

                }
                break;
            // Browsing history opens without a login check.
            case R.id.userTbHistory://浏览历史
                MobclickAgent.onEvent(getContext(), UMengEvent.w_lljl);
                startActivity(new Intent(getContext(), BrowseActivity.class));
                break;
            case R.id.userTabCompare://比一比
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_byb);
                    startActivity(new Intent(getContext(), BiYIBiActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userTabNote://笔记本
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_bjb);
                    startActivity(new Intent(getContext(), MyNotebookActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAgentTabWDXQ://申请小区
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_sqxq);
                    startActivity(new Intent(getContext(), CommunityClaimActivity.class));
                } else {

                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }

                break;
            case R.id.userAgentTabWDFY: //申请房源
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdfy);
                    startActivity(new Intent(getContext(), RentClaimTabActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }

                break;
            case R.id.userAgentTabWDKH://我的客户
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdkh);
                    startActivity(new Intent(getContext(), AgentMyCustomerActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);

                }

                break;
            case R.id.userAgentTabWDSY: //我的收益
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdsy);
                    startActivity(new Intent(getContext(), AgentMyIncomeActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            // The appointment list for agents and the one for plain users are different
            // activities. A logged-in account that is neither agent nor user still logs the event,
            // but opens nothing.
            case R.id.userAppointmentAllRl://预约看房item
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    if (UserCache.getUser().isAgent()) {
                        startActivity(new Intent(getContext(), AppointmentAgentActivity.class));
                    } else if (UserCache.getUser().isUser()) {
                        startActivity(new Intent(getContext(), AppointmentActivity.class));
                    }
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAppointmentAppointHouse://预约卖房
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    // The numbers 2 to 5 passed in these user-side cases go unchanged to
                    // AppointmentActivity.getAppointmentIntent, one per appointment label.
                    startActivity(AppointmentActivity.getAppointmentIntent(getContext(), 2));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAppointmentDJL://待接单
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentActivity.getAppointmentIntent(getContext(), 3));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAppointmentComments://待评价
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentActivity.getAppointmentIntent(getContext(), 4));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAppointmentCollect://已完成
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentActivity.getAppointmentIntent(getContext(), 5));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAgentAppointmentDKF://待看房
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    // Agent-side labels pass 1, 3, 4 or 5 to
                    // AppointmentAgentActivity.getAppointmentAgentIntent.
                    startActivity(AppointmentAgentActivity.getAppointmentAgentIntent(getContext(), 1));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAgentAppointmentYKF://已看房
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentAgentActivity.getAppointmentAgentIntent(getContext(), 3));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAgentAppointmentYQX://已取消
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentAgentActivity.getAppointmentAgentIntent(getContext(), 4));

                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            case R.id.userAgentAppointmentYSX://已失效
                if (UserCache.getUser().isLogin()) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_wdyy);
                    startActivity(AppointmentAgentActivity.getAppointmentAgentIntent(getContext(), 5));
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 4000);
                }
                break;
            // Feedback and settings open without a login check.
            case R.id.userFeedback://帮助反馈
                MobclickAgent.onEvent(getContext(), UMengEvent.w_yhfk);
                startActivity(new Intent(getContext(), UserFeedBackActivity.class));
                break;
            case R.id.userCall://客服电话
                // Reads the configured number again at tap time, so a configuration that has
                // loaded since initData still takes effect; if the entry is missing, the earlier
                // value stays.
                if (CommonHelper.getSysConfigureByCall() != null) {
                    phone = CommonHelper.getSysConfigureByCall().getConfigValue();
                }
                // With an empty number the tap does nothing at all: no analytics event and no
                // dialog.
                if (!CheckUtil.isEmpty(phone)) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.w_kfdh);
                    showDialog(phone);
                }
                break;
            case R.id.userSetting:
                MobclickAgent.onEvent(getContext(), UMengEvent.w_sz);
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

        }
    }

    /**
     * Shows a confirmation dialog through the hosting BaseActivity's dialog helper, with the
     * number in the message. The parameter hides the phone field, so the listener dials the number
     * that was passed in.
     */
    private void showDialog(String phone) {
        getBaseActivity().getDialogHelper().alert("客服电话", "确定拨打客服电话" + phone, "取消", "确定", new IDialogListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself, so it needs no CALL_PHONE grant.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Builds a tel: URI from the number, for example "tel:" followed by the configured
                // value; the dialer reads the number from this URI.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        }, getBaseActivity());
    }


    /**
     * Makes the hosting activity's window draw behind the status bar, using the method that each
     * API level supports; below KitKat it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the content extend under the status bar, and
                // LAYOUT_STABLE keeps the layout insets the same when system bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only has an effect once the window draws the system bar
                // backgrounds itself, so this flag must be set before the transparent color.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On KitKat, where status bar colors cannot be set, the translucent-status flag is
                // OR-ed into the existing window flags, so flags already set remain.
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onActivityCreated, so no
     * LoginStateChangedEvent reaches this fragment once it is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
