/*
 * Lists the trade areas a user has claimed, one MyReceiveTrade per row, each labelled with its
 * city, area name, trade name and number of communities. Rows are recycled through a ViewHolder
 * kept in the view's tag. Tapping a row's container passes that row's position to the callback.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;

import java.util.List;

public class CommunityClaimTradingAdapter extends ABaseAdapter<MyReceiveTrade> {

    private ResultCallback<Integer> resultCallback;

    public CommunityClaimTradingAdapter(Context context, List<MyReceiveTrade> list, ResultCallback<Integer> resultCallback) {
        super(context, list);

        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated and given a holder only when no recycled view is supplied.
            convertView = getInflater().inflate(R.layout.adapter_community_claim_item_trading, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.itemTv)
        TextView itemTv;
        @BindView(R.id.itemIv)
        LinearLayout itemIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(MyReceiveTrade t, final int position) {
            // Example: city C, area A, trade T and 4 communities give "C-A-T(4个小区)".
            itemTv.setText(t.getCityName() + "-" + t.getAreaName() + "-" + t.getTradeName() + "(" + t.getVillageNum() + "个小区" + ")");
            // Each bind replaces the listener, so a recycled row always reports the position it
            // now holds.
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onResult(position);
                }
            });
        }
    }
}
