/*
 * Shows one booking's details, loaded through ShowRoomManager.getBookingDetail using the "id"
 * intent extra, and then up to five houses for the booking's tradeId through
 * RentManager.getHouseListByTradeVillage. The response is kept in bookingDetail, and the click
 * handlers check it for null, so those actions do nothing until the first response arrives.
 * Message, phone and video contact the broker when the cached user is a user and the customer when
 * the user is an agent. Video is allowed only inside the booking window, widened on each side by a
 * configured number of minutes. Tapping a listed house or the house summary block opens
 * RentDetailActivity.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.http.GlideClient;
import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.RentRecommendActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.ui.widget.TitleBarView;
import com.quanoto.bbzf.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BookingDetailActivity extends BaseActivity {
    @BindView(R.id.comm_title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.showroom_booking_detail_bespeakNo)
    TextView bespeakNoTv;
    @BindView(R.id.showroom_booking_detail_brokerName_brokerCompany)
    TextView brokerNameCompanyTv;
    @BindView(R.id.showroom_booking_detail_create_time)
    TextView createTv;
    @BindView(R.id.showroom_booking_detail_jiedan_time)
    TextView jiedanTv;

    @BindView(R.id.view_house_base_info_houseTitle_tv)
    TextView houseTitleTv;
    @BindView(R.id.view_house_base_info_villageName_tv)
    TextView villageNameTv;
    @BindView(R.id.view_house_base_info_acreage_tv)
    TextView acreageTv;
    @BindView(R.id.view_house_base_info_houseType_tv)
    TextView houseTypeTv;
    @BindView(R.id.view_house_base_info_housePrice_tv)
    TextView housePriceTv;
    @BindView(R.id.showroom_booking_detail_booking_time)
    TextView bookingTimeTv;
    @BindView(R.id.view_house_base_info_iv)
    RoundImageView roundImageView;
    @BindView(R.id.item_house_showroom_phone_ll)
    View phoneLl;

    @BindView(R.id.showroom_booking_detail_ll)
    CustomListView rentDetailRenList;

    //房源基本信息
    @BindView(R.id.showroom_booking_detail_baseinfo)
    View houseBaseInfoView;
    /**
     * Created with a null list in initData and filled only by getHouseList when a non-empty page
     * comes back.
     */
    private RentListAdapter rentListAdapter;
    private String id;
    /**
     * Null until requestData's response arrives; every click handler tests it before use.
     */
    private Bespaek bookingDetail;
    /**
     * Reused for the nearby-house request; put replaces the same three keys on each call rather
     * than adding new ones.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();

    @OnClick({R.id.showroom_booking_detail_more,
            R.id.item_house_showroom_phone_ll,
            R.id.item_house_showroom_message_ll,
            R.id.item_house_showroom_video_ll
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showroom_booking_detail_more:
                if (bookingDetail != null) {
                    // The "more" link needs a tradeId, because RentRecommendActivity is opened for
                    // that trade area.
                    if (bookingDetail != null && bookingDetail.getTradeId() != null) {
                        startActivity(RentRecommendActivity.getRentRecommendIntent(BookingDetailActivity.this, bookingDetail.getTradeId()));
                    }
                }
                break;

            case R.id.item_house_showroom_video_ll:
                if (bookingDetail != null) {
                    /*判断预约时间*/
                    if (UserCache.getUser().isUser()) {
                        // The configured value is in minutes; it widens the window on both sides.
                        // For example, with a booking from 10:00 to 10:30 and a value of 15, video
                        // is allowed from 9:45 to 10:45.
                        int time = CommonHelper.getSysConfigureByClientVideoTime();
                        // Begin and end are epoch milliseconds, which is why minutes are
                        // multiplied by 60 * 1000 before being subtracted and added.
                        Long beginTime = new Long(bookingDetail.getBeginDatetime());
                        beginTime = beginTime - time * 60 * 1000;
                        Long endTime = new Long(bookingDetail.getEndDatetime());
                        endTime = endTime + time * 60 * 1000;
                        Date beginDate = new Date(beginTime);
                        Date endDate = new Date(endTime);
                        if (UIUtils.belongCalendar(new Date(), beginDate, endDate)) {
                            // The packed booking data and the booking number travel with the call
                            // so the other side can relate it to this booking.
                            String temp = IMManager.packingExtraData(bookingDetail);
                            // A customer calls the broker, shown as "name-company".
                            IMManager.videoCall(this, bookingDetail.getBrokerId()
                                    , bookingDetail.getBrokerName() + "-" + bookingDetail.getBrokerCompany()
                                    , temp, bookingDetail.getBespeakNo());
                        } else {
                            Toast.makeText(this
                                    , "未到预约时间，无法开启视频，您可在预约时间段前后" + time + "分钟内开启视频"
                                    , Toast.LENGTH_LONG).show();
                        }
                    } else if (UserCache.getUser().isAgent()) {
                        // An agent gets the agent-specific minutes and calls the customer by
                        // personId and user name; users who are neither role get no action.
                        int time = CommonHelper.getSysConfigureByAgentVideoTime();
                        Long beginTime = new Long(bookingDetail.getBeginDatetime());
                        beginTime = beginTime - time * 60 * 1000;
                        Long endTime = new Long(bookingDetail.getEndDatetime());
                        endTime = endTime + time * 60 * 1000;
                        Date beginDate = new Date(beginTime);
                        Date endDate = new Date(endTime);
                        if (UIUtils.belongCalendar(new Date(), beginDate, endDate)) {
                            String extraDataForAgent = IMManager.packingExtraData(bookingDetail);
                            IMManager.videoCall(this, bookingDetail.getPersonId()
                                    , bookingDetail.getUserName()
                                    , extraDataForAgent, bookingDetail.getBespeakNo());
                        } else {
                            Toast.makeText(this
                                    , "未到预约时间，无法开启视频，您可在预约时间段前后" + time + "分钟内开启视频"
                                    , Toast.LENGTH_LONG).show();
                        }
                    }

                }
                break;

            case R.id.item_house_showroom_message_ll:
                if (bookingDetail != null) {
                    if (UserCache.getUser().isUser()) {
                        // The message peer is chosen like the video peer: broker id for a
                        // customer, personId for an agent.
                        IMManager.startP2PSession(this, bookingDetail.getBrokerId());
                    } else if (UserCache.getUser().isAgent()) {
                        IMManager.startP2PSession(this, bookingDetail.getPersonId());
                    }
                }
                break;
            case R.id.item_house_showroom_phone_ll:
                // phoneLl is visible only to users (set in initData), so the agent branch runs
                // only if that visibility is changed elsewhere.
                if (bookingDetail != null) {
                    if (UserCache.getUser().isUser()) {
                        IMManager.callPhone(this, bookingDetail.getBrokerPhone(), bookingDetail.getBrokerId());
                    } else if (UserCache.getUser().isAgent()) {
                        IMManager.callPhone(this, bookingDetail.getUserPhone(), bookingDetail.getPersonId());
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_showroom_booking_detail);
    }

    @Override
    protected void initData() {
        titleBarView.setTitle("预约详情");
        id = getIntent().getStringExtra("id");

        // The list starts empty and is filled by getHouseList after the booking has loaded.
        rentListAdapter = new RentListAdapter(this, null);
        rentDetailRenList.setAdapter(rentListAdapter);
        rentDetailRenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Rent rent = (Rent) adapterView.getItemAtPosition(i);
                if (rent != null) {
                    // Opens the clicked house's detail page by its id; the null check skips
                    // positions that return no Rent.
                    startActivity(RentDetailActivity.getRentDetailIntent(BookingDetailActivity.this, rent.getId().toString()));
                }

            }
        });

        //房源基本信息link
        houseBaseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the booked house's page only once the booking has loaded and carries a
                // tradeId.
                if (bookingDetail != null && bookingDetail.getTradeId() != null) {
                    startActivity(RentDetailActivity.getRentDetailIntent(BookingDetailActivity.this, bookingDetail.getHouseId().toString()));
                }
            }
        });

        // Only customers get the phone action; agents still have message and video.
        if (UserCache.getUser().isUser()) {
            phoneLl.setVisibility(View.VISIBLE);
        } else {
            phoneLl.setVisibility(View.GONE);
        }

        // Runs last, so the adapter and listeners are in place before any response can arrive.
        requestData();
    }

    private void requestData() {
        ServiceManager.getHttpTool(ShowRoomManager.class)
                .getBookingDetail(id)
                .subscribe(new MySubscriber<BaseResp<Bespaek>>() {
                    @Override
                    public void onNext(BaseResp<Bespaek> entity) {
                        // Stored before displaying so the click handlers can act as soon as the
                        // views show data.
                        bookingDetail = entity.getData();
                        displayData(entity.getData());

                        // Nearby houses can be requested only with a tradeId, so a booking without
                        // one leaves the list empty.
                        if (entity.getData().getTradeId() != null) {
                            getHouseList(entity.getData().getTradeId());
                        }
                    }
                });
    }

    private void displayData(Bespaek entity) {
        bespeakNoTv.setText("预约单编号：" + entity.getBespeakNo());
        brokerNameCompanyTv.setText("接单人：" + entity.getBrokerName() + "-" + entity.getBrokerCompany());
        houseTitleTv.setText(entity.getHouseTitle());
        villageNameTv.setText(entity.getVillageName());
        acreageTv.setText(entity.getAcreage() + "m²");
        houseTypeTv.setText(entity.getHouseType());
        // Html.fromHtml renders the price followed by a small orange "元/月" unit.
        housePriceTv.setText(Html.fromHtml(entity.getHousePrice() + "<font color='#fa641e'><small>元/月</small></font>"));
        // The start shows month, day and time, while the end shows only time, so the label reads
        // as one span within the start's day.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 HH:mm");
        Long startTime = new Long(entity.getBeginDatetime());
        String start = sdf1.format(startTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Long endTime = new Long(entity.getEndDatetime());
        String end = sdf2.format(endTime);

        bookingTimeTv.setText(start + "-" + end);
        GlideClient.load(entity.getHouseImage(), roundImageView);
        createTv.setText(UIUtils.formatDate(entity.getCreateDate()));
        jiedanTv.setText(UIUtils.formatDate(entity.getJiedanDate()));
    }

    /**
     * 获取小区周边房源
     */
    private void getHouseList(String tradeId) {
        // Integer.valueOf throws NumberFormatException if tradeId is not numeric; the request asks
        // for page 1 with 5 houses.
        requestMap.put("tradeId", Integer.valueOf(tradeId));
        requestMap.put("pageNum", 1);
        requestMap.put("pageSize", 5);
        ServiceManager.getHttpTool(RentManager.class)
                .getHouseListByTradeVillage(requestMap)
                .subscribe(new MySubscriber<BaseListResp<Rent>>() {
                    @Override
                    public void onNext(BaseListResp<Rent> rentBaseListResp) {
                        // A null or empty result leaves the adapter untouched, so the list keeps
                        // whatever it showed before, which is empty on first load.
                        if (rentBaseListResp != null && rentBaseListResp.getData() != null && rentBaseListResp.getData().size() != 0) {
                            rentListAdapter.refresh(rentBaseListResp.getData());
                        }
                    }
                });
    }
}
