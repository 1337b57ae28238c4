/*
 * Fills the rows of a list of ShowRoom appointments for an agent, each row showing the time slot,
 * client, house details and cover image. getView reuses a recycled row when offered and keeps a
 * ViewHolder in its tag. On each bind, initView rewrites every field and installs three click
 * handlers. The row opens the appointment detail screen, and the message area opens a one-to-one
 * chat with the item's person id. The video area starts a video call only when the current time
 * falls inside a widened window around the slot.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.content.Context;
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
import com.quanoto.bbzf.ui.main.appointment.AppointmentAgentDetailActivity;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgentLookListAdapter extends ABaseAdapter<ShowRoom> {

    public AgentLookListAdapter(Context context, List<ShowRoom> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated without a parent; the holder is created once per new row so later binds
            // skip the view lookups.
            convertView = getInflater().inflate(R.layout.item_house_look_list, null);
            convertView.setTag(new ViewHolder(getContext(), convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.item_house_look_root)
        View root;

        @BindView(R.id.item_house_showroom_beginDatetime_tv)
        TextView beginDatetimeTv;           // 预约时间
        @BindView(R.id.item_house_showroom_broker_tv)
        TextView brokerTv;                   // 客户信息(经纪人)
        @BindView(R.id.item_house_showroom_houseTitle_tv)
        TextView houseTitleTv;               // 房源标题
        @BindView(R.id.item_house_showroom_acreage_tv)
        TextView acreageTv;                  // 面积
        @BindView(R.id.item_house_showroom_houseType_tv)
        TextView houseTypeTv;                 // 户型
        @BindView(R.id.item_house_showroom_villageName_tv)
        TextView villageNameTv;                // 小区名
        @BindView(R.id.item_house_showroom_housePrice_tv)
        TextView housePriceTv;                 // 价格

        @BindView(R.id.item_house_showroom_room_iv)
        RoundImageView roundImageView; // 封面图片
        @BindView(R.id.item_house_showroom_phone_ll)
        LinearLayout phonell;
        @BindView(R.id.item_house_showroom_message_ll)
        LinearLayout messagell;
        @BindView(R.id.item_house_showroom_video_ll)
        LinearLayout videoll;

        /**
         * Used by the click handlers to start the detail activity, the chat, the video call and
         * the toast.
         */
        private Context context;

        public ViewHolder(Context context, View view) {
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public void initView(final ShowRoom entity, int position) {

            // The times are formatted without scaling, so they are read as milliseconds since the
            // epoch; output looks like 03月05日 14:00-15:00.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            Long lon = new Long(entity.getBeginDatetime());
            String start = sdf.format(lon);

            sdf = new SimpleDateFormat("HH:mm");
            lon = new Long(entity.getEndDatetime());
            String end = sdf.format(lon);
            beginDatetimeTv.setText(start + "-" + end);
            brokerTv.setText("客户: " + entity.getUserName());

            houseTitleTv.setText(entity.getHouseTitle());
            acreageTv.setText(entity.getAcreage() + "m\u00B2");
            houseTypeTv.setText(entity.getHouseTypeName());
            villageNameTv.setText(entity.getVillageName());

            housePriceTv.setText(entity.getHousePrice() + "元/月");

            GlideClient.load(entity.getHouseImage(), roundImageView);

            // Handlers are set again on every bind so a recycled row acts on the item it currently
            // shows.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(AppointmentAgentDetailActivity.getAppointmentAgentDetailIntent(context, entity.getId()));
                }
            });
            messagell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMManager.startP2PSession(context, entity.getPersonId());
                }
            });
            videoll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // video is allowed only within the configured minutes around the appointment slot
                    int time = CommonHelper.getSysConfigureByAgentVideoTime();
                    // Example: with a configured time of 30, the window opens 30*60*1000 =
                    // 1,800,000 ms before the begin time and closes 1,800,000 ms after the end
                    // time, so begin and end are read as milliseconds here too.
                    Long startl = new Long(entity.getBeginDatetime());
                    startl -= time * 60 * 1000;
                    Long endl = new Long(entity.getEndDatetime());
                    endl += time * 60 * 1000;
                    Date begin = new Date(startl);
                    Date end = new Date(endl);
                    // Inside the window, IMManager packs the item into extra data and the call
                    // goes to the item's person id, with the user name and the getBespeakNo()
                    // value.
                    if (UIUtils.belongCalendar(new Date(), begin, end)) {
                        String e = IMManager.packingExtraData(entity);
                        IMManager.videoCall(context, entity.getPersonId(), entity.getUserName(), e, entity.getBespeakNo());
                    } else {
                        // Outside the window only a long toast appears, quoting the configured
                        // minutes.
                        Toast.makeText(context, "未到预约时间，无法开启视频，您可在预约时间段前后" + time + "分钟内开启视频", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
