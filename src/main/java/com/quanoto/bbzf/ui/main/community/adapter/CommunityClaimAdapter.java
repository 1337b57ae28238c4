/*
 * Lists the communities a user has claimed, one MyReceiveVillage per row, each showing the
 * village, the trade name and the number of rental listings. getView reuses recycled rows through
 * a ViewHolder kept in the view's tag. Tapping a row's container passes that row's position to the
 * callback given to the constructor.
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
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;

import java.util.List;

public class CommunityClaimAdapter extends ABaseAdapter<MyReceiveVillage> {

    private ResultCallback<Integer> resultCallback;

    public CommunityClaimAdapter(Context context, List<MyReceiveVillage> list, ResultCallback<Integer> resultCallback) {
        super(context, list);

        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied; its holder is created once and
        // read back from the tag on later calls.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_community_claim_item_community, null);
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

        public void initView(MyReceiveVillage t, final int position) {
            // Example: village A, trade B and 3 listings give "A-B(3)" followed by the fixed
            // suffix.
            itemTv.setText(t.getVillageName() + "-" + t.getTradeName() + "(" + t.getLeaseHouseNum() + ")" + "套在租房源");
            // Rebinding a recycled row replaces this listener, so the callback always gets the
            // position of the item the row now shows.
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onResult(position);
                }
            });
        }
    }
}
