/*
 * List adapter that shows strings as popup rows, drawing the row at checkPosition in common_orange
 * and the rest in color_black_666. getView reuses rows and their holders through the view tag;
 * each bind reports the checked row through onCheckEd and installs a click listener that passes
 * the row's position to the OnPopupItemClick set by setOnPopupItemClick.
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

import java.util.List;

public class AreaPopupAdapter extends ABaseAdapter<String> {

    /**
     * Starts at 0, so the first row shows as checked until setCheckPosition is called.
     */
    private int checkPosition = 0;
    private OnPopupItemClick onPopupItemClick;

    public AreaPopupAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_popup_area, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    public void setOnPopupItemClick(OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
    }

    /**
     * Only stores the value; rows on screen keep their colors until getView binds them again.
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

        public void initView(String area, final int position) {

            popupTv.setText(area);

            // Example: with checkPosition 2, binding row 2 calls onCheckEd(2) and colors it
            // common_orange, while rows 0 and 1 get color_black_666; onCheckEd fires on every bind
            // of row 2, not once.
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
}
