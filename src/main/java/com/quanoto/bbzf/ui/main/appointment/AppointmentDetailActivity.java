/*
 * Shows one rental viewing appointment, loaded by the id passed in the launching intent, and
 * offers the actions allowed by that appointment's state. initData reads the id and calls
 * getBespeakInfo. On success, setView stores the response in mBespaek, calls initBtn to set the
 * three bottom buttons for the current state, fills the header and timeline, and then calls
 * getHouseList to load up to five recommended houses. Click handlers and button listeners read
 * mBespaek when they are tapped, so they see whatever detail was loaded last. An event bus message
 * with code 1 repeats the whole load.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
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
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.utils.ToastUtil;
import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.base.EventBusCenter;
import com.quanoto.bbzf.ui.main.appointment.adapter.AppointmentVideoAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.bean.BespaekVideoTime;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.AllAgentActivity;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.RentRecommendActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.quanoto.bbzf.ui.main.showroom.ClientEvaluationActivity;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.ui.main.showroom.NotebookActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预约详情界面
 */
public class AppointmentDetailActivity extends BaseActivity {

    @BindView(R.id.detail_cardBg)
    RelativeLayout detailCardBg;
    @BindView(R.id.bg)
    TextView bg;
    @BindView(R.id.appointmentDetailImg)
    RoundImageView appointmentDetailImg;
    @BindView(R.id.appointmentDetailId)
    TextView appointmentDetailId;
    @BindView(R.id.appointmentDetailName)
    TextView appointmentDetailName;
    @BindView(R.id.appointmentDetailTime)
    TextView appointmentDetailTime;
    @BindView(R.id.appointmentDetailTitle)
    TextView appointmentDetailTitle;
    @BindView(R.id.appointmentDetailSquare)
    TextView appointmentDetailSquare;
    @BindView(R.id.appointmentDetailHouseType)
    TextView appointmentDetailHouseType;
    @BindView(R.id.appointmentDetailArea)
    TextView appointmentDetailArea;
    @BindView(R.id.appointmentDetailMoney)
    TextView appointmentDetailMoney;
    @BindView(R.id.appointmentDetailRentRl)
    RelativeLayout appointmentDetailRentRl;
    @BindView(R.id.appointmentDetailType)
    TextView appointmentDetailType;
    /**
     * Timeline of the appointment's milestones; setView fills it with one formatted text line per
     * recorded event.
     */
    @BindView(R.id.appointmentDetailList)
    CustomListView appointmentDetailList;
    @BindView(R.id.appointmentDetailListLin)
    LinearLayout appointmentDetailListLin;
    /**
     * The three bottom buttons are shared by every state, and initBtn sets their visibility, text,
     * colours and listeners again on each load.
     */
    @BindView(R.id.appointmentDetailBtn1)
    TextView appointmentDetailBtn1;
    @BindView(R.id.appointmentDetailBtn2)
    TextView appointmentDetailBtn2;
    @BindView(R.id.appointmentDetailBtn3)
    TextView appointmentDetailBtn3;
    @BindView(R.id.appointmentDetailWaitLin)
    LinearLayout appointmentDetailWaitLin;
    @BindView(R.id.appointmentDetailToChat)
    LinearLayout appointmentDetailToChat;
    @BindView(R.id.appointmentDetailToCall)
    LinearLayout appointmentDetailToCall;
    @BindView(R.id.appointmentDetailToChatLin)
    LinearLayout appointmentDetailToChatLin;
    /**
     * The bottom action bar is hidden only when the state is not one initBtn recognises.
     */
    @BindView(R.id.appointmentDetailBottomRl)
    RelativeLayout appointmentDetailBottomRl;
    @BindView(R.id.appointmentDetailGz)
    TextView appointmentDetailGz;
    /**
     * Section for recommended houses; getHouseList hides it when the recommendation request
     * returns no items.
     */
    @BindView(R.id.appointmentDetailGzLin)
    LinearLayout appointmentDetailGzLin;
    @BindView(R.id.appointmentDetailMore)
    TextView appointmentDetailMore;
    @BindView(R.id.appointmentDetailGzList)
    CustomListView appointmentDetailGzList;

