/*
 * Shows MetroStation items in popup rows by their getStationName text. getView inflates a row only
 * when no recycled view is given, keeping the holder in the view's tag; the holder then colors the
 * row common_orange when its position equals checkPosition, else color_black_666, and reports
 * checked rows and clicks by position to the OnPopupItemClick from setOnPopupItemClick.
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
import com.quanoto.bbzf.ui.main.common.bean.MetroStation;

import java.util.List;

public class AreaPopupMetroStationAdapter extends ABaseAdapter<MetroStation> {

    private int checkPosition = 0;
    private OnPopupItemClick onPopupItemClick;


    public AreaPopupMetroStationAdapter(Context mContext, List<MetroStation> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds its ViewHolder in the tag, so inflation and the ButterKnife
        // lookup run once per row view.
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

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    class ViewHolder {

        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(MetroStation area, final int position) {

            popupTv.setText(area.getStationName());

            // onCheckEd runs each time the checked row is bound, so scrolling it back into view
            // calls it again.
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
                    // A null listener makes the tap do nothing; position is the one captured in
                    // this bind.
                    if (onPopupItemClick != null) {
                        onPopupItemClick.onClick(position);
                    }
                }
            });
        }
    }
}
