/*
 * Fills a list with appointment rows seen from the agent side, showing viewing time, client name
 * and house details, and picks for each row which action button and status tag to show from its
 * state and rating flag. getView inflates the row layout only when no view is offered for reuse
 * and keeps a ViewHolder in the view's tag; every call then rebinds that holder through initView.
 * Button clicks pass the row position to one of three callbacks set by the owning screen. setAll
 * and the callbacks are read from adapter fields, so isAll applies when a row is next bound and
 * callbacks when a button is clicked.
 */
package com.quanoto.bbzf.ui.main.appointment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;

import java.util.List;

public class AppointmentAgentAdapter extends ABaseAdapter<Bespaek> {
    /**
     * Each callback gets the list position, not the Bespaek, so the receiver looks the item up
     * itself; a null callback makes its button do nothing.
     */
    private ResultCallback<Integer> lookCallBack; //查看评级
    private ResultCallback<Integer> addCallBack; //添加评级
    private ResultCallback<Integer> cancelCallBack; //取消预约
    /**
     * Shown state of the tag image before the state branches run; state 3 with an unknown rating
     * flag and any unlisted state still hide it.
     */
    private boolean isAll = false;

    public AppointmentAgentAdapter(Context context, List<Bespaek> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No view to reuse: inflating with a null parent skips the parent's layout params, and the
        // holder goes in the tag so later reuses skip the view lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_appointment_agent, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A reused view keeps its old holder and old contents, so initView has to reset each view
        // whose look depends on the item.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    /**
     * Affects rows bound after the call; rows already on screen keep their tag visibility until
     * they are bound again.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    public void setLookCallBack(ResultCallback<Integer> lookCallBack) {
        this.lookCallBack = lookCallBack;
    }

    public void setAddCallBack(ResultCallback<Integer> addCallBack) {
        this.addCallBack = addCallBack;
    }

    public void setCancelCallBack(ResultCallback<Integer> cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

    /**
     * Inner, not static, so initView can read isAll and the three callbacks of the enclosing
     * adapter.
     */
    class ViewHolder {
        @BindView(R.id.appointmentAgentBottonLins)
        LinearLayout appointmentAgentBottonLins;
        @BindView(R.id.appointmentStateImg)
        ImageView appointmentStateImg;
        @BindView(R.id.appointmentAgentType)
        TextView appointmentAgentType;
        @BindView(R.id.appointmentAgentId)
        TextView appointmentAgentId;
        @BindView(R.id.appointmentAgentImg)
        RoundImageView appointmentAgentImg; //房源图片
        @BindView(R.id.appointmentAgentTitle)
        TextView appointmentAgentTitle; //房源标题
        @BindView(R.id.appointmentAgentSquare)
        TextView appointmentAgentSquare; //房源面积
        @BindView(R.id.appointmentAgentHouseType)
        TextView appointmentAgentHouseType; //房源户型
        @BindView(R.id.appointmentAgentArea)
        TextView appointmentAgentArea; //房源位置（区域）
        @BindView(R.id.appointmentAgentMoney)
        TextView appointmentAgentMoney; //房源价格
        @BindView(R.id.appointmentBtn3)
        TextView appointmentBtn3; //无用按钮
        @BindView(R.id.appointmentBtn2)
        TextView appointmentBtn2; //无用按钮
        @BindView(R.id.appointmentBtn1)
        TextView appointmentBtn1; //评级显示的按钮
        @BindView(R.id.appointmentWaitLin)
        LinearLayout appointmentWaitLin;

        /**
         * The Unbinder returned by bind is not kept, so the views stay bound for the holder's
         * whole life.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(Bespaek rent, final int position) {
            // Date and times are formatted separately and joined with no space between the date
            // and the start time, then "-" and the end time.
            String mm = TimeUtil.getFormatTime(rent.getBeginDatetime(), "MM月dd日");
            String begin = TimeUtil.getFormatTime(rent.getBeginDatetime(), "HH:mm");
            String end = TimeUtil.getFormatTime(rent.getEndDatetime(), "HH:mm");
            appointmentAgentType.setText("预约看房时间:" + mm + begin + "-" + end);
            appointmentAgentId.setText("客户:" + rent.getUserName());
            GlideClient.load(rent.getHouseImage(), appointmentAgentImg);
            appointmentAgentTitle.setText(rent.getHouseTitle());
            appointmentAgentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            appointmentAgentHouseType.setText(rent.getHouseTypeName());
            appointmentAgentArea.setText(rent.getVillageName());
            // Html.fromHtml draws the price at normal size followed by a smaller 元/月 unit, so a
            // price of 2500 shows "2500" then a small "元/月".
            appointmentAgentMoney.setText(Html.fromHtml(rent.getHousePrice() + "<font ><small>元/月</small></font>"));
            if(isAll){
                appointmentStateImg.setVisibility(View.VISIBLE);
            }else {
                appointmentStateImg.setVisibility(View.GONE);
            }
            // The constant comes first in each equals call, so a null state never throws and falls
            // through to the last else; states 4 and 6 differ only in tag image.
            if ("4".equals(rent.getState())) {
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.GONE);
                appointmentAgentBottonLins.setVisibility(View.GONE);
                // Dropping the listener stops a reused row from firing the callback a previous row
                // set on this button.
                appointmentBtn1.setOnClickListener(null);
                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_yqx);
            } else if ("6".equals(rent.getState())) {
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.GONE);
                appointmentAgentBottonLins.setVisibility(View.GONE);
                appointmentBtn1.setOnClickListener(null);
                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ysx);
            } else if ("2".equals(rent.getState())) {
                appointmentBtn3.setVisibility(View.GONE);
                appointmentAgentBottonLins.setVisibility(View.VISIBLE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                appointmentBtn1.setText("取消预约");
                appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_line);
                appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dkf);
                // position is captured when the row is bound, and this listener replaces whatever
                // listener the reused button held before.
                appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cancelCallBack != null) {
                            cancelCallBack.onResult(position);
                        }
                    }
                });
            } else if ("3".equals(rent.getState())) {
                // State 3 shows one orange button whose text, tag and callback follow the rating
                // flag: "1" adds a rating, "2" shows it.
                appointmentAgentBottonLins.setVisibility(View.VISIBLE);
                appointmentBtn3.setVisibility(View.GONE);
                appointmentBtn2.setVisibility(View.GONE);
                appointmentBtn1.setVisibility(View.VISIBLE);
                // When isPingji is neither "1" nor "2", the bar, button, listener and tag image are
                // cleared so nothing is left from whatever row last used this view.
                if ("1".equals(rent.getIsPingji())) { //待评级
                    appointmentBtn1.setText("添加评级");
                    appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                    appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                    appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_dpj);
                    appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (addCallBack != null) {
                                addCallBack.onResult(position);
                            }
                        }
                    });
                } else if ("2".equals(rent.getIsPingji())) {
                    appointmentBtn1.setText("查看评级");
                    appointmentBtn1.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                    appointmentBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                    appointmentStateImg.setImageResource(R.drawable.icon_appointment_tag_ykf);
                    appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lookCallBack != null) {
                                lookCallBack.onResult(position);
                            }
                        }
                    });
                } else {
                    appointmentAgentBottonLins.setVisibility(View.GONE);
                    appointmentBtn1.setVisibility(View.GONE);
                    appointmentBtn1.setOnClickListener(null);
                    appointmentStateImg.setVisibility(View.GONE);
                }
            } else {
                appointmentAgentBottonLins.setVisibility(View.GONE);
                appointmentBtn1.setOnClickListener(null);
                appointmentStateImg.setVisibility(View.GONE);
            }
        }
    }


}
