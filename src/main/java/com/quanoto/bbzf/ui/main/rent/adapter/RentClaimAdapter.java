/*
 * Renders rent listings as rows with a claim button. A listing whose id or houseId is a key in the
 * shared hashMap shows a grey "已认领" button with no click action. Any other listing shows an orange
 * "认领" button whose click reports the row position through resultCallback. getView reuses
 * convertView and the ViewHolder kept in its tag, and every bind resets the button fully, because
 * recycled rows keep the previous listing's state.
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

import java.util.HashMap;
import java.util.List;

public class RentClaimAdapter extends ABaseAdapter<Rent> {

    /**
     * setHashMap replaces this map. Because the caller keeps the same map reference, ids it adds
     * later are seen here without another call.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Receives the position of the row whose claim button was tapped; the caller looks up the
     * listing.
     */
    private ResultCallback<Integer> resultCallback;

    public RentClaimAdapter(Context context, List<Rent> data, ResultCallback<Integer> resultCallback) {
        super(context, data);
        this.resultCallback = resultCallback;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        // Redraws all rows so their claim buttons reflect the new map.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered, and its holder is stored in
        // the tag for reuse.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_rent_claim, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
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
        @BindView(R.id.claimRentBtnGo)
        TextView claimRentBtnGo;
        @BindView(R.id.claimRentBtnDelete)
        ImageView claimRentBtnDelete;
        @BindView(R.id.claimRentButtonRl)
        RelativeLayout claimRentButtonRl;

        private RelativeLayout.LayoutParams layoutParam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            int spacing = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
            // The image is 240/750 by 180/750 of the screen width, a 4:3 box. On a 1080 px screen
            // that gives 1080*240/750 = 345 and 1080*180/750 = 259 after integer truncation.
            // Multiplying before dividing keeps that precision.
            int width = DeviceUtil.getScreenWidth() * 240 / 750;
            int height = DeviceUtil.getScreenWidth() * 180 / 750;
            layoutParam = new RelativeLayout.LayoutParams(width, height);
            layoutParam.setMargins(spacing, spacing, spacing, spacing);
            claimRentImage.setLayoutParams(layoutParam);
        }

        public void initView(final Rent rent, final int position) {
            GlideClient.load(rent.getImage(), claimRentImage);
            claimRentTitle.setText(rent.getTitle());
            // Html.fromHtml puts the price before a smaller orange unit label in the same text
            // view.
            claimRentMoney.setText(Html.fromHtml(rent.getShowPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
            rentArea.setText(rent.getAddress());
            claimRentSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            claimRentHouseType.setText(rent.getHouseTypeName());
            // getId must be non-null because toString is called on it. getHouseId must be non-null
            // too, unless the getId check already matched.
            if (hashMap.containsKey(rent.getId().toString()) || hashMap.containsKey(rent.getHouseId().toString())) {
                claimRentBtnGo.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                claimRentBtnGo.setBackgroundResource(R.drawable.shape_circle_transparent_stroke_line);
                // Clearing the listener stops a recycled row from keeping a claim action left over
                // from an earlier unclaimed listing.
                claimRentBtnGo.setOnClickListener(null);
                claimRentBtnGo.setText("已认领");
            } else {
                claimRentBtnGo.setText("认领");
                claimRentBtnGo.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                claimRentBtnGo.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                claimRentBtnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured position is the one this bind used, which matches the row
                        // as long as the data does not change before the tap.
                        resultCallback.onResult(position);
                    }
                });
            }
        }
    }
}
