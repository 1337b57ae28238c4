/*
 * Lists the user's collected communities page by page, on top of the shared refreshable list
 * fragment. getListData sends both pull-to-refresh and load-more to getMyCollentVillage, which
 * requests page 1 or the next page and hands the response to displayData. A long press asks for
 * confirmation; in the listener's onNegativeClick callback it sends the un-collect request,
 * removes the item locally and reloads from page 1. A tap logs an analytics event and opens the
 * community detail screen.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseFragment;
import com.common.basic.BaseRefreshListFrag;
import com.common.dialog.IDialogListener;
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
import com.quanoto.bbzf.ui.main.community.CommunityDetailActivity;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityListAdapter;
import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收藏小区Frg
 */
public class CollectCommunityFragment extends BaseRefreshListFrag<Community> {
    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static CollectCommunityFragment newInstance() {
        CollectCommunityFragment fragment = new CollectCommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ABaseAdapter<Community> initAdapter() {
        // The adapter starts with no data; rows arrive later through displayData.
        return new CommunityListAdapter(getContext(), null);
    }

    @Override
    protected void getListData(boolean flag) {
        // A flag of true means refresh from the first page, and false means load the next page.
        getMyCollentVillage(flag);
    }

    @Override
    protected void initData() {
        super.initData();
        // A long press removes a favourite, while a short tap is handled separately by
        // onItemClick.
        getmPullToRefreshEndlessListView().getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick( AdapterView<?> adapterView, View view, int i, long l) {


                // batch is final so that the dialog and request callbacks below can still reach it
                // after this method returns.
                final Community batch = (Community) adapterView.getItemAtPosition(i);
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // A 100 ms vibration confirms the long press.
                vibrator.vibrate(100);





                getBaseActivity().getDialogHelper().alert("取消收藏", "是否确定删除该收藏小区?", "取消", "确定", new IDialogListener() {
                    @Override
                    public void onNegativeClick() {

                        // The loading dialog shown here is dismissed in onCompleted or onError of
                        // this request.
                        getBaseActivity().showLoadingDialog();
                        // The id is turned into a string by concatenation before it is sent.
                        ServiceManager.getHttpTool(CommunityManager.class)
                                .userVillageCollect(batch.getId()+"")
                                .subscribe(new MySubscriber<RespString>() {
                                    @Override
                                    public void onNext(RespString respString) {
                                        if(respString.isSuccess()){
                                            ToastUtil.show("取消收藏成功");
                                            // Removing the item locally updates the list at once,
                                            // and the page-1 reload that follows brings it back in
                                            // line with the server.
                                            getMAdapter().getData().remove(batch);
                                            getMAdapter().notifyDataSetChanged();
                                            getMyCollentVillage(true);
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The loading dialog is also closed here because RxJava
                                        // does not call onCompleted after onError.
                                        super.onError(e);
                                        getBaseActivity().dismissDialog();
                                        ToastUtil.show("取消收藏失败");
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        getBaseActivity().dismissDialog();
                                    }
                                });


                    }

                    @Override
                    public void onPositiveClick() {
                    }
                }, getBaseActivity());

                // Returning true consumes the long press, so onItemClick does not also fire for
                // the same touch.
                return true;
            }
        });
    }

    private void getMyCollentVillage(final boolean isFlag) {
        // When offline, displayData receives null instead of a response, so the list still goes
        // through the base display step.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.show(R.string.net_broken);
            // 数据设置展示
            displayData(null, isFlag);
        } else {

            // A refresh always asks for page 1, while load-more asks for the page after
            // listNumber; with listNumber 2 the request is for page 3.
            int pageNum = isFlag ? 1 : listNumber + 1;
            ServiceManager.getHttpTool(MineManager.class).getMyCollentVillage(pageNum).
                    subscribe(new MySubscriber<BaseListResp<Community>>() {
                        @Override
                        public void onNext(BaseListResp<Community> rentBaseListResp) {
                            LogUtil.e(BaseFragment.TAG, GsonUtil.objectToString(rentBaseListResp));
                            // 数据设置展示
                            displayData(rentBaseListResp, isFlag);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the error state is shown, only the indicator matching the
                            // request type is stopped: the pull header for a refresh, or the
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
        // Null rows are skipped, so a tap that resolves to no item does nothing.
        Community batch = (Community) parent.getItemAtPosition(position);
        if (null != batch) {
            MobclickAgent.onEvent(getContext(), UMengEvent.wdsc_xq);
            // The detail screen is opened with the community id passed as a string.
            startActivity(CommunityDetailActivity.getCommunityDetailIntent(getContext(), batch.getId().toString()));
        }

    }


}
