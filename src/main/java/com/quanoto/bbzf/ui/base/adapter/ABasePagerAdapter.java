/*
 * Backs a ViewPager with its own copy of an item list. instantiateItem asks the subclass's
 * initView for the page at a position, adds that view to the container and returns the view itself
 * as the page key. isViewFromObject matches the key by identity, and destroyItem removes the view
 * again. updateData swaps the copy's contents and then tells the pager.
 */
package com.quanoto.bbzf.ui.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A view pager over a list of items; subclasses build the page of a position in initView().
 */
public abstract class ABasePagerAdapter<T> extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * The constructor copies the caller's items into this list, so later changes to the caller's
     * list do not reach the pager. A null list leaves it empty.
     */
    private final List<T> data = new ArrayList<>();

    public ABasePagerAdapter(List<T> data, Context context) {
        this.inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract View initView(ViewGroup container, int position);

    public LayoutInflater getInflater() {
        return inflater;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void updateData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Without this call the pager keeps the old count and pages after the list has changed.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = initView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
