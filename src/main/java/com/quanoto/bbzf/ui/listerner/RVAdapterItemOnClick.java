package com.quanoto.bbzf.ui.listerner;

/** A click on an item of a list; data is what the adapter hands on (its position or its item). */
public interface RVAdapterItemOnClick {
    void onItemClicked(Object data);
}
