/*
 * Draws each Bespaek as a title, village name, monthly price and a pick label. The label's
 * selected state and text follow the entity's isBiYIBI flag.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.callback.ResultCallback;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;

import java.util.List;

/**
 * The houses with a notebook, each with a pick mark; tapping the mark hands the row's position to
 * the callback, which decides whether the pick is taken (at most three).
 */
public class BiYiBiAdapter extends ABaseAdapter<Bespaek> {

    private final ResultCallback<Integer> pickCallback;

    public BiYiBiAdapter(Context context, List<Bespaek> data, ResultCallback<Integer> pickCallback) {
        super(context, data);
        this.pickCallback = pickCallback;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        if (contentView == null) {
            // Inflating with the parent and attach set to false gives the row the list's layout
            // params.
            contentView = getInflater().inflate(R.layout.item_biyibi, viewGroup, false);
        }
        // The price line appends 元/月 to the value, so a price of 2500 shows as 2500元/月.
        Bespaek entity = getItem(position);
        ((TextView) contentView.findViewById(R.id.item_biyibi_title_tv)).setText(entity.getHouseTitle());
        ((TextView) contentView.findViewById(R.id.item_biyibi_village_tv)).setText(entity.getVillageName());
        ((TextView) contentView.findViewById(R.id.item_biyibi_price_tv)).setText(entity.getHousePrice() + "元/月");
        TextView pick = contentView.findViewById(R.id.item_biyibi_pick_tv);
        // Both selected state and text are set on every bind, because rows are recycled and may
        // still show another house's pick.
        pick.setSelected(entity.isBiYIBI());
        pick.setText(entity.isBiYIBI() ? "已选" : "选择");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter never flips isBiYIBI itself. The row changes only after the owner
                // updates the entity and refreshes the list.
                pickCallback.onResult(position);
            }
        });
        return contentView;
    }
}
