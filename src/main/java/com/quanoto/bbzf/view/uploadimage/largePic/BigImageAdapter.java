/*
 * Feeds a ViewPager one BigImageFragment per image URL. setImages swaps in the list, and because
 * getItemPosition reports POSITION_NONE, every page is rebuilt on each refresh.
 */
package com.quanoto.bbzf.view.uploadimage.largePic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BigImageAdapter extends FragmentStatePagerAdapter {

    private List<String> images = new ArrayList<>();

    public BigImageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {

        return BigImageFragment.createInstance(images.get(i));
    }

    @Override
    public int getCount() {
        // A null list from setImages yields zero pages instead of a crash.
        return images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep its old fragments and show stale images after
        // setImages.
        return POSITION_NONE;
    }
}
