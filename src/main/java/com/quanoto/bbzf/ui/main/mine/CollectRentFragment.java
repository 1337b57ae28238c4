/*
 * Lists the user's collected rental houses page by page, on top of the shared refreshable list
 * fragment. getListData sends both refresh and load-more to getMyCollentHouse, which asks for page
 * 1 or the next page and passes the response to displayData. A long press opens a confirmation
 * dialog whose confirm button sends the un-collect request, drops the item locally and reloads
 * page 1. A tap logs an analytics event and opens the house detail screen.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseFragment;
import com.common.basic.BaseRefreshListFrag;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.rent.adapter.RentListAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收藏租房Frg
 */
public class CollectRentFragment extends BaseRefreshListFrag<Rent> {
    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static CollectRentFragment newInstance() {
        CollectRentFragment fragment = new CollectRentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The long-press listener is registered once the base view setup has run, and tap handling
        // stays in onItemClick.
        getmPullToRefreshEndlessListView().getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick( AdapterView<?> adapterView, View view, int i, long l) {
                final Rent batch = (Rent) adapterView.getItemAtPosition(i);
                if (null == batch) {
                    // Returning false for a null row leaves the long press unconsumed, so there is
                    // no vibration and no dialog.
                    return false;
                }

                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // A 100 ms vibration confirms the long press.
                vibrator.vibrate(100);

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("取消收藏");
                builder.setMessage("是否确定删除该收藏房源？");
                // The dialog is cancelable, so back or an outside touch closes it without sending
                // any request.
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No loading dialog is shown for this request; its outcome is reported
                        // only through toasts.
                        ServiceManager.getHttpTool(RentManager.class).userHouseCollect(batch.getId().toString())
                                .subscribe(new MySubscriber<RespString>() {
                                    @Override
                                    public void onNext(RespString respString) {
                                        if(respString.isSuccess()){
                                            ToastUtil.show("取消收藏成功");
                                            // Removing the item locally updates the list at once,
                                            // and the page-1 reload then brings it back in line
                                            // with the server.
                                            getMAdapter().getData().remove(batch);
                                            getMAdapter().notifyDataSetChanged();
                                            getMyCollentHouse(true);
                                        }else{
                                            ToastUtil.show("取消收藏失败");
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ToastUtil.show("取消收藏失败");
                                    }
                                });
                    }
                });
                // The negative button only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();

                // Returning true consumes the long press, so onItemClick is not also called for
                // the same touch.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected ABaseAdapter<Rent> initAdapter() {
        // The adapter starts with no data, and displayData fills it later.
        return new RentListAdapter(getContext(), null);
    }

    @Override
    protected void getListData(boolean flag) {
        // A flag of true reloads from the first page, and false fetches the next page.
        getMyCollentHouse(flag);
    }
    private void getMyCollentHouse(final boolean isFlag) {
        // When offline, displayData receives null instead of a response, so the list still goes
        // through the base display step.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.show(R.string.net_broken);
            // 数据设置展示
            displayData(null, isFlag);
        } else {

            // A refresh always requests page 1, while load-more requests the page after
            // listNumber; for example, a listNumber of 4 gives page 5.
            int pageNum = isFlag ? 1 : listNumber + 1;
            ServiceManager.getHttpTool(MineManager.class).getMyCollentHouse(pageNum).
                    subscribe(new MySubscriber<BaseListResp<Rent>>() {
                        @Override
                        public void onNext(BaseListResp<Rent> rentBaseListResp) {
                            LogUtil.e(BaseFragment.TAG, GsonUtil.objectToString(rentBaseListResp));
                            // 数据设置展示
                            displayData(rentBaseListResp, isFlag);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the error state is shown, only the indicator matching the
                            // request type is stopped: the pull header on refresh, or the
                            // load-more footer otherwise.
                            showError();
                            if (isFlag) {
                                getmPullToRefreshEndlessListView().onRefreshComplete();
                            } else {
                                getmPullToRefreshEndlessListView().getRefreshableView().loadingCompleted();
                            }
                        }
                    });
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Rent batch = (Rent) parent.getItemAtPosition(position);
        // Null rows are ignored; otherwise the analytics event is logged before the detail screen
        // opens with the house id as a string.
        if (null != batch) {
            MobclickAgent.onEvent(getContext(), UMengEvent.wdsc_zf);
            startActivity(RentDetailActivity.getRentDetailIntent(getContext(), batch.getId().toString()));
        }

    }


}
