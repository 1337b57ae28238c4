/*
 * Shows a list of company records with one name per row, reusing recycled row views through a
 * ViewHolder kept in each view's tag.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.bean.CompanyData;

import java.util.List;

public class SelectCompanyAdapter extends ABaseAdapter<CompanyData> {


    public SelectCompanyAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating and creating a holder happen only for a fresh row, since a recycled view
        // already holds its holder in its tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_select_company, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.popupTv)
        TextView popupTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(CompanyData brokerInfo, int position) {
            // Only the name is shown, and it overwrites the text a recycled row kept from its
            // previous item.
            popupTv.setText(brokerInfo.getName());
        }
    }
}
