/*
 * Lists Bespaek records, each row showing a time range, broker and company, house title, area,
 * type, village, monthly price and image. A detail button opens NoteBookDetailActivity for the
 * row's id. getView reuses the ViewHolder tagged on a recycled row, or else inflates a row and
 * builds a holder with the adapter's Context. The holder is static, so it keeps its own Context
 * for launching the detail screen.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.http.GlideClient;
import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyNotebookListAdapter extends ABaseAdapter<Bespaek> {

    public MyNotebookListAdapter(Context context, List<Bespaek> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        if (contentView == null) {
            contentView = getInflater().inflate(R.layout.item_my_notebook_list, null);
            // The adapter's Context is passed in because the static holder cannot reach the
            // adapter's own fields.
            contentView.setTag(new ViewHolder(getContext(), contentView));
        }

        ViewHolder viewHolder = (ViewHolder) contentView.getTag();

        viewHolder.initView(getItem(i), i);
        return contentView;
    }

    public static class ViewHolder {

        @BindView(R.id.item_house_showroom_item_ll)
        View itemLl;
        @BindView(R.id.item_house_showroom_beginDatetime_tv)
        TextView beginDatetimeTv;
        @BindView(R.id.item_house_showroom_broker_tv)
        TextView brokerTv;
        @BindView(R.id.item_house_showroom_houseTitle_tv)
        TextView houseTitleTv;
        @BindView(R.id.item_house_showroom_acreage_tv)
        TextView acreageTv;
        @BindView(R.id.item_house_showroom_houseType_tv)
        TextView houseTypeTv;
        @BindView(R.id.item_house_showroom_villageName_tv)
        TextView villageNameTv;
        @BindView(R.id.item_house_showroom_housePrice_tv)
        TextView housePriceTv;
        @BindView(R.id.note_detailB)
        View noteDetailB;
        @BindView(R.id.item_house_showroom_room_iv)
        RoundImageView roundImageView;

        /**
         * Used only by the detail button's listener to launch the detail screen.
         */
        private Context context;

        public ViewHolder(Context context, View view) {
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public void initView(final Bespaek entity, int position) {
            // The start shows month, day and time, but the end shows time only, as in "03月05日
            // 14:00-15:30". A range that crosses midnight therefore shows only the end's clock
            // time.
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 HH:mm");
            // The boxed Long is treated as epoch milliseconds, because DateFormat.format accepts a
            // Number in place of a Date.
            Long longtime = new Long(entity.getBeginDatetime());
            String date1 = sdf1.format(longtime);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            Long longTime2 = new Long(entity.getEndDatetime());
            String date2 = sdf2.format(longTime2);
            beginDatetimeTv.setText(date1 + "-" + date2);
            brokerTv.setText(entity.getBrokerName() + "-" + entity.getBrokerCompany());
            houseTitleTv.setText(entity.getHouseTitle());
            // The m² unit is appended as plain text, so a null acreage shows "nullm²".
            acreageTv.setText(entity.getAcreage() + "m²");
            houseTypeTv.setText(entity.getHouseTypeName());
            villageNameTv.setText(entity.getVillageName());
            // The price is bold, followed by a small 元/月 unit. The font tag has no attributes, so
            // it adds no colour.
            String s = "<b>" + entity.getHousePrice() + "</b><font ><small>元/月</small></font>";
            housePriceTv.setText(Html.fromHtml(s));

            // The image is loaded on every bind, so a recycled row is given the current house's
            // image.
            GlideClient.load(entity.getHouseImage(), roundImageView);
            //记录详情按钮
            noteDetailB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // entity is captured per bind, so a recycled row opens the record it currently
                    // shows. Its id is passed with null as the third argument.
                    NoteBookDetailActivity.Launcher.newInstance(context, entity.getId(), null);
                }
            });
        }
    }
}
