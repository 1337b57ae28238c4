/*
 * Adapts a list to FragmentPagerAdapter. getCount is the list size. The one-argument getItem looks
 * up the item at that position and hands it, with the position, to the subclass's two-argument
 * getItem, which builds the page.
 */
package com.quanoto.bbzf.ui.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fragment pager with one page per item; subclasses make the fragment of an item.
 */
public abstract class ABaseFragmentPager<T> extends FragmentPagerAdapter {

    private final List<T> data;

    public ABaseFragmentPager(List<T> data, FragmentManager fm) {
        super(fm);
        // The list is kept by reference, so getData returns this same list and any change to it
        // changes getCount.
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public abstract Fragment getItem(int position, T data);

    @Override
    public Fragment getItem(int position) {
        return getItem(position, data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
