/*
 * Fills a list of a client's booked house viewings, one row per ShowRoom entry. getView reuses a
 * row when the list passes one back, and otherwise inflates the row layout and attaches a
 * ViewHolder as its tag. Either way, initView then rewrites every text, the image and the four
 * click handlers from the entry at that position. The row's buttons open the booking detail, place
 * a phone call, start a chat or, inside the allowed time window, start a video call with the
 * broker.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.AppointmentDetailActivity;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用户端预约看房列表适配器
 */
public class ClientShowRoomListAdapter extends ABaseAdapter<ShowRoom> {

	public ClientShowRoomListAdapter(Context context, List<ShowRoom> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_house_showroom_list, null);
			// The holder is created only for a new row and travels with it through the tag, so
			// reused rows skip the view lookups.
			convertView.setTag(new ViewHolder(getContext(), convertView));
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.initView(getItem(position), position);
		return convertView;
	}


	public static class ViewHolder {
		@BindView(R.id.item_house_showroom_item_ll)
		View itemLl;
		@BindView(R.id.item_house_showroom_beginDatetime_tv)
		TextView beginDatetimeTv;
		@BindView(R.id.item_house_showroom_broker_tv)
		TextView brokerTv;
		@BindView(R.id.item_house_showroom_houseTitle_tv)
		TextView houseTitleTv;
		@BindView(R.id.item_house_showroom_acreage_tv)
		TextView acreageTv;
		@BindView(R.id.item_house_showroom_houseType_tv)
		TextView houseTypeTv;
		@BindView(R.id.item_house_showroom_villageName_tv)
		TextView villageNameTv;
		@BindView(R.id.item_house_showroom_housePrice_tv)
		TextView housePriceTv;
		@BindView(R.id.item_house_showroom_phone_ll)
		LinearLayout phonell;
		@BindView(R.id.item_house_showroom_message_ll)
		LinearLayout messagell;
		@BindView(R.id.item_house_showroom_video_ll)
		LinearLayout videoll;
		@BindView(R.id.item_house_showroom_room_iv)
		RoundImageView roundImageView;

		/**
		 * Used to start activities, calls and toasts from the click handlers.
		 */
		private Context context;

		/**
		 * The annotated fields are bound here, so they are ready before initView runs.
		 */
		public ViewHolder(Context context, View view) {
			this.context = context;
			ButterKnife.bind(this, view);
		}


		public void initView(final ShowRoom entity, int position) {
			// Start and end are millisecond timestamps, and only the start shows the date, which
			// gives text shaped like 03月05日 14:00-15:00.
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日 HH:mm");
			Long time1 = new Long(entity.getBeginDatetime());
			String d1 = simpleDateFormat1.format(time1);
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
			Long time2 = new Long(entity.getEndDatetime());
			String d2 = simpleDateFormat2.format(time2);
			beginDatetimeTv.setText(d1 + "-" + d2);
			brokerTv.setText(entity.getBrokerName() + "-" + entity.getBrokerCompany());
			houseTitleTv.setText(entity.getHouseTitle());
			acreageTv.setText(entity.getAcreage() + "m²");
			houseTypeTv.setText(entity.getHouseTypeName());
			villageNameTv.setText(entity.getVillageName());
			// The price is rendered bold through HTML markup, followed by the per-month unit in
			// small text.
			housePriceTv.setText(Html.fromHtml("<b>" + entity.getHousePrice() + "</b><font ><small>元/月</small></font>"));
			GlideClient.load(entity.getHouseImage(),roundImageView);


			// Handlers are replaced on every bind, so a reused row always acts on the entry it
			// currently shows; entity is final so the handlers can capture it.
			itemLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(AppointmentDetailActivity.getAppointmentDetailIntent(context, entity.getId()));

				}
			});
			phonell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IMManager.callPhone(context, entity.getBrokerPhone(), entity.getBrokerId());
				}
			});
			messagell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IMManager.startP2PSession(context, entity.getBrokerId());
				}
			});
			videoll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//查询视屏提前开始时间，单位分钟
					int time = CommonHelper.getSysConfigureByClientVideoTime();
					// The window is widened on both sides by the configured minutes, converted to
					// milliseconds. With 15 minutes and a 10:00–11:00 booking, the call is allowed
					// from 09:45 to 11:15.
					Long time1 = new Long(entity.getBeginDatetime());
					time1 = time1 - time * 60 * 1000;
					Long time2 = new Long(entity.getEndDatetime());
					time2 = time2 + time * 60 * 1000;
					Date beginDate = new Date(time1);
					Date endDate = new Date(time2);

					// Outside the window no call is made, and the toast tells the user the same
					// minute margin.
					if (UIUtils.belongCalendar(new Date(), beginDate, endDate)) {
						String temp = IMManager.packingExtraData(entity);
						IMManager.videoCall(context, entity.getBrokerId(), entity.getBrokerName() + "-" + entity.getBrokerCompany(), temp, entity.getBespeakNo());
					} else {
						Toast.makeText(context, "未到预约时间，无法开启视频，您可在预约时间段前后" + time + "分钟内开启视频", Toast.LENGTH_LONG).show();
					}

				}
			});

		}
	}
}
