/*
 * Fills the rows of a list of ShowRoom appointments that an agent can grab or ignore, and reports
 * those two choices to an AgentCallback. getView inflates a row only when no recycled view is
 * offered, keeps a ViewHolder in the row's tag, and on every call has the holder rewrite all text,
 * the image and both click listeners for the current item. The callback is passed into initView at
 * bind time, so a new one from setAgentCallback reaches a row only when that row is bound again.
 */
package com.quanoto.bbzf.ui.main.showroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 经纪人 抢单列表
 *
 */
public class AgentGrabListAdapter extends ABaseAdapter<ShowRoom> {

    /**
     * May be null; the row click handlers check for null and then do nothing.
     */
    private AgentCallback agentCallback;

    public AgentGrabListAdapter(Context context, List<ShowRoom> data, AgentCallback agentCallback) {
        super(context, data);
        this.agentCallback = agentCallback;
    }

    public void setAgentCallback(AgentCallback agentCallback) {
        this.agentCallback = agentCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated with no parent; the holder is stored as the tag so recycled rows skip the
            // view lookups.
            convertView = getInflater().inflate(R.layout.item_house_grab_list, null);
            convertView.setTag(new ViewHolder(getContext(), convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position, agentCallback);
        return convertView;
    }

    public static class ViewHolder {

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
        @BindView(R.id.item_house_showroom_phone_ll)
        LinearLayout phonell;
        @BindView(R.id.item_house_grab_grab_ll)
        LinearLayout grabLl;
        @BindView(R.id.item_house_grab_ignore_ll)
        LinearLayout ignoreLl;

        @BindView(R.id.item_house_showroom_room_iv)
        RoundImageView roundImageView; // 封面图片

        private Context context;

        public ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            this.context = context;
        }

        public void initView(final ShowRoom entity, final int position, AgentCallback agentCallback) {

            // The stored times are multiplied by 1000 before formatting, so they are read as
            // seconds since the epoch; the start shows month, day and time and the end only the
            // time, giving text such as 03月05日 14:00-15:00.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            Long lon = new Long(entity.getBeginDatetime());
            lon *= 1000;
            String start = sdf.format(lon);

            sdf = new SimpleDateFormat("HH:mm");
            lon = new Long(entity.getEndDatetime());
            lon *= 1000;
            String end = sdf.format(lon);
            beginDatetimeTv.setText(start + "-" + end);
            brokerTv.setText("客户: " + entity.getUserName());

            houseTitleTv.setText(entity.getHouseTitle());
            acreageTv.setText(entity.getAcreage() + "m\u00B2");
            houseTypeTv.setText(entity.getHouseTypeName());
            villageNameTv.setText(entity.getVillageName());

            housePriceTv.setText(entity.getHousePrice() + "元/月");

            GlideClient.load(entity.getHouseImage(), roundImageView);

            // Listeners are replaced on every bind, so a recycled row reports the id and position
            // of the item it now shows.
            grabLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agentCallback != null) {
                        agentCallback.grab(entity.getId(), position);
                    }
                }
            });

            ignoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agentCallback != null) {
                        agentCallback.ignore(entity.getId(), position);
                    }
                }
            });
        }
    }


    /**
     * Both methods receive the item's id and its zero-based position in the adapter, for example
     * grab(id, 3) for the fourth row.
     */
    public interface AgentCallback {
        void grab(String id, int position);

        void ignore(String id, int position);
    }
}
