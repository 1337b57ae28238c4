/*
 * Shows CodeData names as multi-choice chip rows in a dropdown. Selection lives in a map keyed by
 * item id, supplied through setCodeDataHashMap. A row whose id is a key gets orange text and the
 * shape_circle_popup background, and any other row gets grey text and shape_circle_content.
 * getView reuses rows through a ViewHolder in the view tag. Taps and selected rows are reported by
 * position to the optional OnPopupItemClick, and the adapter never edits the map itself.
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

import java.util.HashMap;
import java.util.List;

/**
 * 更多DropDownMenu
 */

public class MorePopupAdapter extends ABaseAdapter<CodeData> {
    private OnPopupItemClick onPopupItemClick;
    /**
     * Only the keys are read; the caller's map is kept by reference, so its later edits show once
     * rows are rebound.
     */
    private HashMap<Integer, CodeData> codeDataHashMap = new HashMap<>();

    public MorePopupAdapter(Context context, List<CodeData> mDatas) {
        super(context, mDatas);
    }

    public void setCodeDataHashMap(HashMap<Integer, CodeData> codeDataHashMap) {
        this.codeDataHashMap = codeDataHashMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_popup_more, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(getItem(position), position);
        return convertView;
    }

    public void setOnPopupItemClick(OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
    }

    class ViewHolder {
        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(CodeData community, final int position) {
            popupTv.setText(community.getName());
            // A null map from the setter is replaced by an empty one, leaving all rows unselected.
            if (codeDataHashMap == null) {
                codeDataHashMap = new HashMap<>();
            }
            if (codeDataHashMap.containsKey(community.getId())) {
                // Called for every selected row on every bind, so several positions can be
                // reported in one redraw.
                if (onPopupItemClick != null) {
                    onPopupItemClick.onCheckEd(position);
                }
                popupTv.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                // Both branches set text color and background, so a reused row never keeps the
                // look of its previous item.
                popupTv.setBackgroundResource(R.drawable.shape_circle_popup);
            } else {
                popupTv.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
                popupTv.setBackgroundResource(R.drawable.shape_circle_content);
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
