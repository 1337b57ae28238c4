/*
 * Fills a list of claimed rental listings, one row per Rent, and reports delete taps back to the
 * owner through a callback. getView inflates a row only when there is no view to recycle, stores a
 * ViewHolder in its tag, and rebinds that holder on each call. The holder sizes the thumbnail from
 * the screen width once. initView then writes the image, title, price, village name, area and
 * house type of the given Rent and wires the delete button to pass the row position to the
 * callback.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.StringUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;

import java.util.List;

public class RentMyClaimAdapter extends ABaseAdapter<Rent> {

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    private ResultCallback<Integer> resultCallback;

    public RentMyClaimAdapter(Context context, List<Rent> list, ResultCallback<Integer> resultCallback) {
        super(context, list);
        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent and only on first use; recycled rows skip straight to
            // rebinding through the holder in the tag.
            convertView = getInflater().inflate(R.layout.adapter_rent_my_claim, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout.LayoutParams layoutParam;
        @BindView(R.id.claimRentImage)
        RoundImageView claimRentImage;
        @BindView(R.id.claimRentTitle)
        TextView claimRentTitle;
        @BindView(R.id.rentArea)
        TextView rentArea;
        @BindView(R.id.claimRentSquare)
        TextView claimRentSquare;
        @BindView(R.id.claimRentHouseType)
        TextView claimRentHouseType;
        @BindView(R.id.claimRentLin)
        LinearLayout claimRentLin;
        @BindView(R.id.claimRentMoney)
        TextView claimRentMoney;
        @BindView(R.id.claimRentBtnDelete)
        ImageView claimRentBtnDelete;
        @BindView(R.id.claimRentButtonRl)
        RelativeLayout claimRentButtonRl;

        ViewHolder(View view) {
            // Must run first, since claimRentImage is null until the binding assigns it.
            ButterKnife.bind(this, view);
            int padding = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
            // Sizes the image as 240 by 180 parts of a 750-unit screen width, with integer
            // division; a 1080 px screen gives 1080*240/750 = 345 by 1080*180/750 = 259 px.
            int width = DeviceUtil.getScreenWidth() * 240 / 750;
            int height = DeviceUtil.getScreenWidth() * 180 / 750;
            layoutParam = new RelativeLayout.LayoutParams(width, height);
            layoutParam.setMargins(padding, padding, padding, padding);
            claimRentImage.setLayoutParams(layoutParam);
        }

        public void initView(final Rent rent, final int position) {
            GlideClient.load(rent.getImage(), claimRentImage);
            claimRentTitle.setText(rent.getTitle());
            // Renders the price followed by a smaller unit suffix in a fixed colour, parsed as
            // HTML.
            claimRentMoney.setText(Html.fromHtml(rent.getShowPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
            rentArea.setText(rent.getVillageName());
            claimRentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            claimRentHouseType.setText(rent.getHouseTypeName());
            // A new listener is set on every bind, so a recycled row reports the position it is
            // currently showing, not the one it was created for.
            claimRentBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onResult(position);
                }
            });
        }

    }
}
