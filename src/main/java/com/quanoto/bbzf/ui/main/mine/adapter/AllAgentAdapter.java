/*
 * Lists BrokerInfo entries, each row showing avatar, name and company, a monthly price, and call
 * and chat icons. A tap on an icon reports that row's broker through the nested ResultCallback.
 * getView reuses the ViewHolder tagged on a recycled row, or else inflates a row and binds a new
 * holder, then initView fills it.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.widget.imageview.CircleImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo;

import java.util.List;

public class AllAgentAdapter extends ABaseAdapter<BrokerInfo> {
    /**
     * One callback shared by every row; both icon listeners call into it.
     */
    private ResultCallback resultCallback;

    /**
     * list is a raw List, so element types are not checked at compile time. Items reach initView
     * as BrokerInfo through getItem.
     */
    public AllAgentAdapter(Context context, List list, ResultCallback resultCallback) {
        super(context, list);
        this.resultCallback = resultCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_all_agent, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.initView(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.allAgentImg)
        CircleImageView allAgentImg;
        @BindView(R.id.allAgentTitle)
        TextView allAgentTitle;
        @BindView(R.id.allAgentMoney)
        TextView allAgentMoney;
        @BindView(R.id.allAgentCall)
        ImageView allAgentCall;
        @BindView(R.id.allAgentChat)
        ImageView allAgentChat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void initView(final BrokerInfo brokerInfo, int position) {
            GlideClient.load(brokerInfo.getHeadImg(), allAgentImg);
            // Name and company are joined with " - ", and a null part prints as the text "null".
            allAgentTitle.setText(brokerInfo.getBrokerName() + " - " + brokerInfo.getCompanyName());
            // Only the 元/月 unit is small and coloured #fa641e. The price before it keeps the
            // TextView's default style.
            allAgentMoney.setText(Html.fromHtml(brokerInfo.getBrokerPrice() + "<font color='#fa641e'><small>元/月</small></font>"));
            //电话咨询
            allAgentCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // brokerInfo is captured per bind and each bind installs a new listener, so a
                    // recycled row reports the broker it currently shows.
                    resultCallback.onCall(brokerInfo);
                }
            });
            //在线交谈
            allAgentChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultCallback.onChat(brokerInfo);
                }
            });
        }
    }

    /**
     * Implemented by the adapter's user; onCall and onChat are the only events the rows emit.
     */
    public interface ResultCallback {
        void onCall(BrokerInfo brokerInfo);

        void onChat(BrokerInfo brokerInfo);
    }


}
