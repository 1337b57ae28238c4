/*
 * Builds one pager page for each banner image. Each page loads the image, shows or hides the type
 * badge and its background according to status, and reports taps with the page position through
 * the callback. Views are found directly in each inflated page.
 */
package com.quanoto.bbzf.ui.main.rent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABasePagerAdapter;
import com.quanoto.bbzf.ui.main.common.bean.BannerImage;

import java.util.List;

public class RentDetailPagerAdapter extends ABasePagerAdapter<BannerImage> {

    /**
     * May be null; taps are ignored then.
     */
    private ResultCallback<Integer> integerResultCallback;

    @BindView(R.id.rentDetailPagerImage)
    ImageView rentDetailPagerImage;

    @BindView(R.id.rentDetailPagerType)
    ImageView rentDetailPagerType;

    /**
     * Read only when initView builds a page. setStatus does not redraw, so it affects only pages
     * built afterwards.
     */
    private boolean status = false;

    public RentDetailPagerAdapter(List<BannerImage> data, Context context, ResultCallback<Integer> resultCallback) {
        super(data, context);
        this.integerResultCallback = resultCallback;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public View initView(ViewGroup container, final int position) {
        View view = getInflater().inflate(R.layout.adapter_rent_detail_pager, null);
        ImageView image = (ImageView) view.findViewById(R.id.rentDetailPagerImage);
        ImageView imageType = (ImageView) view.findViewById(R.id.rentDetailPagerType);
        View imageTypeBg = view.findViewById(R.id.rentDetailPagerTypeBg);
        // The badge and its background are always shown or hidden together.
        if (status) {
            imageType.setVisibility(View.VISIBLE);
            imageTypeBg.setVisibility(View.VISIBLE);
        } else {
            imageTypeBg.setVisibility(View.GONE);
            imageType.setVisibility(View.GONE);
        }
        GlideClient.load(getItem(position).getImageUrl(), image);
        // The listener captures this page's position, so the callback can tell which image was
        // tapped.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (integerResultCallback != null) {
                    integerResultCallback.onResult(position);
                }
            }
        });
        return view;
    }
}
