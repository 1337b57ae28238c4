/*
 * Shows the user's blacklist in a paged refresh list and lets them remove entries. The base class
 * calls onLoadData with true for a refresh and false for a load-more. getBlackList picks the agent
 * or the ordinary-user endpoint from the cached user and passes the response to displayData.
 * Tapping an entry's remove control opens a confirmation dialog, and removeBlackList calls the
 * matching removal endpoint, drops the row locally and reloads page 1. requestMap is reused across
 * requests, and only its pageNum entry is set here.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.common.basic.BaseRefreshListActivity;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.adapter.BlackListItemAdapter;
import com.quanoto.bbzf.ui.main.mine.bean.BlackListInfo;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BlackListActivity extends BaseRefreshListActivity<BlackListInfo> implements AdapterView.OnItemClickListener {

    /**
     * Shared request parameters; each call overwrites pageNum before sending.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();
    /**
     * Last page number received; set to 1 on a refresh response and incremented on each load-more
     * response.
     */
    private int listNumber = 1;

    @Override
    protected void initData() {
        super.initData();
        initToolbar();
        setTitle("黑名单");
    }

    private void getBlackList(final boolean isFlag) {

        // A refresh asks for page 1; a load-more asks for the page after listNumber. listNumber is
        // updated to the loaded page when a response arrives.
        int pageNum = 0;
        if (isFlag) {
            pageNum = 1;
        } else {
            pageNum = listNumber + 1;
        }
        requestMap.put("pageNum", pageNum);
        // Agents and ordinary users have separate blacklist endpoints; the same check picks the
        // removal endpoint.
        if (UserCache.getUser().isAgent()) {
            ServiceManager.getHttpTool(MineManager.class).getBrokerBlackList(requestMap).subscribe(new MySubscriber<BaseListResp<BlackListInfo>>() {
                @Override
                public void onNext(BaseListResp<BlackListInfo> rentBaseListResp) {
                    // listNumber is updated in onNext, so a request that never delivers leaves the
                    // page counter unchanged and the next load-more asks for the same page again.
                    listNumber = isFlag ? 1 : listNumber + 1;
                    displayData(rentBaseListResp, isFlag);
                }
            });

        } else {
            ServiceManager.getHttpTool(MineManager.class).getUserBlackList(requestMap).subscribe(new MySubscriber<BaseListResp<BlackListInfo>>() {
                @Override
                public void onNext(BaseListResp<BlackListInfo> rentBaseListResp) {
                    listNumber = isFlag ? 1 : listNumber + 1;
                    displayData(rentBaseListResp, isFlag);
                }
            });
        }

    }

    /**
     * 取消黑名单
     *
     * @param blackListInfo
     */
    private void removeBlackList(final BlackListInfo blackListInfo) {
        // Removal counts only when error_code is 0. In that case the server message is toasted,
        // the row is removed from the adapter at once, and page 1 is fetched again so paging
        // restarts. A loading dialog is shown on start and dismissed on completion.
        if (UserCache.getUser().isAgent()) {
            ServiceManager.getHttpTool(MineManager.class).brokerRemoveBlackList(blackListInfo.getId()).subscribe(new MySubscriber<BaseEntity>() {
                @Override
                public void onNext(BaseEntity baseEntity) {
                    // This analytics event is sent for agent removals whether or not the server
                    // reports success.
                    MobclickAgent.onEvent(getContext(), UMengEvent.hmd_jchmd);
                    if (baseEntity != null && baseEntity.getError_code() == 0) {
                        Toast.makeText(BlackListActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        getAdapter().getData().remove(blackListInfo);
                        getAdapter().notifyDataSetChanged();
                        getBlackList(true);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    dismissDialog();
                }
            });
        } else {
            ServiceManager.getHttpTool(MineManager.class).userRemoveBlackList(blackListInfo.getId()).subscribe(new MySubscriber<BaseEntity>() {
                @Override
                public void onNext(BaseEntity baseEntity) {
                    if (baseEntity != null && baseEntity.getError_code() == 0) {
                        Toast.makeText(BlackListActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        getAdapter().getData().remove(blackListInfo);
                        getAdapter().notifyDataSetChanged();
                        getBlackList(true);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    dismissDialog();
                }
            });

        }

    }

    @Override
    protected ABaseAdapter<BlackListInfo> createAdapter() {
        // The adapter reports the tapped entry. Confirmation comes first, and removal starts only
        // from the dialog's negative-button callback; the positive callback does nothing.
        BlackListItemAdapter blackListItemAdapter = new BlackListItemAdapter(getContext(), null, new ResultCallback<BlackListInfo>() {
            @Override
            public void onResult(final BlackListInfo result) {
                super.onResult(result);
                getDialogHelper().alert("解除黑名单", "是否确认将此人从黑名单解除？", "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        removeBlackList(result);
                    }
                }, getContext());
            }
        });
        return blackListItemAdapter;

    }

    @Override
    protected void onLoadData(boolean b) {
        getBlackList(b);
    }

    /**
     * Row taps are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
