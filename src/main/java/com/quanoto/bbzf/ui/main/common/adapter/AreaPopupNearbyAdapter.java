/*
 * Lists CodeData items by getName in popup rows, highlighting the row whose position equals
 * checkPosition. Row views carry their holder in the tag for reuse; each bind sets the color,
 * calls onCheckEd for the checked row, and wires a tap to report its position through the
 * OnPopupItemClick registered with setOnPopupItemClick.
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
import com.quanoto.bbzf.ui.main.common.bean.CodeData;

import java.util.List;

public class AreaPopupNearbyAdapter extends ABaseAdapter<CodeData> {

    /**
     * 0 by default, so the first row starts highlighted.
     */
    private int checkPosition = 0;
    private OnPopupItemClick onPopupItemClick;


    public AreaPopupNearbyAdapter(Context mContext, List<CodeData> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_popup_area, null);
            convertView.setTag(new AreaPopupNearbyAdapter.ViewHolder(convertView));
        }
        AreaPopupNearbyAdapter.ViewHolder viewHolder = (AreaPopupNearbyAdapter.ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    public void setOnPopupItemClick(OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
    }

    /**
     * Stores the position only; visible rows change color when next bound.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    class ViewHolder {

        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(CodeData number, final int position) {

            popupTv.setText(number.getName());

            // Example: checkPosition 1 makes row 1 common_orange and calls onCheckEd(1) whenever
            // it binds; rows 0 and 2 get color_black_666.
            if (checkPosition == position) {
                if (onPopupItemClick != null) {
                    onPopupItemClick.onCheckEd(position);
                }
                popupTv.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            } else {
                popupTv.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
            }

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

    /**
     * One-method callback taking a row position; the adapter stores and calls only
     * OnPopupItemClick, so its rows never report through this type.
     */
    public interface OnAreaTypeClick {
        void onClick(int position);
    }
}
