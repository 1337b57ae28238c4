/*
 * Shows a horizontal strip of rounded photos from a list of BannerImage entries. Each item is
 * built in code as a RelativeLayout holding the image and, when enabled, a small tag label. The
 * size of every photo is fixed once in the constructor from the screen width and shared by all
 * items. onBindViewHolder loads the photo URL into the image, shows the tag only on the first
 * item, and makes each photo tap call the single callback with no arguments.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.utils.DeviceUtil;
import com.common.utils.ResourceUtil;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.bean.BannerImage;
import com.quanoto.bbzf.util.UIUtils;

import java.util.List;

public class RentPatternImageAdapter extends RecyclerView.Adapter {
    /**
     * One LayoutParams instance is set on every created image, so all photos get the same size and
     * left margin.
     */
    private final RelativeLayout.LayoutParams layoutParam;
    private Context context;
    private List<BannerImage> bannerImages;
    private ResultCallback resultCallback;
    private boolean isShowTag = true;

    public RentPatternImageAdapter(Context context, List<BannerImage> bannerImages, ResultCallback resultCallback) {
        this.context = context;
        this.bannerImages = bannerImages;
        int padding = ResourceUtil.getDimensionPixelOffset(R.dimen.rent_image_spacing);
        // Photo width and height are 280 and 210 parts of a 750-unit screen width; a 1080 px
        // screen gives 1080*280/750 = 403 by 1080*210/750 = 302 px.
        int width = DeviceUtil.getScreenWidth() * 280 / 750;
        int height = DeviceUtil.getScreenWidth() * 210 / 750;
        layoutParam = new RelativeLayout.LayoutParams(width, height);
        layoutParam.setMargins(padding, 0, 0, 0);
        this.resultCallback = resultCallback;
    }

    /**
     * Read in onCreateViewHolder, so it must be set before the adapter creates its views; holders
     * made earlier keep the layout they were built with.
     */
    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoundImageView img = new RoundImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setLayoutParams(layoutParam);
        // The ids icon and text1 are how onBindViewHolder finds these views again, since the
        // holder keeps no fields.
        img.setId(R.id.icon);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(img);
        if (isShowTag) {
            TextView textView = new TextView(context);
            textView.setBackground(context.getResources().getDrawable(R.drawable.rent_tag));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setText("视频带看");
            textView.setTextSize(9);
            relativeLayout.addView(textView);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    UIUtils.dip2px(context, 45), UIUtils.dip2px(context, 16));
            lp.setMargins(UIUtils.dip2px(context, 4), UIUtils.dip2px(context, 7), 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lp);
            // Starts hidden; onBindViewHolder decides for each position whether it shows.
            textView.setVisibility(View.GONE);
            textView.setId(R.id.text1);
        }

        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(relativeLayout) {
        };

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoundImageView img = holder.itemView.findViewById(R.id.icon);

        // Visibility is set in both branches because holders are recycled: a holder that once
        // showed position 0 must hide its tag when reused elsewhere.
        if (position == 0) {
            TextView tv = holder.itemView.findViewById(R.id.text1);
            // tv is null when the holder was created while isShowTag was false, so no tag view
            // exists.
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
            }
        } else {
            TextView tv = holder.itemView.findViewById(R.id.text1);
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult();
            }
        });
        GlideClient.load(bannerImages.get(position).getImageUrl(), img);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return bannerImages == null ? 0 : bannerImages.size();
    }
}
