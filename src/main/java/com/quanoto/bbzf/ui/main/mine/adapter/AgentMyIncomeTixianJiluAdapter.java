/*
 * Lists BrokerMoneyInfo records as rows of amount, creation date and a highlighted code from
 * getPresentCode. getView reuses the ViewHolder tagged on a recycled row, or else inflates a row
 * and binds a new holder, then initView fills it. mContext supplies the currency string that
 * prefixes each amount.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgentMyIncomeTixianJiluAdapter extends ABaseAdapter<BrokerMoneyInfo> {
    private Context mContext;

    public AgentMyIncomeTixianJiluAdapter(Context context, List<BrokerMoneyInfo> list) {
        super(context, list);
        this.mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_agent_my_income_tixian_jilu, null);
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

        public void initView(BrokerMoneyInfo map, int position) {

            final BrokerMoneyInfo entity = map;
            // The amount is appended by plain string concatenation, not rounded through
            // DecimalFormat as in AgentMyIncomeShouyiJiluAdapter, so its default string form is
            // shown.
            String string2 = mContext.getResources().getString(R.string.money) + entity.getMoney();
            myIncomeMoney.setText(string2);
            // Only the date is shown, without a time, and it uses the default time zone.
            // createDate is read as epoch milliseconds.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(Long.valueOf(entity.getCreateDate()));
            String dataed = sdf1.format(date);
            myIncomeDate.setText(dataed);

            // Only the code inside the font tag gets colour #fa641e. The 提现码： label before it
            // keeps the TextView's own colour.
            String string = "提现码：<font color='#fa641e'>" + entity.getPresentCode() + "</font>";
            myIncomeTixianma.setText(Html.fromHtml(string));
        }
    }
}
