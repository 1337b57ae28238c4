/*
 * Pages through a list of image addresses. For each page it builds a full-size GestureImageView
 * and has GlideClient load the item into it. instantiateItem creates that view, adds it to the
 * pager and returns the view itself as the page key, which destroyItem later removes. A tap on any
 * image goes to an optional ClickPhotoListener.
 */
package com.quanoto.bbzf.ui.main.common.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.http.GlideClient;
import com.common.widget.imageview.gestureimageview.GestureImageView;
import com.quanoto.bbzf.ui.base.adapter.ABasePagerAdapter;

import java.util.List;

/**
 * 图片浏览的Adapter
 */

public class PhotoPagerAdapter extends ABasePagerAdapter<String> {

    private ClickPhotoListener mClickPhotoListener;

    public void setmClickPhotoListener(ClickPhotoListener mClickPhotoListener) {
        this.mClickPhotoListener = mClickPhotoListener;
    }

    public PhotoPagerAdapter(List<String> lists, Context context) {
        super(lists, context);
    }

    @Override
    public View initView(ViewGroup container, final int position) {
        // A fresh view is made per page, with nothing recycled, so a page coming back into range
        // is rebuilt and reloaded.
        GestureImageView photoView = new GestureImageView(container.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(layoutParams);
        GlideClient.load(getItem(position), photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickPhotoListener != null) {
                    mClickPhotoListener.onClickPhoto();
                }
            }
        });
        return photoView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = initView(container, position);
        container.addView(view);
        return view;
    }

    /**
     * Removes the view instantiateItem added; the container is cast to ViewPager, so the adapter
     * must be used with one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged, so
     * list changes always show.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface ClickPhotoListener {
        void onClickPhoto();
    }
}
