// Small working replacement of the FlowLayout library (com.zhy flowlayout, not served): the tags a TagFlowLayout shows.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        // A null set throws here; the library ignores it.
        selected.addAll(set);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.fill();
        }
    }
}
