/*
 * Shows Metro items as popup rows using each item's getName, with the row at checkPosition drawn
 * in common_orange and the others in color_black_666. Rows and holders are reused through the view
 * tag; every bind recolors the row, reports a checked row through onCheckEd, and sets a click
 * listener that hands its position to the OnPopupItemClick given to setOnPopupItemClick.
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
import com.quanoto.bbzf.ui.main.common.bean.Metro;

import java.util.List;

public class AreaPopupMetroAdapter extends ABaseAdapter<Metro> {

    /**
     * Default 0 checks the first row; a position outside the list checks none.
     */
    private int checkPosition = 0;
    private OnPopupItemClick onPopupItemClick;


    public AreaPopupMetroAdapter(Context mContext, List<Metro> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
     * Takes effect only for rows bound after the call, since nothing here redraws existing rows.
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

        public void initView(Metro area, final int position) {

            popupTv.setText(area.getName());

            if (checkPosition == position) {
                if (onPopupItemClick != null) {
                    onPopupItemClick.onCheckEd(position);
                }
                popupTv.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            } else {
                popupTv.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
            }

            // The listener is set again on each bind, so a reused row reports the position it now
            // shows, not the one it first showed.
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
