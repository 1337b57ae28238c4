/*
 * Shows the user's offline house-viewing appointments as a refreshable, paged list, loading every
 * page through getMyBespeak with offlineSee fixed at 2. The base class's load hook calls
 * getOfflineHouse, and each response goes to displayData along with an empty-list text and image.
 * Long-pressing a row opens a confirmation dialog whose callback sends a status change for that
 * appointment, then drops the row locally and reloads from page one. Tapping a row opens its
 * appointment detail, and the adapter's callback opens the agent list for the row's house.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseRefreshListActivity;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.AppointmentDetailActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.adapter.OfflineLookHouseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class OfflineLookHouseActivity extends BaseRefreshListActivity<Bespaek> implements AdapterView.OnItemClickListener {

    /**
     * Shared by every load: each call overwrites the same keys, so a page number from an earlier
     * request never lingers.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        initToolbar();
        setTitle("线下看房");

        getRefreshEndlessListView().getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Bespaek bespaek = (Bespaek) parent.getItemAtPosition(position);
                // Null rows are skipped, but the long press is still consumed below.
                if (bespaek != null) {
                    alert("取消收藏", "是否确定删除该线下看房?", "取消", "确定", new IDialogListener() {
                        @Override
                        public void onNegativeClick() {
                            // The delete request runs from onNegativeClick with the appointment id
                            // and status "1", the other two arguments null; onPositiveClick leaves
                            // the list untouched.
                            ServiceManager.getHttpTool(AppointmentManager.class).userBespeakStatus(bespaek.getId(), null, "1", null).subscribe(new MySubscriber<RespString>() {
                                @Override
                                public void onNext(RespString respString) {
                                    if (respString.isSuccess()) {
                                        ToastUtil.show("线下看房删除成功");
                                        // Removing the row at once makes it vanish before the
                                        // page-one reload below replaces the list contents.
                                        getAdapter().getData().remove(bespaek);
                                        getAdapter().notifyDataSetChanged();
                                        getOfflineHouse(true);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onPositiveClick() {

                        }
                    });
                }
                // Returning true consumes the long press, so the normal item click is not also
                // delivered for it.
                return true;
            }
        });

    }

    /**
     * isFlag true means a refresh and asks for page 1; false asks for one past the inherited
     * listNumber, e.g. listNumber 3 requests page 4.
     */
    private void getOfflineHouse(final boolean isFlag) {
        requestMap.put("offlineSee", 2);
        if (isFlag) {
            requestMap.put("pageNum", 1);
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        ServiceManager.getHttpTool(AppointmentManager.class).getMyBespeak(requestMap).subscribe(new MySubscriber<BaseListResp<Bespaek>>() {
            @Override
            public void onNext(BaseListResp<Bespaek> rentBaseListResp) {
                // isFlag travels with the result so displayData receives the same
                // refresh-or-append choice that picked the page number.
                displayData(rentBaseListResp, "视频时遇到的心动房源记得标记我要线下看哦", R.drawable.icon_empty_sq, isFlag);
            }
        });
    }

    @Override
    protected ABaseAdapter<Bespaek> createAdapter() {
        return new OfflineLookHouseAdapter(getContext(), null, new ResultCallback<Bespaek>() {
            @Override
            public void onResult(Bespaek result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.xxkf_qbjjr);
                // houseId arrives as a string and must hold a decimal int for Integer.parseInt,
                // otherwise the call throws before the agent list opens.
                startActivity(AllAgentActivity.getAllAgentIntent(getContext(), Integer.parseInt(result.getHouseId())));
            }
        });
    }

    @Override
    protected void onLoadData(boolean isRefresh) {
        // The base class's refresh flag maps straight onto getOfflineHouse's page choice.
        getOfflineHouse(isRefresh);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bespaek bespaek = (Bespaek) parent.getItemAtPosition(position);
        if (bespaek != null) {
            MobclickAgent.onEvent(getContext(), UMengEvent.xxkf_yydxq);
            startActivity(AppointmentDetailActivity.getAppointmentDetailIntent(getContext(), bespaek.getId()));
        }
    }
}
