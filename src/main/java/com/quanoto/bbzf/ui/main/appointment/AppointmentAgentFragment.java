/*
 * Shows a paged, pull-to-refresh list of appointments for the agent side, filtered by four integer
 * flags passed in the fragment arguments. newInstance stores the flags, and onCreate and every
 * getListData call read them back. getMyBespeak turns the non-zero flags into request parameters,
 * together with the page number and a fixed page size of 10. Row buttons in the adapter open the
 * evaluation or cancellation screens and set isRefresh, so the next onResume reloads the list from
 * page one. Tapping a row opens the appointment detail screen.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.common.basic.BaseFragment;
import com.common.basic.BaseRefreshListFrag;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.adapter.AppointmentAgentAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.showroom.AgentEvaluationActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AppointmentAgentFragment extends BaseRefreshListFrag<Bespaek> implements AdapterView.OnItemClickListener{
    /**
     * Same object as the base class adapter, assigned by casting in initData, so it is null until
     * that runs.
     */
    private AppointmentAgentAdapter adapter;
    private int state = 0; //0是查询所有;大于0是查询具体
    private int isComment = 0; //1是已评价
    private int isRecord = 0; //1是已带看
    private int isPinji = 0; //1是已评级
    /**
     * Set by the add-evaluation and cancel row actions, and consumed once by onResume to reload
     * page one after returning from the opened screen.
     */
    private boolean isRefresh = false;
    /**
     * Reused across requests: filter keys are only ever added, while pageNum and pageSize are
     * overwritten on each call.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();

    /**
     * Keys written here must match those read in getArgumentsData; the rating flag is stored under
     * "isPingji", the same spelling that is sent to the server.
     */
    public static AppointmentAgentFragment newInstance(int state, int isComment, int isRecord, int isPinji) {
        AppointmentAgentFragment fragment = new AppointmentAgentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state",  state);
        bundle.putInt("isComment",  isComment);
        bundle.putInt("isRecord",  isRecord);
        bundle.putInt("isPingji",  isPinji);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();
    }

    /**
     * With no arguments the fields keep their current values (0 on a fresh instance), which
     * selects the unfiltered list.
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            state =  getArguments().getInt("state", 0);
            isComment =  getArguments().getInt("isComment", 0);
            isRecord =  getArguments().getInt("isRecord", 0);
            isPinji =  getArguments().getInt("isPingji", 0);
        }
    }


    @Override
    protected ABaseAdapter<Bespaek> initAdapter() {
        return new AppointmentAgentAdapter(getContext(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getListData(true);
        }
    }

    @Override
    protected void getListData(boolean isFlag) {
        // Re-reads the arguments on every load so the filter fields match what newInstance stored
        // before the request map is built.
        getArgumentsData();
        getMyBespeak(isFlag);
    }

    @Override
    protected void initData() {
        super.initData();
        // The row callbacks below receive the row position and look up the item in the adapter at
        // click time.
        adapter = (AppointmentAgentAdapter) getMAdapter();
        //添加评价
        adapter.setAddCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer location) {
                super.onResult(location);
                MobclickAgent.onEvent(getContext(),UMengEvent.wdyy_tjpj);
                // Marked before starting the evaluation screen so the list reloads when the user
                // comes back.
                isRefresh = true;
                Bespaek bespaek = (Bespaek) adapter.getItem(location);
                startActivity(AgentEvaluationActivity.getAgentEvaluationIntent(getContext(),
                        bespaek.getId(), bespaek.getPersonId(),""));
            }
        });
        //取消预约
        adapter.setCancelCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer location) {
                super.onResult(location);
                MobclickAgent.onEvent(getContext(),UMengEvent.wdyy_qxdkf);
                // Set as soon as the row button is tapped, before the dialog is answered, so the
                // list reloads on the next resume whichever button the user picks.
                isRefresh = true;
                final Bespaek bespaek = (Bespaek) adapter.getItem(location);
                getBaseActivity().getDialogHelper().alert("提示", "您已接受此预约,是否确认取消预约?", "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                        //去取消预约页面
                        startActivity(AppointmentAgentCancelActivity.getAppointmentAgentCancelIntent(getContext(), bespaek));
                    }
                }, getBaseActivity());
            }
        });
        //查看
        adapter.setLookCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer location) {
                super.onResult(location);
                MobclickAgent.onEvent(getContext(),UMengEvent.wdyy_ckpj);
                Bespaek bespaek = (Bespaek) adapter.getItem(location);
                startActivity(AgentEvaluationActivity.getAgentEvaluationIntent(getContext(), bespaek.getId(), bespaek.getPersonId(),"FROM_AGENT_LOOK"));
            }
        });
        //设置是否全部
        if (state == 0 && isComment == 0 && isPinji == 0 && isRecord == 0) {
            adapter.setAll(true);
        }
    }

    /**
     * Only flags above zero are sent, so 0 means no filter for that field. Example: state 2 with
     * the other flags 0 sends state=2, pageNum and pageSize=10.
     */
    private void getMyBespeak(final boolean isFlag) {
        if (state > 0) {
            requestMap.put("state", state);
        }
        if (isComment > 0) {
            requestMap.put("isComment", isComment);
        }
        if (isPinji > 0) {
            requestMap.put("isPingji", isPinji);
        }
        if (isRecord > 0) {
            requestMap.put("isRecord", isRecord);
        }
        // A refresh resets listNumber to 1 and asks for page 1. A load-more asks for the page
        // after listNumber, e.g. listNumber 3 requests pageNum 4, and listNumber itself is left
        // for the base class to advance.
        if (isFlag) {
            listNumber = 1;
            requestMap.put("pageNum", listNumber);
        } else {
            requestMap.put("pageNum", (listNumber+1));
        }
        requestMap.put("pageSize", 10);
        ServiceManager.getHttpTool(AppointmentManager.class).getMyBespeak(requestMap).subscribe(new MySubscriber<BaseListResp<Bespaek>>(){
            @Override
            public void onNext(BaseListResp<Bespaek> rentBaseListResp) {
                LogUtil.e(BaseFragment.TAG, GsonUtil.objectToString(rentBaseListResp));
                if (rentBaseListResp.isSuccess()) {
                    displayData(rentBaseListResp, "您还没有预约订单", R.drawable.icon_empty_yy, isFlag);
                } else {
                    // A failed response shows the error state only on a first-page load; a failed
                    // load-more leaves the current rows as they are.
                    if (isFlag) {
                        showError("加载失败",R.drawable.icon_error);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Looks up the item through the AdapterView and opens the detail screen only when a
        // non-null item is at that position.
        Bespaek bespaek = (Bespaek) adapterView.getItemAtPosition(i);
        if (bespaek != null) {
            startActivity(AppointmentAgentDetailActivity.getAppointmentAgentDetailIntent(getContext(), bespaek.getId()));
        }
    }
}
