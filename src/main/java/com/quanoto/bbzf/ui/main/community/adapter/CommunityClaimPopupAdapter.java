/*
 * Shows trade names as a list, one MyReceiveTrade per row. Unlike the other claim adapters here,
 * it passes the tapped item itself to the callback, not its position. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;

import java.util.List;

public class CommunityClaimPopupAdapter extends ABaseAdapter<MyReceiveTrade> {

    private ResultCallback<MyReceiveTrade> resultCallback;

    public CommunityClaimPopupAdapter(Context context, List<MyReceiveTrade> list, ResultCallback<MyReceiveTrade> resultCallback) {
        super(context, list);

        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated and given a holder; recycled rows reuse the holder in
            // their tag.
            convertView = getInflater().inflate(R.layout.adapter_popup_community_claim, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(MyReceiveTrade t, int position) {
            popupTv.setText(t.getTradeName());
            // The listener captures the item from this bind, and each rebind replaces it, so a
            // recycled row reports the item it now displays.
            popupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onResult(t);
                }
            });
        }
    }
}
