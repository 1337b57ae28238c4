/*
 * Lists the user's recorded reservations page by page in a pull-to-refresh endless list, lets the
 * user tick up to three of them, and opens a comparison screen for the ticked ones. initData wires
 * the adapter, item clicks, pull-down refresh and scroll-to-end loading, then fetches page 1.
 * getMyRecordHouse fetches a page, and displayData either replaces or appends the adapter's rows.
 * The ticked items live in bespaeks and are mirrored by each item's BiYIBI flag, while
 * updateBespaek keeps the compare button's text and enabled state in step with that list. A
 * refresh that returns rows clears the selection.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.activity.ReservationDetailActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.adapter.BiYiBiAdapter;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BiYIBiActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.biyibi)
    TextView biyibi;
    @BindView(R.id.contentRl)
    RelativeLayout contentRl;
    @BindView(R.id.common_emptyview_iv)
    ImageView commonEmptyviewIv;
    @BindView(R.id.common_emptyview_tv)
    TextView commonEmptyviewTv;
    @BindView(R.id.reloadLayout)
    LinearLayout reloadLayout;
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    /**
     * Created in initData with no initial data; the tick callback reads rows back from it by
     * position.
     */
    private BiYiBiAdapter adapter;
    /**
     * Last page number shown; load-more asks for listNumber + 1.
     */
    private int listNumber = 1;
    /**
     * Reservations currently ticked for comparison, in tick order; it holds at most three, and
     * their ids form the comparison request.
     */
    private ArrayList<Bespaek> bespaeks = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.tishi)
    LinearLayout tishi;

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        // The compare button starts disabled because nothing is ticked yet; updateBespaek enables
        // it once the selection is non-empty.
        biyibi.setEnabled(false);
        reloadLayout.setVisibility(View.GONE);
        // The callback receives the adapter position of a tapped tick control and toggles that row
        // in or out of the selection.
        adapter = new BiYiBiAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                Bespaek bespaek = (Bespaek) adapter.getItem(result);
                // Unticking clears the flag and drops the selected entry whose id matches, so
                // removal goes by id rather than by object identity.
                if (bespaek.isBiYIBI()) {
                    bespaek.setBiYIBI(false);
                    for (int i = 0; i < bespaeks.size(); i++) {
                        Bespaek bespaek1 = bespaeks.get(i);
                        if (bespaek.getId().equals(bespaek1.getId())) {
                            bespaeks.remove(bespaek1);
                        }
                    }
                } else {
                    // The cap is checked before adding: with three already ticked the size is 3 >
                    // 2 and only a toast is shown; with two ticked the new one is added, making
                    // three.
                    if (bespaeks.size() > 2) {
                        ToastUtil.show("只能选择三个");
                    } else {
                        bespaek.setBiYIBI(true);
                        bespaeks.add(bespaek);
                    }
                }
                // Both the button label and the row tick marks are redrawn after each toggle.
                updateBespaek();
                adapter.notifyDataSetChanged();
            }
        });

        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);

        // Reaching the end of the list loads the next page.
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                getMyRecordHouse(false);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears the "all loaded" state left by a short page, so scroll-to-end loading
                // works again after the refresh.
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                getMyRecordHouse(true);
            }
        });
        getMyRecordHouse(true);


    }

    private void updateBespaek() {
        if (bespaeks.size() > 0) {
            biyibi.setText("比一比" + bespaeks.size() + "/3");
            biyibi.setEnabled(true);
        } else {
            biyibi.setText("比一比");
            biyibi.setEnabled(false);
        }
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_biyibi);
    }

    /**
     * isFlag true requests page 1 (refresh); false requests listNumber + 1. Pages hold 10 rows. A
     * response with no body or no data is ignored, and displayData is not called.
     */
    private void getMyRecordHouse(final boolean isFlag) {
        int pageNum;
        if (isFlag) {
            pageNum = 1;
        } else {

            pageNum = listNumber + 1;
        }
        ServiceManager.getHttpTool(MineManager.class).getMyRecordHouse(pageNum, 10).subscribe(new MySubscriber<BaseListResp<Bespaek>>() {
            @Override
            public void onNext(BaseListResp<Bespaek> communityBaseListResp) {
                LogUtil.e(TAG, GsonUtil.objectToString(communityBaseListResp));
                if (communityBaseListResp != null && communityBaseListResp.getData() != null) {
                    displayData(communityBaseListResp.getData(), isFlag);
                }

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bespaek batch = (Bespaek) parent.getItemAtPosition(position);
        if (batch != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.byb_yydxq);
            ReservationDetailActivity.Companion.newIntent(getContext(), batch.getId(), batch.getTradeId(), 1);
        }
    }


    /**
     * flag true replaces the list and false appends to it. A page shorter than 10 rows, e.g. 7,
     * marks loading as complete, so no further page is requested.
     */
    protected void displayData(List<Bespaek> list, boolean flag) {
        if (flag) {
            refreshListView.onRefreshComplete();
            // An empty first page shows the empty view instead of the list; the adapter contents
            // and the selection are left as they were.
            if (list == null || list.size() == 0) {
                reloadLayout.setVisibility(View.VISIBLE);
                commonEmptyviewIv.setImageResource(R.drawable.icon_empty_biyibi);
                commonEmptyviewTv.setText("视频看房后请尽量记录笔记本,在这里就能比一比");
            } else {
                refreshListView.getRefreshableView().loadingCompleted();
                if (list.size() < 10) {
                    refreshListView.getRefreshableView().allLoadingComplete();
                }
                reloadLayout.setVisibility(View.GONE);
                // A non-empty refresh restarts paging from page 1, drops the selection and resets
                // the compare button before the new rows replace the old ones.
                listNumber = 1;
                bespaeks.clear();
                updateBespaek();
                adapter.refresh(list);
            }
        } else {
            refreshListView.getRefreshableView().loadingCompleted();
            if (list != null) {
                // listNumber advances only when a page actually arrives, so a load-more that
                // delivers nothing asks for the same page next time.
                listNumber++;
                if (list.size() < 10) {
                    refreshListView.getRefreshableView().loadingCompleted();
                    refreshListView.getRefreshableView().allLoadingComplete();
                } else {
                    refreshListView.getRefreshableView().loadingCompleted();
                }
                adapter.load(list);
            }
        }
    }

    @OnClick({R.id.back, R.id.biyibi, R.id.tishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tishi:
                // Shows an info dialog with a single button; both listener callbacks do nothing.
                getDialogHelper().alert("温馨提示", "此页面展示了已记录笔记本的房源,视频看房后尽量记录笔记本", "我知道了", "", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }, getContext());


                break;
            case R.id.back:
                onBack();
                break;
            case R.id.biyibi:
                // Joins the selected ids with commas in selection order, e.g. ids 5 and 9 give
                // "5,9", and passes that string to the comparison screen.
                if (bespaeks.size() > 0) {
                    String content = "";
                    for (int i = 0; i < bespaeks.size(); i++) {
                        content += bespaeks.get(i).getId();
                        if (i != bespaeks.size() - 1) {
                            content += ",";
                        }
                    }
                    MobclickAgent.onEvent(getContext(), UMengEvent.byb_byb);
                    startActivity(BiYIBIDetailActivity.getBiYiBiDetailIntent(getContext(),
                            content));
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