    /**
     * Latest appointment detail from the server, or null until the first successful response;
     * every click path checks it or runs only after setView has set it.
     */
    private Bespaek mBespaek;
    /**
     * Query parameters for the recommendation request, kept as a field so a reload overwrites the
     * same three keys instead of adding new ones.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();
    /**
     * Adapter for the recommendation list; it is created empty in initData and filled by
     * getHouseList.
     */
    private RentListAdapter rentListAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment_detail);
    }

    /**
     * Builds the launch intent; the "id" extra is the key that initData and onMsgEvent read back,
     * so the two must stay the same.
     */
    public static Intent getAppointmentDetailIntent(Context context, String id) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Sets up the toolbar, shows the loading view and starts the detail request; the list click
     * listener is attached even if no id was given.
     */
    @Override
    protected void initData() {
        initToolbar();
        setTitle("预约详情");
        showLoading();
        // Starts with no data so the list can be bound before any response arrives; getHouseList
        // later replaces its contents through refresh.
        rentListAdapter = new RentListAdapter(getContext(), null);
        appointmentDetailGzList.setAdapter(rentListAdapter);
        String id = getIntent().getStringExtra("id");
        // With a missing or empty id no request is made, so the screen stays in the loading state.
        if (!CheckUtil.isEmpty(id)) {
            getBespeakInfo(id);
        }

        appointmentDetailGzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter behind the clicked list, and its id object is
                // turned into a string to open that house's detail page.
                Rent rent = (Rent) parent.getItemAtPosition(position);
                if (rent != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), rent.getId().toString()));
                }
            }
        });
    }

    /**
     * 设置相关参数
     *
     * @param bespaek
     */
    private void setView(Bespaek bespaek) {

        // The field must be set before initBtn runs, because initBtn and every listener it
        // attaches read mBespaek rather than the parameter.
        mBespaek = bespaek;

        initBtn();

        int spacing = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
        // The image size follows a 240:180 (4:3) ratio of a 750-unit-wide screen, scaled to the
        // real width; for example, a 1080 px screen gives 1080*240/750 = 345 and 1080*180/750 =
        // 259 after integer division. Multiplying before dividing keeps the precision.
        int width = DeviceUtil.getScreenWidth() * 240 / 750;
        int height = DeviceUtil.getScreenWidth() * 180 / 750;
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, height);
        layoutParam.setMargins(spacing, spacing, spacing, spacing);
        appointmentDetailImg.setLayoutParams(layoutParam);

        appointmentDetailId.setText("预约单编号 : " + mBespaek.getBespeakNo());

        // States "1", "4" and "6" show a fixed status message; any other state shows the broker
        // name and company joined by a dash.
        if ("1".equals(mBespaek.getState())) {
            appointmentDetailName.setText("等待经纪人接单");
        } else if ("4".equals(mBespaek.getState())) {
            appointmentDetailName.setText("预约已被取消");
        } else if ("6".equals(mBespaek.getState())) {
            appointmentDetailName.setText("预约已经失效");
        } else {
            appointmentDetailName.setText("接单人 : " + mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany());
        }

        // The date and both times are joined with no separator, giving text shaped like
        // "MM月dd日HH:mm-HH:mm"; only the begin datetime supplies the date.
        String mm = TimeUtil.getFormatTime(mBespaek.getBeginDatetime(), "MM月dd日");
        String begin = TimeUtil.getFormatTime(mBespaek.getBeginDatetime(), "HH:mm");
        String end = TimeUtil.getFormatTime(mBespaek.getEndDatetime(), "HH:mm");
        appointmentDetailTime.setText("预约时间 : " + mm + begin + "-" + end);

        GlideClient.load(mBespaek.getHouseImage(), appointmentDetailImg);

        appointmentDetailTitle.setText(mBespaek.getHouseTitle());
        appointmentDetailSquare.setText(StringUtil.getSquare(mBespaek.getAcreage()));
        appointmentDetailHouseType.setText(mBespaek.getHouseType());
        appointmentDetailArea.setText(mBespaek.getVillageName());
        // The price is followed by a small orange "元/月" (yuan per month) suffix, rendered through
        // Html.fromHtml.
        appointmentDetailMoney.setText(Html.fromHtml(mBespaek.getHousePrice() + "<font color='#fa641e'><small>元/月</small></font>"));


        // Builds the timeline in a fixed order: created, accepted, each video session's start and
        // end in list order, record time, then comment time. Any empty timestamp is skipped. For
        // example, two sessions where the second has no end give five lines: created, accepted,
        // start 1, end 1, start 2.
        ArrayList<String> strings = new ArrayList<>();
        if (!CheckUtil.isEmpty(mBespaek.getCreateDate())) {
            strings.add("发起预约 : " + TimeUtil.getFormatTime(mBespaek.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (!CheckUtil.isEmpty(mBespaek.getJiedanDate())) {
            strings.add("接单时间 : " + TimeUtil.getFormatTime(mBespaek.getJiedanDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Each element is cast to BespaekVideoTime, so the list is expected to hold only that
        // type.
        if (mBespaek.getVideoTime() != null && mBespaek.getVideoTime().size() > 0) {
            for (int i = 0; i < mBespaek.getVideoTime().size(); i++) {
                if (!CheckUtil.isEmpty(((BespaekVideoTime) mBespaek.getVideoTime().get(i)).getBeginTime())) {
                    strings.add("开启视频 : " + TimeUtil.getFormatTime(((BespaekVideoTime) mBespaek.getVideoTime().get(i)).getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                if (!CheckUtil.isEmpty(((BespaekVideoTime) mBespaek.getVideoTime().get(i)).getEndTime())) {
                    strings.add("结束视频 : " + TimeUtil.getFormatTime(((BespaekVideoTime) mBespaek.getVideoTime().get(i)).getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }
        if (!CheckUtil.isEmpty(mBespaek.getRecordTime())) {
            strings.add("记录时间 : " + TimeUtil.getFormatTime(mBespaek.getRecordTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (!CheckUtil.isEmpty(mBespaek.getCommentTime())) {
            strings.add("评论时间 : " + TimeUtil.getFormatTime(mBespaek.getCommentTime(), "yyyy-MM-dd HH:mm:ss"));
        }

        // A new adapter is built on each setView call, so a reload fully replaces the timeline
        // instead of appending to it.
        AppointmentVideoAdapter appointmentVideoAdapter = new AppointmentVideoAdapter(getContext(), strings);
        appointmentDetailList.setAdapter(appointmentVideoAdapter);

        // Recommendations are requested again on every load, keyed by the appointment's trade id.
        getHouseList(mBespaek.getTradeId());
    }

    /**
     * 初始化按钮显示样式
     */
    private void initBtn() {
        // Picks the button layout from the state string: "4" and "6" offer a new booking, "1"
        // offers modify and cancel, "2" offers cancel only, and "3" offers record, comment and
        // broker actions. Any other value hides the bottom bar.
        if ("4".equals(mBespaek.getState())) {
            appointmentDetailType.setText("预约已被取消");
            appointmentDetailBtn3.setVisibility(View.GONE);
            appointmentDetailBtn2.setVisibility(View.GONE);
            appointmentDetailBtn1.setVisibility(View.VISIBLE);
            appointmentDetailBtn1.setText("重新预约");
            appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
            appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancelled and expired branches set up button 1 the same way, opening the
                    // house detail with the boolean flag set to true.
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), mBespaek.getHouseId(), true));
                }
            });
        } else if ("6".equals(mBespaek.getState())) {
            appointmentDetailType.setText("预约已经失效");
            appointmentDetailBtn3.setVisibility(View.GONE);
            appointmentDetailBtn2.setVisibility(View.GONE);
            appointmentDetailBtn1.setVisibility(View.VISIBLE);
            appointmentDetailBtn1.setText("重新预约");
            appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
            appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), mBespaek.getHouseId(), true));
                }
            });
        } else if ("1".equals(mBespaek.getState())) {
            appointmentDetailType.setText("等待经纪人接单");
            appointmentDetailBtn3.setVisibility(View.GONE);
            appointmentDetailBtn2.setVisibility(View.VISIBLE);
            appointmentDetailBtn1.setVisibility(View.VISIBLE);
            // Only this branch hides the chat and call row; the other branches leave its
            // visibility as it already is.
            appointmentDetailToChatLin.setVisibility(View.GONE);
            appointmentDetailBtn1.setText("修改预约");
            appointmentDetailBtn2.setText("取消预约");
            appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
            appointmentDetailBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
            appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line);
            appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line);

            appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the new-booking path, this opens the house detail with the existing
                    // appointment id, so the booking being changed goes along with it.
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), mBespaek.getHouseId(), mBespaek.getId()));
                }
            });
            appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AppointmentCancelActivity.getAppointmentCancelIntent(getContext(), mBespaek));
                }
            });
        } else if ("2".equals(mBespaek.getState())) {
            // For state "2" only button 1 is shown, and it opens the cancel screen with the whole
            // appointment object.
            appointmentDetailType.setText("等待视频看房");
            appointmentDetailBtn3.setVisibility(View.GONE);
            appointmentDetailBtn2.setVisibility(View.GONE);
            appointmentDetailBtn1.setVisibility(View.VISIBLE);
            appointmentDetailBtn1.setText("取消预约");
            appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
            appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line);
            appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AppointmentCancelActivity.getAppointmentCancelIntent(getContext(), mBespaek));
                }
            });
        } else if ("3".equals(mBespaek.getState())) {
            // State "3" shows all three buttons, and the two flags then decide their text. Both
            // isRecord and isComment equal to "2" gives a view-only layout. isRecord "1" makes
            // adding a record the main action. Otherwise isComment "1" makes adding a comment the
            // main action. If none of these match, the buttons keep their layout text and any
            // listeners set earlier.
            appointmentDetailBtn3.setVisibility(View.VISIBLE);
            appointmentDetailBtn2.setVisibility(View.VISIBLE);
            appointmentDetailBtn1.setVisibility(View.VISIBLE);
            // Record and comment both done: every button is a neutral view action and none uses
            // the orange style.
            if ("2".equals(mBespaek.getIsRecord()) && "2".equals(mBespaek.getIsComment())) {
                appointmentDetailType.setText("已完成视频看房");
                appointmentDetailBtn1.setText("查看评论");
                appointmentDetailBtn2.setText("查看笔记本");
                appointmentDetailBtn3.setText("全部经纪人");
                appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line);
                appointmentDetailBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line);
                appointmentDetailBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckpl);
                        // Opens the evaluation screen in look mode with request code 123, passing
                        // the broker label built as "name-company", the same format used in the
                        // header.
                        startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(), mBespaek.getId(), mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany(), "FROM_APPOINTMENT_LOOK"), 123);
                    }
                });
                appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckbjb);
                        NotebookActivity.startNotebookActivity(getContext(), mBespaek.getHouseId(), mBespaek.getId(), "", "FROM_MY_NOTEBOOK");
                    }
                });
                appointmentDetailBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qbjjr);
                        // The house id string is parsed as an int, which throws
                        // NumberFormatException if it is not a decimal integer.
                        startActivity(AllAgentActivity.getAllAgentIntent(getContext(), Integer.parseInt(mBespaek.getHouseId())));
                    }
                });
            } else if ("1".equals(mBespaek.getIsRecord())) {
                appointmentDetailType.setText("请对经纪人评论");
                if ("1".equals(mBespaek.getIsComment())) {
                    appointmentDetailBtn2.setText("添加评论");
                    appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjpl);
                            // Adding a comment uses request code 100 and mode "appointment", which
                            // differs from the look mode that uses 123.
                            startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(), mBespaek.getId(), mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany(), "appointment"), 100);

                        }
                    });

                } else if ("2".equals(mBespaek.getIsComment())) {
                    appointmentDetailBtn2.setText("查看评论");
                    appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckpl);
                            startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(), mBespaek.getId(), mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany(), "FROM_APPOINTMENT_LOOK"), 123);
                        }
                    });
                }
                // Button 1 gets the orange style because adding the missing record is the main
                // action in this branch.
                appointmentDetailBtn1.setText("添加记录");
                appointmentDetailBtn3.setText("全部经纪人");
                appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);

                appointmentDetailBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentDetailBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjbjb);
                        // Opens the notebook for this house and appointment with request code 101,
                        // the same code as the other add-record path.
                        startActivityForResult(NotebookActivity.getNotebookIntent(getContext(), mBespaek.getHouseId(), mBespaek.getId(), ""), 101);
                    }
                });
                appointmentDetailBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qbjjr);
                        startActivity(AllAgentActivity.getAllAgentIntent(getContext(), Integer.parseInt(mBespaek.getHouseId())));
                    }
                });
            } else if ("1".equals(mBespaek.getIsComment())) {
                appointmentDetailType.setText("请添加房屋笔记");
                if ("1".equals(mBespaek.getIsRecord())) {
                    appointmentDetailBtn2.setText("添加记录");
                    appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjbjb);
                            startActivityForResult(NotebookActivity.getNotebookIntent(getContext(), mBespaek.getHouseId(), mBespaek.getId(), ""), 101);
                        }
                    });
                } else if ("2".equals(mBespaek.getIsRecord())) {
                    appointmentDetailBtn2.setText("查看笔记本");
                    appointmentDetailBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckbjb);
                            NotebookActivity.startNotebookActivity(getContext(), mBespaek.getHouseId(), mBespaek.getId(), "", "FROM_MY_NOTEBOOK");
                        }
                    });
                }
                // Adding a comment takes the orange main-action style, mirroring the add-record
                // branch above.
                appointmentDetailBtn1.setText("添加评论");
                appointmentDetailBtn3.setText("全部经纪人");
                appointmentDetailBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);

                appointmentDetailBtn2.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentDetailBtn3.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line);

                appointmentDetailBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjpl);
                        startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(), mBespaek.getId(), mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany(), "appointment"), 100);
                    }
                });
                appointmentDetailBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qbjjr);
                        startActivity(AllAgentActivity.getAllAgentIntent(getContext(), Integer.parseInt(mBespaek.getHouseId())));
                    }
                });
            }

        } else {
            // Unknown state: the status shows an error text and the whole bottom bar is hidden, so
            // no action is offered.
            appointmentDetailType.setText("当前状态异常");
            appointmentDetailBottomRl.setVisibility(View.GONE);
        }
    }

    /**
     * 获取预约详情
     *
     * @param id
     */
    private void getBespeakInfo(String id) {
        // Fetches the appointment detail. A successful response goes to setView, then the content
        // view is shown. A failed response or a stream error shows the error view instead.
        ServiceManager.getHttpTool(AppointmentManager.class).getBespeakInfo(id).subscribe(new MySubscriber<BaseResp<Bespaek>>() {
            @Override
            public void onNext(BaseResp<Bespaek> respCommunity) {
                // Logs the whole response as JSON before any check.
                LogUtil.e(GsonUtil.objectToString(respCommunity));
                if (respCommunity.isSuccess()) {
                    setView(respCommunity.getData());
                    showContent();
                } else {
                    showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, and then this screen switches
                // to the error view.
                super.onError(e);
                showError();
            }
        });
    }


    /**
     * One handler for the house card, chat, call, "more" and recommendation header views. Each
     * case checks mBespaek because a tap can arrive before the detail response has been handled.
     */
    @OnClick({R.id.appointmentDetailRentRl, R.id.appointmentDetailToChat, R.id.appointmentDetailToCall, R.id.appointmentDetailMore, R.id.ll_appointmentDetailGz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentDetailRentRl:
                if (mBespaek != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), mBespaek.getHouseId()));
                }
                break;
            case R.id.appointmentDetailToChat:
                if (mBespaek != null) {
                    MobclickAgent.onEvent(getContext(), UMengEvent.yydxq_fsxx);
                    // Opens a one-to-one chat with the broker's id through the IM helper.
                    IMManager.startP2PSession(getContext(), mBespaek.getBrokerId());
                }
                break;
            case R.id.appointmentDetailToCall:
                if (mBespaek != null) {
                    if (!CheckUtil.isEmpty(mBespaek.getBrokerPhone())) {
                        // An empty phone shows a toast. On Android 6.0 and above without the call
                        // permission, this tap only requests it with code 2011 and shows no
                        // dialog. Otherwise it asks for confirmation first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 请求拨号权限，请求码为 2011
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2011);
                        } else {
                            // Asks for confirmation before dialling; the dial intent is started
                            // from onNegativeClick, and onPositiveClick does nothing.
                            getDialogHelper().alert("提示", "确认拨打电话" + mBespaek.getBrokerPhone(), "取消", "拨打", new IDialogListener() {
                                @Override
                                public void onNegativeClick() {
                                    MobclickAgent.onEvent(getContext(), UMengEvent.yydxq_bddh);
                                    // ACTION_DIAL opens the dialer with the "tel:" number filled
                                    // in, and the user still has to place the call there.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + mBespaek.getBrokerPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void onPositiveClick() {

                                }
                            }, this);
                        }
                    } else {
                        ToastUtil.show("获取电话号码失败");
                    }
                }
                break;
            // 查看推荐房屋
            case R.id.ll_appointmentDetailGz:

                // The recommendation header and the "more" link both open the same recommendation
                // list for the appointment's trade id.
                if (mBespaek != null) {
                    startActivity(RentRecommendActivity.getRentRecommendIntent(getContext(), mBespaek.getTradeId()));
                }
                break;
            case R.id.appointmentDetailMore:
                if (mBespaek != null) {
                    startActivity(RentRecommendActivity.getRentRecommendIntent(getContext(), mBespaek.getTradeId()));
                }
                break;
        }
    }

    /**
     * 获取推荐房屋
     *
     * @param tradeId
     */
    private void getHouseList(String tradeId) {
        // Asks for the first page of five houses for the trade id; the values replace any left
        // from an earlier load because the map is reused.
        requestMap.put("tradeId", tradeId);
        requestMap.put("pageNum", 1);
        requestMap.put("pageSize", 5);
        ServiceManager.getHttpTool(RentManager.class).getHouseListByTradeVillage(requestMap).subscribe(new MySubscriber<BaseListResp<Rent>>() {
            @Override
            public void onNext(BaseListResp<Rent> rentBaseListResp) {
                LogUtil.e(GsonUtil.objectToString(rentBaseListResp));
                // A null response, null data or an empty list hides the whole recommendation
                // section instead of showing an empty list.
                if (rentBaseListResp == null || rentBaseListResp.getData() == null || rentBaseListResp.getData().size() == 0) {
                    appointmentDetailGzLin.setVisibility(View.GONE);
                } else {
                    // Replaces the adapter's contents with this page of houses; no error handler
                    // is overridden here, so a failed request leaves the list as it was.
                    rentListAdapter.refresh(rentBaseListResp.getData());
                }
            }
        });
    }

    @Override
    public boolean isRegistEventBus() {
        // Returning true opts this activity in to the base class's event bus handling, which
        // onMsgEvent depends on.
        return true;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Only event code 1 triggers a refresh: it reloads the detail with the same intent id,
        // which repeats setView, initBtn and the recommendation request. Other codes are ignored.
        if (eventBusCenter.getEvenCode() == 1) {
            String id = getIntent().getStringExtra("id");
            if (!CheckUtil.isEmpty(id)) {
                getBespeakInfo(id);
            }
        }
    }
}
