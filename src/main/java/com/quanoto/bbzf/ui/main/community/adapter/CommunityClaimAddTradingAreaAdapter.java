/*
 * Each row shows a trade's name and a claim button. The button's look and action depend on whether
 * the trade's id, as text, is a key of the claimed map. Taps report only the row position, so the
 * owner looks the trade up in its own list.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.callback.ResultCallback;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.bean.Trade;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the trade areas of a district that can be claimed; a row whose id is in hashMap shows as
 * already claimed with no click action (as CommunityClaimAddAdapter does for communities).
 */
public class CommunityClaimAddTradingAreaAdapter extends ABaseAdapter<Trade> {

    private ResultCallback<Integer> resultCallback;
    /**
     * Starts empty, so every row shows as claimable until setHashMap is called. Only the map's
     * keys are read here.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    public CommunityClaimAddTradingAreaAdapter(Context context, List<Trade> list, ResultCallback<Integer> resultCallback) {
        super(context, list);
        this.resultCallback = resultCallback;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_community_claim_add_trading, null);
        }
        Trade trade = getItem(position);
        ((TextView) convertView.findViewById(R.id.tradingName)).setText(trade.getTradeName());
        TextView claim = (TextView) convertView.findViewById(R.id.tradingClaim);
        // Ids are matched as strings: a trade with id 42 counts as claimed only if the key "42"
        // exists.
        if (hashMap.containsKey(String.valueOf(trade.getId()))) {
            claim.setText("已认领");
            claim.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
            claim.setBackgroundResource(R.drawable.shape_circle_transparent_stroke_line);
            // Clearing the listener matters because a recycled row may still carry the claim
            // action of an earlier unclaimed trade.
            claim.setOnClickListener(null);
        } else {
            claim.setText("认领");
            claim.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            claim.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
            claim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time. The listener is rebuilt on each getView, so
                    // it always matches the row's current trade.
                    resultCallback.onResult(position);
                }
            });
        }
        return convertView;
    }
}
