/*
 * Holds its own copy of the items for a list view and answers count, item and id from it.
 * Subclasses build rows in getView, using getInflater.
 */
package com.quanoto.bbzf.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: refresh() replaces them, load() appends a page; subclasses
 * write getView().
 */
public abstract class ABaseAdapter<I> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<I> data;

    public ABaseAdapter(Context context, List<I> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copies the passed list, so later changes to that list do not reach the adapter; null
        // starts it empty.
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Returns the live list, so changes made through it need notifyDataSetChanged.
     */
    public List<I> getData() {
        return data;
    }

    public void refresh(List<I> list) {
        data.clear();
        // A null list empties the adapter.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void load(List<I> list) {
        // A null list appends nothing, but the view is still redrawn.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public I getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move and are not stable.
        return position;
    }
}
