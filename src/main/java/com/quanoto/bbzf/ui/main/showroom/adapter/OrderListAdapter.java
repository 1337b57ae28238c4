/*
 * Fills the my-viewings list with one row per Bespaek booking. getView inflates a row only when no
 * reused one is passed, keeps its ViewHolder in the tag, and has initView rewrite the row from the
 * entry at that position. The counterpart line and icon depend on whether the cached current user
 * is a regular user. A state tag image is chosen from the booking's state code and, for state "3",
 * from its record and comment flags.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;

import java.util.List;

/**
 * 我的预约看房
 */
public class OrderListAdapter extends ABaseAdapter<Bespaek> {
	
	public OrderListAdapter(Context context, List<Bespaek> list) {
		super(context, list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.adapter_order_list, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.initView(getItem(position), position);
		return convertView;
	}
	
	
	/**
	 * Declared as an inner class, so each holder also keeps a reference to its adapter; views are
	 * bound in the constructor.
	 */
	class ViewHolder {
		@BindView(R.id.appointmentTime)
		TextView appointmentTime;
		@BindView(R.id.appointmentId)
		TextView appointmentId;
		@BindView(R.id.appointmentImg)
		RoundImageView appointmentImg;
		@BindView(R.id.appointmentTitle)
		TextView appointmentTitle;
		@BindView(R.id.appointmentSquare)
		TextView appointmentSquare;
		@BindView(R.id.appointmentHouseType)
		TextView appointmentHouseType;
		@BindView(R.id.appointmentArea)
		TextView appointmentArea;
		@BindView(R.id.appointmentMoney)
		TextView appointmentMoney;
		@BindView(R.id.order_list_icon_iv)
		ImageView iconIv;
		@BindView(R.id.appointmentStateImg)
		ImageView appointmentStateImg;



		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
		public void initView(Bespaek rent, int position) {
			// The date and both times are formatted separately from the begin and end timestamps,
			// then joined as date, begin, dash, end.
			String mm = TimeUtil.getFormatTime(rent.getBeginDatetime(), "MM月dd日");
			String begin = TimeUtil.getFormatTime(rent.getBeginDatetime(), "HH:mm");
			String end = TimeUtil.getFormatTime(rent.getEndDatetime(), "HH:mm");
			appointmentTime.setText("预约看房时间:" + mm + begin + "-" + end);
			// A user sees the broker and company, while anyone else sees the client name, each
			// with its own icon. UserCache.getUser() must return a user here, since isUser is
			// called on it directly.
			if (UserCache.getUser().isUser()){
				iconIv.setImageResource(R.drawable.item_house_showroom_icon);
				appointmentId.setText(rent.getBrokerName() + "-" + rent.getBrokerCompany());
			}else {
				iconIv.setImageResource(R.drawable.item_house_agent_look_icon);
				appointmentId.setText("客户：" + rent.getUserName());
			}

			GlideClient.load(rent.getHouseImage(), appointmentImg);
			appointmentTitle.setText(rent.getHouseTitle());
			// The area text comes from StringUtil.getSquare applied to the raw acreage.
			appointmentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
			appointmentHouseType.setText(rent.getHouseType());
			appointmentArea.setText(rent.getVillageName());
			// The price is shown as the raw value followed by the per-month unit.
			appointmentMoney.setText(rent.getHousePrice() + "元/月");

			// State codes map to tag images; a code not listed here sets no image, so the tag is
			// cleared first to keep a reused row from showing the previous tag.
			appointmentStateImg.setImageDrawable(null);
			if ("4".equals(rent.getState())) {
				appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_yqx);
			} else if ("6".equals(rent.getState())) {
				appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ysx);
			} else if ("1".equals(rent.getState())) {
				appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_djd);
			} else if ("2".equals(rent.getState())) {
				appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dkf);
			} else if ("3".equals(rent.getState())) {
				// Only state "3" looks further. If both flags are "2", one tag is picked;
				// otherwise isRecord "1" wins over isComment "1", so a row with both set to "1"
				// gets the djl tag. Any other pair leaves the tag cleared.
				if ("2".equals(rent.getIsRecord()) && "2".equals(rent.getIsComment())) {
					appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ykf);
				} else if ("1".equals(rent.getIsRecord())) {
					appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_djl);
				} else if ("1".equals(rent.getIsComment())) {
					appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dpl);
				}

			}

			

		}
	}
}
