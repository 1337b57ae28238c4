/*
 * Lists CodeData items in a popup, one name per row, showing the row at checkPosition in orange
 * and the others in the plain colour. getView inflates a row only when no recycled view is passed
 * in, keeps its ViewHolder in the view tag, and then has initView fill it. Selection is driven
 * from outside: setCheckPosition moves the highlight, and the OnPopupItemClick listener gets each
 * tap plus a callback whenever the checked row is drawn.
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

public class RentalPopupAdapter extends ABaseAdapter<CodeData> {
    /**
     * Index of the highlighted row, starting at 0, so the first item is highlighted until
     * setCheckPosition is called; an index outside the list highlights nothing.
     */
    private int checkPosition = 0;

    public RentalPopupAdapter(Context context, List<CodeData> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_popup_rental, null);
            final ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Recycled rows arrive with the holder they were given when first inflated, so this cast
        // relies on every row coming from this method.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void initView(CodeData community, final int position) {
            popupTv.setText(community.getName());
            if (checkPosition == position) {
                // Fires each time the checked row is bound, including after scrolling back to it,
                // so the listener can receive the same position more than once.
                if (onPopupItemClick != null) onPopupItemClick.onCheckEd(position);
                popupTv.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            } else {
                popupTv.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
            }
            // A new listener is set on every bind so that the captured position matches the item
            // the recycled row now shows.
            popupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPopupItemClick != null)
                        onPopupItemClick.onClick(position);
                }
            });
        }
    }

    private OnPopupItemClick onPopupItemClick;

    public void setOnPopupItemClick(OnPopupItemClick onClick) {
        onPopupItemClick = onClick;
    }

    /**
     * Only stores the index; nothing here refreshes the rows, so the highlight changes when
     * getView next runs.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
    }
}
