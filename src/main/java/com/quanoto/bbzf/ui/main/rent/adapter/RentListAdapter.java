/*
 * Renders rent listings as plain rows showing the image, the title prefixed by the rental mode,
 * the price with its unit, the address, the area and the house type. There is no claim button or
 * callback. getView reuses convertView and the ViewHolder kept in its tag, so each bind must set
 * every field.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;

import java.util.List;

public class RentListAdapter extends ABaseAdapter<Rent> {

    public RentListAdapter(Context context, List<Rent> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered, and its holder is
            // stored in the tag for reuse.
            convertView = getInflater().inflate(R.layout.adapter_rent, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder {

        @BindView(R.id.rentImage)
        RoundImageView rentImage;
        @BindView(R.id.rentTitle)
        TextView rentTitle;
        @BindView(R.id.rentArea)
        TextView rentArea;
        @BindView(R.id.rentSquare)
        TextView rentSquare;
        @BindView(R.id.rentHouseType)
        TextView rentHouseType;
        @BindView(R.id.rentMoney)
        TextView rentMoney;

        private RelativeLayout.LayoutParams layoutParam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
            // The image gets the same 4:3 sizing as RentClaimAdapter's, for example 240 by 180 px
            // on a 750 px wide screen, but no margins.
            int width = DeviceUtil.getScreenWidth() * 240 / 750;
            int height = DeviceUtil.getScreenWidth() * 180 / 750;
            layoutParam = new RelativeLayout.LayoutParams(width, height);
            rentImage.setLayoutParams(layoutParam);
        }

        public void initView(Rent rent, int position) {
            GlideClient.load(rent.getImage(), rentImage);
            // The title reads as the rental mode name, a middle dot, then the listing title.
            rentTitle.setText(rent.getRentalModeName() + "·" + rent.getTitle());
            // Html.fromHtml puts the price before a smaller orange unit label in one text view.
            rentMoney.setText(Html.fromHtml(rent.getShowPrice() +"<font color='#fa641e'><small>元/月</small></font>"));
            rentArea.setText(rent.getAddress());
            rentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            rentHouseType.setText(rent.getHouseTypeName());
        }
    }
}
