/*
 * Shows one video-viewing appointment from the agent's side: a summary card for the house, a
 * timeline of events, and one action button whose meaning depends on the appointment state.
 * initData reads the "id" extra and starts getBespeakInfo, whose success callback passes the
 * response to setView and then calls showContent. setView stores the appointment in mBespaek, and
 * initBtn and the click handlers all read it from there. Until the request succeeds, mBespaek is
 * null, so onViewClicked checks it before using it.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.dialog.IDialogListener;
import com.common.http.GlideClient;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.appointment.adapter.AppointmentVideoAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.showroom.AgentEvaluationActivity;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 经纪人预约详情
 *
 */
public class AppointmentAgentDetailActivity extends BaseActivity {
    @BindView(R.id.bg) ImageView bg;
    @BindView(R.id.appointmentAgentDetailType) TextView appointmentAgentDetailType;
    @BindView(R.id.appointmentAgentDetailId) TextView appointmentAgentDetailId;
    @BindView(R.id.appointmentAgentDetailName) TextView appointmentAgentDetailName;
    @BindView(R.id.appointmentAgentDetailTime) TextView appointmentAgentDetailTime;
    @BindView(R.id.agent_detail_cardBg) RelativeLayout agentDetailCardBg;
    @BindView(R.id.appointmentAgentDetailImg) RoundImageView appointmentAgentDetailImg;
    @BindView(R.id.appointmentAgentDetailTitle) TextView appointmentAgentDetailTitle;
    @BindView(R.id.appointmentAgentDetailArea) TextView appointmentAgentDetailArea;
    @BindView(R.id.appointmentAgentDetailSquare) TextView appointmentAgentDetailSquare;
    @BindView(R.id.appointmentAgentDetailHouseType) TextView appointmentAgentDetailHouseType;
    @BindView(R.id.appointmentAgentDetailMoney) TextView appointmentAgentDetailMoney;
    @BindView(R.id.appointmentAgentDetailToChat) LinearLayout appointmentAgentDetailToChat;
    @BindView(R.id.appointmentAgentDetailList) CustomListView appointmentAgentDetailList;
    @BindView(R.id.appointmentAgentDetailListLin) LinearLayout appointmentAgentDetailListLin;
    @BindView(R.id.appointmentAgentDetailBtn1) TextView appointmentAgentDetailBtn1;
    @BindView(R.id.appointmentAgentDetailBtns) RelativeLayout appointmentAgentDetailBtns;
    @BindView(R.id.appointmentAgentDetailRentRl) RelativeLayout appointmentAgentDetailRentRl;
    /**
     * Holds the appointment from the last successful load. It stays null until getBespeakInfo
     * succeeds, and it is what every listener created in initBtn reads when clicked.
     */
    private Bespaek mBespaek;

