/*
 * Renders appointment records as list rows showing viewing time, broker, house photo, size, type,
 * area and monthly price, and reports taps on each row's button to the caller. getView inflates a
 * row only when no recycled view is offered and keeps a ViewHolder in that view's tag. It then
 * refills the holder through initView on every call. ButterKnife binds the holder's fields from
 * the row layout, and every row shares the one callback given to the constructor.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.StringUtil;
import com.common.utils.TimeUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;

import java.util.List;

public class OfflineLookHouseAdapter extends ABaseAdapter<Bespaek> {

    private ResultCallback<Bespaek> resultCallback;

    public OfflineLookHouseAdapter(Context context, List<Bespaek> data, ResultCallback<Bespaek> resultCallback) {
        super(context, data);
        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder in its tag, so inflating and
        // binding happen once per row view.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_offline_look_house, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The holder is read from the tag on both paths and always refilled, because a recycled
        // view still shows its previous item.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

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
        @BindView(R.id.appointmentBtn1)
        TextView appointmentBtn1;
        @BindView(R.id.appointmentWaitLin)
        LinearLayout appointmentWaitLin;

        private RelativeLayout.LayoutParams layoutParam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(Bespaek bespeak, int position) {
            // Date and times come from the record's begin and end values, so a slot on March 5
            // from 14:00 to 15:30 reads as the prefix followed by 03月05日14:00-15:30.
            String mm = TimeUtil.getFormatTime(bespeak.getBeginDatetime(), "MM月dd日");
            String begin = TimeUtil.getFormatTime(bespeak.getBeginDatetime(), "HH:mm");
            String end = TimeUtil.getFormatTime(bespeak.getEndDatetime(), "HH:mm");
            appointmentTime.setText("预约看房时间:" + mm + begin + "-" + end);
            appointmentId.setText(bespeak.getBrokerName() + "-" + bespeak.getBrokerCompany());
            GlideClient.load(bespeak.getHouseImage(), appointmentImg);
            appointmentTitle.setText(bespeak.getHouseTitle());
            appointmentSquare.setText(StringUtil.getSquare(bespeak.getAcreage()));
            appointmentHouseType.setText(bespeak.getHouseTypeName());
            appointmentArea.setText(bespeak.getVillageName());
            // The number is followed by the per-month unit inside a small tag, so the unit renders
            // smaller than the price.
            appointmentMoney.setText(Html.fromHtml(bespeak.getHousePrice() + "<font ><small>元/月</small></font>"));
            // Each refill replaces the listener left by the item this view showed before, so a tap
            // reports the record currently shown.
            appointmentBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onResult(bespeak);
                }
            });
        }
    }
}
