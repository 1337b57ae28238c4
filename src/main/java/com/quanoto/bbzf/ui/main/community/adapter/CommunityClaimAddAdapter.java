/*
 * Lists communities the user can claim, showing each one's image, name, address, listing count and
 * a claim button. hashMap holds the ids of communities already claimed, as keys. Rows whose id is
 * in the map show a grey label with no click action. All other rows show an orange button that
 * reports the row position to the callback. setHashMap swaps in a new set of ids and redraws every
 * row.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;

import java.util.HashMap;
import java.util.List;

public class CommunityClaimAddAdapter extends ABaseAdapter<Community> {

    private ResultCallback<Integer> resultCallback;

    /**
     * Replaces the claimed-id map and refreshes all visible rows. The map must not be null,
     * because initView calls containsKey on it for every row.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    /**
     * Keys are community ids as strings; only the keys are read here. The map starts empty, so
     * every row shows the claim button until setHashMap is called.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    public CommunityClaimAddAdapter(Context context, List<Community> list, ResultCallback<Integer> resultCallback) {
        super(context, list);

        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_community_claim, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.communityClaimImage)
        RoundImageView communityClaimImage;
        @BindView(R.id.communityClaimTitle)
        TextView communityClaimTitle;
        @BindView(R.id.communityClaimArea)
        TextView communityClaimArea;
        @BindView(R.id.communityClaimContent)
        TextView communityClaimContent;
        @BindView(R.id.communityClaimTo)
        TextView communityClaimTo;

        private RelativeLayout.LayoutParams layoutParam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            int margin = ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
            // The image size is a fixed share of the screen width on a 750-wide scale. Multiplying
            // before dividing keeps integer precision. Example: a 1080 px wide screen gives
            // 1080*240/750 = 345 by 1080*180/750 = 259.
            int widthTemp = DeviceUtil.getScreenWidth() * 240 / 750;
            int heightTemp = DeviceUtil.getScreenWidth() * 180 / 750;

            // The size is computed once per holder, so recycled rows keep it, and the same margin
            // applies to all four sides.
            layoutParam = new RelativeLayout.LayoutParams(widthTemp, heightTemp);
            layoutParam.setMargins(margin, margin, margin, margin);
            communityClaimImage.setLayoutParams(layoutParam);
        }

        public void initView(Community t, final int position) {
            GlideClient.load(t.getImage(), communityClaimImage);
            communityClaimTitle.setText(t.getName());
            communityClaimArea.setText(t.getAddress());
            communityClaimContent.setText(t.getLeaseHouseNum() + "套房源出租中");

            // Ids are matched as strings, so getId must not return null and the map keys must use
            // the same string form.
            if (hashMap.containsKey(t.getId().toString())) {
                communityClaimTo.setText("已认领");
                communityClaimTo.setTextColor(ResourceUtil.getColor(R.color.color_black_999));
                communityClaimTo.setBackgroundResource(R.drawable.shape_circle_transparent_stroke_line);
                // The listener is cleared because a recycled row may still carry one from an
                // unclaimed item it showed before.
                communityClaimTo.setOnClickListener(null);
            } else {
                communityClaimTo.setText("认领");
                communityClaimTo.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                communityClaimTo.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange);
                communityClaimTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound.
                        resultCallback.onResult(position);
                    }
                });
            }
        }
    }
}