    /**
     * Must run on the UI thread with non-null data. It is only reached from the success branch of
     * getBespeakInfo, and it calls initBtn before anything else because initBtn reads mBespaek.
     */
    private void setView(Bespaek bespaek) {
        mBespaek = bespaek;
        initBtn();
        //预约信息
        int margin30 = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
        // Takes the screen width minus the left and right margins as the space to share. The width
        // is a third of that and the height a quarter, giving a 4:3 box. For example, a 1080 px
        // screen with a 30 px margin gives (1080 - 60) / 3 = 340 wide and 1020 / 4 = 255 high,
        // after integer division.
        int pictureWidth = (DeviceUtil.getScreenWidth() - (2 * margin30)) / 3;//3图片
        int pictureHeight = (DeviceUtil.getScreenWidth() - (2 * margin30)) / 4;//4比例
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(pictureWidth, pictureHeight);
        // The same margin is applied on all four sides of the image, so this must agree with the 2
        // * margin30 subtracted above.
        layoutParam.setMargins(margin30, margin30, margin30, margin30);
        appointmentAgentDetailImg.setLayoutParams(layoutParam);

        appointmentAgentDetailId.setText("预约单编号 : " + mBespaek.getBespeakNo());
        appointmentAgentDetailName.setText("客户 : " + mBespaek.getUserName());

        String mm = TimeUtil.getFormatTime(mBespaek.getBeginDatetime(), "MM月dd日");
        String begin = TimeUtil.getFormatTime(mBespaek.getBeginDatetime(), "HH:mm");
        String end = TimeUtil.getFormatTime(mBespaek.getEndDatetime(), "HH:mm");
        // The date part and the start hour come from the same begin timestamp, while the end uses
        // only hours and minutes. They are joined with no separator, giving "MM月dd日HH:mm-HH:mm".
        // An end on a later day therefore shows no date.
        appointmentAgentDetailTime.setText("预约时间 : " + mm + begin + "-" + end);

        GlideClient.load(mBespaek.getHouseImage(), appointmentAgentDetailImg);
        appointmentAgentDetailTitle.setText(mBespaek.getHouseTitle());
        appointmentAgentDetailSquare.setText(StringUtil.getSquare(mBespaek.getAcreage()));
        appointmentAgentDetailHouseType.setText(mBespaek.getHouseType());
        appointmentAgentDetailArea.setText(mBespaek.getVillageName());
        // Parsed as HTML so the price keeps the default style and only the per-month unit suffix
        // is rendered smaller and in orange.
        appointmentAgentDetailMoney.setText(Html.fromHtml(mBespaek.getHousePrice() + "<font color='#fa641e'><small>元/月</small></font>"));

        //列表
        ArrayList<String> strings = new ArrayList<>();
        // Builds the timeline in a fixed order: creation, acceptance, each video session's start
        // and end in list order, then the rating time. Any timestamp that CheckUtil reports as
        // empty is left out rather than shown blank.
        if (!CheckUtil.isEmpty(mBespaek.getCreateDate())) {
            strings.add("发起预约 : " + TimeUtil.getFormatTime(mBespaek.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (!CheckUtil.isEmpty(mBespaek.getJiedanDate())) {
            strings.add("接单时间 : " + TimeUtil.getFormatTime(mBespaek.getJiedanDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // The null check comes first because getVideoTime() can be absent. A session with only a
        // start time contributes one row.
        if (mBespaek.getVideoTime() != null && mBespaek.getVideoTime().size() > 0) {
            for (int i = 0; i < mBespaek.getVideoTime().size(); i++) {
                if (!CheckUtil.isEmpty(mBespaek.getVideoTime().get(i).getBeginTime())) {
                    strings.add("开启视频 : " + TimeUtil.getFormatTime(mBespaek.getVideoTime().get(i).getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                if (!CheckUtil.isEmpty(mBespaek.getVideoTime().get(i).getEndTime())) {
                    strings.add("结束视频 : " + TimeUtil.getFormatTime(mBespaek.getVideoTime().get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }
        if (!CheckUtil.isEmpty(mBespaek.getPingjiTime())) {
            strings.add("评级时间 : " + TimeUtil.getFormatTime(mBespaek.getPingjiTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        // A new adapter is created on each call, so reloading replaces the whole list instead of
        // appending to it.
        AppointmentVideoAdapter appointmentVideoAdapter = new AppointmentVideoAdapter(getContext(), strings);
        appointmentAgentDetailList.setAdapter(appointmentVideoAdapter);
    }

    /**
     * 显示按钮
     */
    private void initBtn() {
        // The state checks run in sequence and each handled branch returns early. A state matching
        // none of them falls through to the "status abnormal" text at the end. Only the cancelled
        // state and that fallthrough also hide the chat entry.
        if ("4".equals(mBespaek.getState())) {//取消成功
            appointmentAgentDetailType.setText("预约已被取消");
            appointmentAgentDetailBtns.setVisibility(View.GONE);
            appointmentAgentDetailToChat.setVisibility(View.GONE);
            return;
        }
        if ("6".equals(mBespaek.getState())) {//过期失败
            appointmentAgentDetailType.setText("预约已经失效");
            appointmentAgentDetailBtns.setVisibility(View.GONE);
            return;
        }
        // Only this state offers cancellation, and the button is restyled as a grey outline.
        if ("2".equals(mBespaek.getState())) {//待完成
            appointmentAgentDetailType.setText("等待视频看房");
            appointmentAgentDetailBtns.setVisibility(View.VISIBLE);
            appointmentAgentDetailBtn1.setVisibility(View.VISIBLE);
            appointmentAgentDetailBtn1.setText("取消预约");
            appointmentAgentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
            appointmentAgentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line);
            appointmentAgentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel screen is opened from onNegativeClick, while onPositiveClick does
                    // nothing. The labels "取消" and "确定" are passed in that order, so which one
                    // leads to cancelling depends on how getDialogHelper().alert assigns them.
                    getDialogHelper().alert("提示", "您已接受此预约,是否确认取消预约?", "取消", "确定", new IDialogListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                            MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qxdkf);
                            startActivity(AppointmentAgentCancelActivity.getAppointmentAgentCancelIntent(getContext(), mBespaek));
                        }
                    }, getContext());
                }
            });
            return;
        }
        // Here the buttons container is not made visible, so it keeps whatever visibility the
        // layout gives it. For an isPingji value other than "1" or "2", the button is shown
        // without changing its text or listener.
        if ("3".equals(mBespaek.getState())) {//完成
            appointmentAgentDetailBtn1.setVisibility(View.VISIBLE);
            if ("1".equals(mBespaek.getIsPingji())) {//1未评价
                appointmentAgentDetailType.setText("请对用户进行评级");
                appointmentAgentDetailBtn1.setText("添加评级");
                appointmentAgentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentAgentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                appointmentAgentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjpj);
                        // The empty last argument opens the rating screen in its default mode, as
                        // opposed to the "FROM_AGENT_LOOK" value used for viewing an existing
                        // rating below.
                        startActivity(AgentEvaluationActivity.getAgentEvaluationIntent(getContext(), mBespaek.getId(), mBespaek.getPersonId(), ""));
                    }
                });
            } else if ("2".equals(mBespaek.getIsPingji())) {//2已评价
                appointmentAgentDetailType.setText("已完成视频看房");
                appointmentAgentDetailBtn1.setText("查看评级");
                appointmentAgentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentAgentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                appointmentAgentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckpj);
                        startActivity(AgentEvaluationActivity.getAgentEvaluationIntent(getContext(), mBespaek.getId(),
                                mBespaek.getPersonId(), "FROM_AGENT_LOOK"));
                    }
                });
            }
            return;
        }

        //状态异常
        appointmentAgentDetailType.setText("预约状态异常");
        appointmentAgentDetailBtns.setVisibility(View.GONE);
        appointmentAgentDetailToChat.setVisibility(View.GONE);
    }

    /**
     * Builds the launch intent. The id is stored under the "id" key, which is the key initData
     * reads back.
     */
    public static Intent getAppointmentAgentDetailIntent(Context context, String id) {
        Intent intent = new Intent(context, AppointmentAgentDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override protected void setContentView() {
        this.setContentView(R.layout.activity_appointment_agent_detail);
    }

    /**
     * showLoading is called before the id check. When the extra is null or empty, no request is
     * sent and no later call to showContent or showError comes from this method.
     */
    @Override protected void initData() {
        initToolbar();
        setTitle("预约详情");
        showLoading();
        String id = getIntent().getStringExtra("id");
        if (!CheckUtil.isEmpty(id)) {
            getBespeakInfo(id);
        }
    }

    /**
     * Both views are wired through the generated binding, which routes their clicks here. The
     * mBespaek checks cover taps made before the detail has loaded.
     */
    @OnClick({R.id.appointmentAgentDetailRentRl, R.id.appointmentAgentDetailToChat }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentAgentDetailRentRl://房源
                if (mBespaek != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), mBespaek.getHouseId()));
                }
                break;
            case R.id.appointmentAgentDetailToChat://聊一聊
                if (mBespaek != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.yydxq_fsxx);
                    IMManager.startP2PSession(getContext(), mBespaek.getPersonId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取详情
     */
    private void getBespeakInfo(String id) {
        // Requests the detail for the given id. A response with isSuccess() fills the views and
        // then reveals them; an unsuccessful response or a thrown error both end in showError.
        ServiceManager.getHttpTool(AppointmentManager.class).getBespeakInfo(id)
                .subscribe(new MySubscriber<BaseResp<Bespaek>>() {
                    @Override
                    public void onNext(BaseResp<Bespaek> respCommunity) {
                        if (respCommunity.isSuccess()) {
                            setView(respCommunity.getData());
                            showContent();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the shared subscriber error handling before switching this screen
                        // to its error state.
                        super.onError(e);
                        showError();
                    }
                });
    }
}
