/*
 * Shows up to three comparison records, fetched for one ID, as three columns of scores, a summary,
 * a title and a remark. getBiYiBiDetailIntent puts the ID into the Intent under "bespaekId", and
 * initData reads it back. If the ID is present, initData starts getMyBespeakRecord and then
 * prepares the two score icons. The response goes through setView into setView1, setView2 and
 * setView3, each of which fills one column through setViewPinFen. setViewPinFen reads drawableLink
 * and drawableHo, which initData assigns only after the request has started, so the response
 * handler relies on those fields being set by the time it runs.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.CheckUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.NumberUtil;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.appointment.bean.BespaekNote;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;

import java.util.List;

/**
 * 必易比
 */
public class BiYIBIDetailActivity extends BaseActivity {

    @BindView(R.id.comm_toolbar_bg)
    View commToolbarBg;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.toolbar_container)
    RelativeLayout toolbarContainer;
    @BindView(R.id.xm1)
    TextView xm1;
    @BindView(R.id.xm2)
    TextView xm2;
    @BindView(R.id.xm3)
    TextView xm3;
    @BindView(R.id.xq1)
    TextView xq1;
    @BindView(R.id.xq2)
    TextView xq2;
    @BindView(R.id.xq3)
    TextView xq3;
    @BindView(R.id.jg1)
    TextView jg1;
    @BindView(R.id.jg2)
    TextView jg2;
    @BindView(R.id.jg3)
    TextView jg3;
    @BindView(R.id.mj1)
    TextView mj1;
    @BindView(R.id.mj2)
    TextView mj2;
    @BindView(R.id.mj3)
    TextView mj3;
    @BindView(R.id.lc1)
    TextView lc1;
    @BindView(R.id.lc2)
    TextView lc2;
    @BindView(R.id.lc3)
    TextView lc3;
    @BindView(R.id.cx1)
    TextView cx1;
    @BindView(R.id.cx2)
    TextView cx2;
    @BindView(R.id.cx3)
    TextView cx3;
    @BindView(R.id.zhf1)
    TextView zhf1;
    @BindView(R.id.zhf2)
    TextView zhf2;
    @BindView(R.id.zhf3)
    TextView zhf3;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.content3)
    TextView content3;
    @BindView(R.id.contentLin1)
    LinearLayout contentLin1;
    @BindView(R.id.contentLin2)
    LinearLayout contentLin2;
    @BindView(R.id.contentLin3)
    LinearLayout contentLin3;
    /**
     * Icon drawn at the right of a score that is exactly "5"; its bounds are set in initData
     * before any score is shown.
     */
    private Drawable drawableLink;
    /**
     * Icon drawn beside every other score value, including an empty or unparsable one.
     */
    private Drawable drawableHo;


    /**
     * 跳转必易比详情
     *
     * @param bespaekId 比一比ID
     */
    public static Intent getBiYiBiDetailIntent(Context context, String bespaekId) {
        Intent intent = new Intent(context, BiYIBIDetailActivity.class);
        intent.putExtra("bespaekId",bespaekId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_biyibi_detail);
    }

    @Override
    protected void initData() {
        initToolbar(toolbarContainer, toolbar);

        // A missing or empty ID sends no request, so every column keeps the state the layout gives
        // it.
        String bespaekId = getIntent().getStringExtra("bespaekId");
        if (!CheckUtil.isEmpty(bespaekId)) {
            getMyBespeakRecord(bespaekId);
        }

        // setCompoundDrawables draws a drawable using the bounds it already has, unlike the
        // intrinsic-bounds variant, so each icon needs explicit bounds here or it would render at
        // zero size.
        drawableLink = getResources().getDrawable(R.drawable.view_score_selected);
        // 设置drawable大小
        drawableLink.setBounds(0, 0, drawableLink.getMinimumWidth(), drawableLink.getMinimumHeight());

        drawableHo = getResources().getDrawable(R.drawable.view_score_normal);
        // 设置drawable大小
        drawableHo.setBounds(0, 0, drawableHo.getMinimumWidth(), drawableHo.getMinimumHeight());


    }

    /**
     * 赋值
     */
    private void setView(List<BespaekNote> bespaekList) {
        // List positions 0, 1 and 2 map to columns 1, 2 and 3. Entries past the third are ignored.
        // A shorter list leaves the remaining columns untouched, and an empty list changes
        // nothing.
        if (bespaekList.size() > 0) {
            setView1(bespaekList.get(0));
        }
        if (bespaekList.size() > 1) {
            setView2(bespaekList.get(1));
        }
        if (bespaekList.size() > 2) {
            setView3(bespaekList.get(2));
        }
    }

    /**
     * Fills column 3 exactly as setView1 fills column 1, using the same score, summary and
     * visibility steps.
     */
    private void setView3(BespaekNote bespaekNote) {
        setViewPinFen(xq3, bespaekNote.getVillageScore());
        setViewPinFen(jg3, bespaekNote.getPriceScore());
        setViewPinFen(mj3, bespaekNote.getAreaScore());
        setViewPinFen(lc3, bespaekNote.getFloorScore());
        setViewPinFen(cx3, bespaekNote.getOrientationScore());

        int xqFen, jgFen, mjFen, lcFen, cxFen;
        // Each score string is parsed with 0 given as the fallback, so an unparsable score pulls
        // the mean down rather than being skipped.
        xqFen = NumberUtil.parse(bespaekNote.getVillageScore(), 0);
        jgFen = NumberUtil.parse(bespaekNote.getPriceScore(), 0);
        mjFen = NumberUtil.parse(bespaekNote.getAreaScore(), 0);
        lcFen = NumberUtil.parse(bespaekNote.getFloorScore(), 0);
        cxFen = NumberUtil.parse(bespaekNote.getOrientationScore(), 0);

        // Dividing by 5.0 keeps the fraction: scores 5, 4, 3, 4, 5 sum to 21 and give 4.2, where
        // integer division would give 4.
        double zhf = (xqFen + jgFen + mjFen + lcFen + cxFen) / 5.0;
        zhf3.setText(NumberUtil.conversionOne(zhf) + "");


        // The summary joins the present fields in order: name, then price with "元/月" and a
        // newline, then type. If the price is empty, the type follows the name on the next line.
        String xw3 = "";
        if (!CheckUtil.isEmpty(bespaekNote.getVillageName())) {
            xw3 += bespaekNote.getVillageName() + "\n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHousePrice())) {
            xw3 += bespaekNote.getHousePrice() + "元/月 \n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHouseTypeName())) {
            xw3 += bespaekNote.getHouseTypeName();
        }
        xm3.setText(xw3);

        // The column's cells are made visible only here, so a column appears only when the
        // response has an entry for it.
        xq3.setVisibility(View.VISIBLE);
        jg3.setVisibility(View.VISIBLE);
        mj3.setVisibility(View.VISIBLE);
        lc3.setVisibility(View.VISIBLE);
        cx3.setVisibility(View.VISIBLE);
        zhf3.setVisibility(View.VISIBLE);
        xm3.setVisibility(View.VISIBLE);
        contentLin3.setVisibility(View.VISIBLE);

        // Title and remark are set without the emptiness checks that the summary uses.
        title3.setText(bespaekNote.getHouseTitle());
        content3.setText(bespaekNote.getRemark());
    }

    /**
     * Fills column 2 using the same steps as setView1.
     */
    private void setView2(BespaekNote bespaekNote) {
        setViewPinFen(xq2, bespaekNote.getVillageScore());
        setViewPinFen(jg2, bespaekNote.getPriceScore());
        setViewPinFen(mj2, bespaekNote.getAreaScore());
        setViewPinFen(lc2, bespaekNote.getFloorScore());
        setViewPinFen(cx2, bespaekNote.getOrientationScore());

        int xqFen, jgFen, mjFen, lcFen, cxFen;
        xqFen = NumberUtil.parse(bespaekNote.getVillageScore(), 0);
        jgFen = NumberUtil.parse(bespaekNote.getPriceScore(), 0);
        mjFen = NumberUtil.parse(bespaekNote.getAreaScore(), 0);
        lcFen = NumberUtil.parse(bespaekNote.getFloorScore(), 0);
        cxFen = NumberUtil.parse(bespaekNote.getOrientationScore(), 0);

        // Same five-score mean as the other columns, always over 5 even when some scores fell back
        // to 0.
        double zhf = (xqFen + jgFen + mjFen + lcFen + cxFen) / 5.0;
        zhf2.setText(NumberUtil.conversionOne(zhf) + "");


        // Same summary order as the other columns: name, price, then type.
        String xw2 = "";
        if (!CheckUtil.isEmpty(bespaekNote.getVillageName())) {
            xw2 += bespaekNote.getVillageName() + "\n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHousePrice())) {
            xw2 += bespaekNote.getHousePrice() + "元/月 \n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHouseTypeName())) {
            xw2 += bespaekNote.getHouseTypeName();
        }
        xm2.setText(xw2);

        // Column 2 becomes visible only when the list has at least two entries.
        xq2.setVisibility(View.VISIBLE);
        jg2.setVisibility(View.VISIBLE);
        mj2.setVisibility(View.VISIBLE);
        lc2.setVisibility(View.VISIBLE);
        cx2.setVisibility(View.VISIBLE);
        zhf2.setVisibility(View.VISIBLE);
        xm2.setVisibility(View.VISIBLE);
        contentLin2.setVisibility(View.VISIBLE);

        title2.setText(bespaekNote.getHouseTitle());
        content2.setText(bespaekNote.getRemark());
    }

    /**
     * Fills column 1 from the first record. It writes the five scores with their icons, then the
     * mean, the summary text, the visibility and finally the title and remark.
     */
    private void setView1(BespaekNote bespaekNote) {
        setViewPinFen(xq1, bespaekNote.getVillageScore());
        setViewPinFen(jg1, bespaekNote.getPriceScore());
        setViewPinFen(mj1, bespaekNote.getAreaScore());
        setViewPinFen(lc1, bespaekNote.getFloorScore());
        setViewPinFen(cx1, bespaekNote.getOrientationScore());

        int xqFen, jgFen, mjFen, lcFen, cxFen;
        xqFen = NumberUtil.parse(bespaekNote.getVillageScore(), 0);
        jgFen = NumberUtil.parse(bespaekNote.getPriceScore(), 0);
        mjFen = NumberUtil.parse(bespaekNote.getAreaScore(), 0);
        lcFen = NumberUtil.parse(bespaekNote.getFloorScore(), 0);
        cxFen = NumberUtil.parse(bespaekNote.getOrientationScore(), 0);

        double zhf = (xqFen + jgFen + mjFen + lcFen + cxFen) / 5.0;
        // The mean goes through NumberUtil.conversionOne and is concatenated with an empty string
        // to turn it into text for the TextView.
        zhf1.setText(NumberUtil.conversionOne(zhf) + "");

        String xw1 = "";
        if (!CheckUtil.isEmpty(bespaekNote.getVillageName())) {
            xw1 += bespaekNote.getVillageName() + "\n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHousePrice())) {
            xw1 += bespaekNote.getHousePrice() + "元/月 \n";
        }
        if (!CheckUtil.isEmpty(bespaekNote.getHouseTypeName())) {
            xw1 += bespaekNote.getHouseTypeName();
        }
        // Column 1 is made visible only once the first record has arrived.
        xm1.setText(xw1);
        xq1.setVisibility(View.VISIBLE);
        jg1.setVisibility(View.VISIBLE);
        mj1.setVisibility(View.VISIBLE);
        lc1.setVisibility(View.VISIBLE);
        cx1.setVisibility(View.VISIBLE);
        zhf1.setVisibility(View.VISIBLE);
        xm1.setVisibility(View.VISIBLE);
        contentLin1.setVisibility(View.VISIBLE);

        // Title and remark come straight from the record with no formatting.
        title1.setText(bespaekNote.getHouseTitle());
        content1.setText(bespaekNote.getRemark());
    }

    /**
     * 赋值
     *
     * @param pinFen   评分
     */
    private void setViewPinFen(TextView textView, String pinFen) {
        // The raw score string is shown as is. Only the exact text "5" gets the orange colour and
        // the selected icon, so "5.0" or " 5" falls to the grey branch.
        textView.setText(pinFen);
        if ("5".equals(pinFen)) {
            textView.setTextColor(ResourceUtil.getColor(R.color.common_orange));
            textView.setCompoundDrawables(null, null, drawableLink, null);
        } else {
            textView.setTextColor(ResourceUtil.getColor(R.color.color_black_666));
            textView.setCompoundDrawables(null, null, drawableHo, null);
        }
    }

    /**
     * 必易比列表
     *
     * @param bespeakId 比一比ID
     */
    public void getMyBespeakRecord(String bespeakId) {

        // The response arrives in onNext, where the whole response is logged as JSON. The list is
        // then passed to setView only when both the response and its data are non-null, otherwise
        // the screen is left unchanged.
        ServiceManager.getHttpTool(MineManager.class).getMyBespeakRecord(bespeakId).subscribe(new MySubscriber<BaseListResp<BespaekNote>>() {
            @Override
            public void onNext(BaseListResp<BespaekNote> communityBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(communityBaseListResp));
                if (communityBaseListResp != null && communityBaseListResp.getData() != null) {
                    setView(communityBaseListResp.getData());
                }
            }
        });

    }


    /**
     * The binding class routes clicks on the back view here through a debouncing listener.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        onBack();
    }
}
