/*
 * Shows MyReceiveVillage entries as single-choice popup rows, each showing getVillageName in the
 * adapter_popup_rental layout. getView inflates a row only when none is recycled, tags it with a
 * ViewHolder and binds the item at that position. The row at checkPosition is drawn orange and
 * reported through onCheckEd, and all others are grey. Taps on any row go with its position to the
 * optional OnPopupItemClick. The highlight moves only after setCheckPosition and a rebind of the
 * rows.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;

import java.util.List;

public class ReceiveVillagePopupAdapter extends ABaseAdapter<MyReceiveVillage> {
    private OnPopupItemClick onPopupItemClick;
    /**
     * First row highlighted by default; a position the list lacks highlights none.
     */
    private int checkPosition = 0;

    public ReceiveVillagePopupAdapter(Context context, List<MyReceiveVillage> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Holder goes in the tag so later binds of this recycled row reuse its TextView.
            convertView = getInflater().inflate(R.layout.adapter_popup_rental, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(getItem(position), position);
        return convertView;
    }

    public void setOnPopupItemClick(OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    class ViewHolder {
        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(MyReceiveVillage community, final int position) {
            popupTv.setText(community.getVillageName());
            // Each bind of the checked row calls onCheckEd again, so listeners may see the same
            // position many times.
            if (checkPosition == position) {
                if (onPopupItemClick != null) {
                    onPopupItemClick.onCheckEd(position);
                }
                popupTv.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            } else {
                popupTv.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
            }
            // Replaced on every bind, so the reported position follows whichever item the row now
            // shows.
            popupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPopupItemClick != null) {
                        onPopupItemClick.onClick(position);
                    }
                }
            });
        }
    }
}
