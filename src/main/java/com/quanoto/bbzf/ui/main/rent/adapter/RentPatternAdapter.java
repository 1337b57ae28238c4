/*
 * Fills a list of rental listings where each row shows a sideways strip of up to ten photos above
 * the listing's title, price, address, area and house type. getView reuses a row's ViewHolder from
 * its tag. initView builds a fresh RentPatternImageAdapter for the strip on every bind and passes
 * along the isShowTag flag. Tapping any photo opens the detail screen for that row's Rent by its
 * id.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.utils.StringUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.bean.BannerImage;
import com.quanoto.bbzf.ui.activity.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;

import java.util.ArrayList;
import java.util.List;

public class RentPatternAdapter extends ABaseAdapter<Rent> {

    /**
     * Copied into each strip adapter at bind time, so a change affects only rows bound afterwards.
     */
    private boolean isShowTag = true;

    public RentPatternAdapter(Context context, List<Rent> list) {
        super(context, list);
    }

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    public boolean isShowTag() {
        return isShowTag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_rent_pattern, null);
            // The holder keeps the context because the photo strip and the detail screen both need
            // it.
            convertView.setTag(new ViewHolder(getContext(), convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.rentPatternImages)
        RecyclerView rentPatternImages;
        @BindView(R.id.rentPatternTitle)
        TextView rentPatternTitle;
        @BindView(R.id.rentPatternSquare)
        TextView rentPatternSquare;
        @BindView(R.id.rentPatternHouseType)
        TextView rentPatternHouseType;
        @BindView(R.id.rentPatternMoney)
        TextView rentPatternMoney;
        @BindView(R.id.rentPatternArea)
        TextView rentPatternArea;
        private Context context;

        ViewHolder(Context context, View view) {
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public void initView(final Rent rent, int position) {
            // With no photos, an entry with an empty URL is added to the list returned by
            // getImages(), so the strip still shows one image slot; later binds of the same Rent
            // see that entry.
            if (rent.getImages().size() < 1) {
                BannerImage image = new BannerImage();
                image.setImageUrl("");
                rent.getImages().add(image);
            }
            ArrayList<BannerImage> images = new ArrayList<BannerImage>();
            // Copies at most the first ten photos: 14 photos give 10 slots, 3 photos give all 3.
            if (rent.getImages().size() > 10) {
                for (int i = 0; i < 10; i++) {
                    images.add(rent.getImages().get(i));
                }
            } else {
                for (int i = 0; i < rent.getImages().size(); i++) {
                    images.add(rent.getImages().get(i));
                }
            }
            // The callback carries no position, so every photo in the strip opens the same Rent's
            // detail screen.
            RentPatternImageAdapter rentImage = new RentPatternImageAdapter(context, images, new ResultCallback() {
                @Override
                public void onResult() {
                    super.onResult();
                    RentDetailActivity.Companion.newInstance(context, rent.getId().toString());
                }
            });
            rentImage.setShowTag(isShowTag());
            //创建横向layoutManager对象
            GridLayoutManager layoutManager = new GridLayoutManager(context, images.size(), GridLayoutManager.HORIZONTAL, false);
            rentPatternImages.setLayoutManager(layoutManager);
            // Set last, so the strip is laid out by a single-row horizontal staggered grid.
            rentPatternImages.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            rentPatternImages.setAdapter(rentImage);
            // Joins the rental mode name and the title with a middle dot.
            rentPatternTitle.setText(rent.getRentalModeName() + "·" + rent.getTitle());
            // Price followed by a smaller unit suffix in a fixed colour, parsed as HTML.
            rentPatternMoney.setText(Html.fromHtml(rent.getShowPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
            rentPatternArea.setText(rent.getAddress());
            rentPatternSquare.setText(StringUtil.getSquare(rent.getAcreage()));
            rentPatternHouseType.setText(rent.getHouseTypeName());
        }
    }
}
