/*
 * Feeds a list of Community records to a list view, one row per record, using the
 * adapter_community layout. getView reuses a recycled row when one is passed in. Otherwise it
 * inflates a new row and stores a ViewHolder in the row's tag. Either way, that holder fills the
 * row from the item at the given position.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;

import java.util.List;

public class CommunityListAdapter extends ABaseAdapter<Community> {

    public CommunityListAdapter(Context context, List<Community> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a new holder; a recycled row already carries one in its
        // tag, and the cast below relies on that.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_community, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.communityImage)
        RoundImageView communityImage;
        @BindView(R.id.communityTitle)
        TextView communityTitle;
        @BindView(R.id.communityArea)
        TextView communityArea;
        @BindView(R.id.communityContent)
        TextView communityContent;
        private RelativeLayout.LayoutParams layoutParam;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            ResourceUtil.getDimensionPixelOffset(R.dimen.default_spacing);
            // The picture is sized from the screen width in the ratio 240 by 180 out of 750,
            // multiplying before dividing to keep precision. For example, a 1080-pixel-wide screen
            // gives 1080*240/750 = 345 by 1080*180/750 = 259 after integer division.
            int w = DeviceUtil.getScreenWidth() * 240 / 750;
            int h = DeviceUtil.getScreenWidth() * 180 / 750;
            layoutParam = new RelativeLayout.LayoutParams(w, h);
            communityImage.setLayoutParams(layoutParam);
        }

        public void initView(Community data, int position) {
            GlideClient.load(data.getImage(), communityImage);
            communityTitle.setText(data.getName());
            communityArea.setText(data.getAddress());
            // The lease count string is concatenated as it is, so a null count is shown as the
            // word null followed by the suffix.
            communityContent.setText(data.getLeaseHouseNum() + "套房源出租中");

        }
    }
}
