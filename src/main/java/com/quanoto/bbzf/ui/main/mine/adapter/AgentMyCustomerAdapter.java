/*
 * Shows a list of Customer entries, one row each with name, avatar and a message icon, and hands
 * the customer back through resultCallback when its icon is tapped. getView inflates a row only
 * when no recycled view is supplied, creates a ViewHolder that binds the row's views, and stores
 * it as the view's tag. Later calls reuse that holder and only rebind it through initView for the
 * new position.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.callback.ResultCallback;
import com.common.http.GlideClient;
import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.mine.bean.Customer;

import java.util.List;

public class AgentMyCustomerAdapter extends ABaseAdapter<Customer> {
    private
    ResultCallback<Customer> resultCallback;

    public AgentMyCustomerAdapter(Context context, List<Customer> list, ResultCallback<Customer> resultCallback) {
        super(context, list);
        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_agent_my_customer, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every view that reaches here carries a ViewHolder tag, because the tag is set in the
        // same branch that inflates the view.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.my_customer_img)
        CircleImageView myCustomerImg;
        @BindView(R.id.my_customer_name)
        TextView myCustomerName;
        @BindView(R.id.customerMessage)
        ImageView customerMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(final Customer map, int position) {

            myCustomerName.setText(map.getName());
            GlideClient.load(map.getHeadImage(), myCustomerImg);
            // A new listener replaces the old one on every bind, so a recycled row reports the
            // customer it currently shows, not the one it first showed.
            customerMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // resultCallback is not checked here, so a null callback given to the
                    // constructor only fails when the icon is tapped.
                    resultCallback.onResult(map);
                }
            });
        }
    }
}
