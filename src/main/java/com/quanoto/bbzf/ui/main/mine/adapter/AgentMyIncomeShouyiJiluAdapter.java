/*
 * Lists BrokerMoneyInfo records as rows showing a label, a timestamp and an amount. getView reuses
 * the ViewHolder tagged on a recycled row, or else inflates a row and binds a new holder. initView
 * then formats the record into the three TextViews. The Context kept in mContext supplies the
 * currency string resource.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgentMyIncomeShouyiJiluAdapter extends ABaseAdapter<BrokerMoneyInfo> {
    private Context mContext;

    public AgentMyIncomeShouyiJiluAdapter(Context context, List<BrokerMoneyInfo> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_agent_my_income_shouyi_jilu, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.my_income_money)
        TextView myIncomeMoney;
        @BindView(R.id.my_income_date)
        TextView myIncomeDate;
        @BindView(R.id.my_income_tixianma)
        TextView myIncomeTixianma;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(BrokerMoneyInfo entity, int position) {
            String s="";
            // Only type 1 gets a label, and any other type shows a blank. s is still set on every
            // bind, so a recycled row never keeps an old label.
            if ((entity.getType())==1){
                s="完成视频看房";
            }
            myIncomeMoney.setText(s);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The creation date is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm in the
            // device's default time zone.
            Date date=new Date(Long.valueOf(entity.getCreateDate()));
            String dataed = sdf1.format(date);
            myIncomeDate.setText(dataed);
            // The currency string and the rounded amount sit inside one font tag, so Html.fromHtml
            // renders both in colour #fa641e.
            String string = "<font color='#fa641e'>" + mContext.getResources().getString(R.string.money) + conversionToStr(entity.getMoney()) + "</font>";
            myIncomeTixianma.setText(Html.fromHtml(string));
        }

        public String conversionToStr(double str1) {
            // Pattern "0" drops every decimal using DecimalFormat's default half-even rounding, so
            // 12.5 gives "12" and 13.5 gives "14".
            DecimalFormat df = new DecimalFormat("0");
            return df.format(str1);
        }
    }
}
