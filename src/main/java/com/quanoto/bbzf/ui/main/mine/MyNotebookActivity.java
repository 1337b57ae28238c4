/*
 * Shows the user's notebook: a paged, pull-to-refresh list of houses, 10 per page, where tapping a
 * row opens that house's detail. The first load and a pull-down call getMyRecordHouse(true) for
 * page 1, and reaching the list end calls it with false for the next page. Replies go to
 * displayData, which replaces or appends adapter contents, tracks the last loaded page in
 * listNumber, shows the empty view for an empty first page and marks the end of the list once a
 * page has fewer than 10 items.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.basic.BaseActivity;
import com.common.dialog.IDialogListener;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToolsUtil;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.mine.adapter.MyNotebookListAdapter;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.activity.RentDetailActivity;
import com.quanoto.bbzf.ui.widget.TitleBarView;

import java.util.List;

/**
 * 描述：我的笔记本
 */

public class MyNotebookActivity extends BaseActivity {


	@BindView(R.id.comm_title_bar)
	TitleBarView titleBarView;
	@BindView(R.id.refreshListView)
	PullToRefreshEndlessListView refreshListView;
	@BindView(R.id.common_emptyview_iv)
	ImageView commonEmptyviewIv;
	@BindView(R.id.common_emptyview_tv)
	TextView commonEmptyviewTv;
	@BindView(R.id.reloadLayout)
	LinearLayout reloadLayout;
	//数据适配器
	MyNotebookListAdapter adapter;
	//页数
	private int listNumber = 1;


	@Override
	protected void initData() {

		titleBarView.setTitle("笔记本");
		// The right title button only shows an informational alert; both of its listener methods
		// do nothing.
		titleBarView.setRightBtn(R.drawable.icon_tishi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialogHelper().alert("温馨提示", "此页面展示了已记录笔记本的房源，视频看房后请尽量记录笔记本", "我知道了", "", new IDialogListener() {
					@Override
					public void onPositiveClick() {

					}

					@Override
					public void onNegativeClick() {

					}
				}, getContext());
			}
		});
		reloadLayout.setVisibility(View.GONE);
		// The adapter starts with no data; the first page arrives through displayData from the
		// getMyRecordHouse(true) call at the end of initData.
		adapter = new MyNotebookListAdapter(this, null);
		refreshListView.setAdapter(adapter);


		refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {

			@Override
			public void onLoading() {
				getMyRecordHouse(false);
			}
		});
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
				String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A refresh clears any earlier end-of-list mark so paging can resume even if the
				// last page had been reached before.
				refreshListView.getRefreshableView().resetAllLoadingComplete();
				getMyRecordHouse(true);
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are cast to Bespaek and a null row is ignored; only the house ID is passed
				// to the detail screen.
				Bespaek bespaek = (Bespaek) parent.getItemAtPosition(position);
				if (bespaek != null) {
					RentDetailActivity.Companion.newInstance(getContext(), bespaek.getHouseId());
				}
			}
		});
		getMyRecordHouse(true);


	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_notebook);
	}

	/**
	 * isFlag true requests page 1, false requests listNumber + 1; e.g. after pages 1 and 2 have
	 * loaded listNumber is 2, so the next load asks for page 3.
	 */
	private void getMyRecordHouse(final boolean isFlag) {
		int pageNum = 1;
		if (isFlag == true) {
			pageNum = 1;
		} else {
			pageNum = listNumber + 1;
		}
		ServiceManager.getHttpTool(MineManager.class)
				.getMyRecordHouse(pageNum, 10)
				.subscribe(new MySubscriber<BaseListResp<Bespaek>>() {
					@Override
					public void onNext(BaseListResp<Bespaek> communityBaseListResp) {
						LogUtil.e(GsonUtil.objectToString(communityBaseListResp));
						// A null response or null data is treated as an empty page so the spinner stops.
						displayData(communityBaseListResp == null ? null : communityBaseListResp.getData(), isFlag);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// On failure the spinner of the matching mode is stopped and listNumber is
						// not changed, so a later load-more asks for the same page.
						if (isFlag) {
							refreshListView.onRefreshComplete();
						} else {
							refreshListView.getRefreshableView().loadingCompleted();
						}
					}
				});
	}

	protected void displayData(List<Bespaek> list, boolean flag) {

		if (flag) {
			refreshListView.onRefreshComplete();
			// An empty or null first page shows the empty view with its image and text; the
			// adapter is left as it was.
			if (list == null || list.size() == 0) {
				reloadLayout.setVisibility(View.VISIBLE);
				commonEmptyviewIv.setImageResource(R.drawable.icon_empty_notebook);
				commonEmptyviewTv.setText("暂无记录");
			} else {
				reloadLayout.setVisibility(View.GONE);
				// A non-empty first page resets the page counter so the next load-more asks for
				// page 2.
				listNumber = 1;
				refreshListView.getRefreshableView().loadingCompleted();
				// A page shorter than 10 items is treated as the last, so no further load-more is
				// triggered; e.g. 7 items ends paging at once.
				if (list.size() < 10) {
					refreshListView.getRefreshableView().allLoadingComplete();
				}

				adapter.refresh(list);
			}
		} else {
			refreshListView.getRefreshableView().loadingCompleted();
			// A null page leaves listNumber unchanged, so the next attempt requests the same page
			// again.
			if (list != null) {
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


}
