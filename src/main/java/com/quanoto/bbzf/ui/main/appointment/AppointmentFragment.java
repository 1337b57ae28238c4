/*
 * Shows a paged, filterable list of the user's appointments and wires each row's action buttons to
 * other screens or to a cancel request. The four filter values come from the fragment arguments
 * and become query fields for the list request. The base list fragment calls getListData, and the
 * response goes back to it through displayData. Actions that may change an appointment set
 * isRefresh, and the next onResume then reloads the first page. Events with code 1 set the same
 * flag.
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
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.base.EventBusCenter;
import com.quanoto.bbzf.ui.base.adapter.ABaseAdapter;
import com.quanoto.bbzf.ui.main.appointment.adapter.AppointmentAdapter;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.appointment.net.AppointmentManager;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.mine.AllAgentActivity;
import com.quanoto.bbzf.ui.main.rent.RentDetailActivity;
import com.quanoto.bbzf.ui.main.showroom.ClientEvaluationActivity;
import com.quanoto.bbzf.ui.main.showroom.NotebookActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AppointmentFragment extends BaseRefreshListFrag<Bespaek> implements AdapterView.OnItemClickListener {

    /**
     * Cast from the base class's adapter in initData, so it is null until initData has run and
     * every row callback depends on it.
     */
    private AppointmentAdapter adapter;
    /**
     * Set just before leaving for a screen that may change appointments, or on event code 1;
     * onResume clears it and reloads page 1.
     */
    private boolean isRefresh = false;
    /**
     * A value of 0 means no filter: getMyBespeak only adds a filter to the request when its value
     * is greater than 0.
     */
    private int state = 0;
    private int isComment = 0;
    private int isRecord = 0;
    private int isPinji = 0;
    /**
     * Kept across loads and never cleared, so filter keys stay once set, while pageNum and
     * pageSize are overwritten on each call.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();

    /**
     * A fragment with all four values at 0 lists every appointment (see initData), while a
     * positive value narrows the list to that category.
     */
    public static AppointmentFragment newInstance(int state, int isComment, int isRecord, int isPinji) {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putInt("isComment", isComment);
        args.putInt("isRecord", isRecord);
        args.putInt("isPinji", isPinji);
        fragment.setArguments(args);
        return fragment;
    }
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read this early so that state and the other filters are set before initData
    // decides the adapter mode.
    getArgumentsData();

}

    private void getArgumentsData() {
        if (getArguments() != null) {
            state = getArguments().getInt("state",0);
            isComment = getArguments().getInt("isComment",0);
            isRecord = getArguments().getInt("isRecord",0);
            isPinji = getArguments().getInt("isPinji",0);
        }

    }

    @Override
    protected ABaseAdapter<Bespaek> initAdapter() {
        return new AppointmentAdapter(getContext(), null);
    }

    @Override
    protected void getListData(boolean isFlag) {
        // Arguments are read again before each load, which keeps the filters in step with the
        // bundle even if the fields were reset.
        getArgumentsData();
        getMyBespeak(isFlag);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload so the reload runs once per return, not on every
        // later resume.
        if (isRefresh) {
            isRefresh = false;
            getListData(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = (AppointmentAdapter) getMAdapter();
        // Only a fragment with no filter at all puts the adapter in show-all mode.
        if (state == 0 && isComment == 0 && isPinji == 0 && isRecord == 0) {
            adapter.setAll(true);
        }
        if (1 == isComment) {//查重点评的数据
            adapter.setComment(true);
        }
        // Every row callback receives the row position and looks the appointment up with
        // adapter.getItem, so positions must match the current adapter data.
        adapter.setAddCommentCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjpl);
                isRefresh = true;
                Bespaek bespaek = (Bespaek) adapter.getItem(result);
                // The request codes differ per action: 100 here, 101 for the notebook and 123 for
                // viewing comments.
                startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(),
                        bespaek.getId(),bespaek.getBrokerName() + "-" + bespaek.getBrokerCompany(),
                        "appointment"),100);
            }
        });
        adapter.setAddRecordCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_tjbjb);
                isRefresh = true;
                Bespaek bespaek = (Bespaek) adapter.getItem(result);
                startActivityForResult(NotebookActivity.getNotebookIntent(getContext(), bespaek.getHouseId(),
                        bespaek.getId(),""),101);
            }
        });
        adapter.setAllAgentCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qbjjr);
                // Unlike the other callbacks, this one parses houseId into an int before passing
                // it on.
                startActivity(AllAgentActivity.getAllAgentIntent(getContext(),
                        Integer.parseInt(((Bespaek) adapter.getItem(result)).getHouseId())));
            }
        });
        adapter.setCancelCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                final Bespaek bespaek = (Bespaek) adapter.getItem(result);
                // Only states "1" and "2" get a message and an analytics event; any other state
                // shows the dialog with empty text.
                String content = "";
                if ("1".equals(bespaek.getState())) {
                    content += "正在等待经纪人接单，是否确认取消预约?";
                    MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qxdjd);
                } else if ("2".equals(bespaek.getState())) {
                    content += "此预约已被经纪人接单，是否确认取消预约?";
                    MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_qxdkf);
                }
                getBaseActivity().getDialogHelper().alert("提示", content, "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        // State is checked again here because it picks the route. For "1", the
                        // appointment is cancelled directly through the server. Any other state
                        // opens the cancel screen and marks the list for reload.
                        if ("1".equals(bespaek.getState())) {//如果该预约未被接单,点击取消时的操作
                            userBespeakEdit(bespaek);
                        } else {//如果该预约已被接单, 点击取消时的操作
                            isRefresh = true;
                            startActivity(AppointmentCancelActivity.getAppointmentCancelIntent(getContext(), bespaek));
                        }
                    }
                }, getBaseActivity());
            }
        });
        adapter.setLookCommentCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckpl);
                Bespaek mBespaek = (Bespaek) adapter.getItem(result);
                startActivityForResult(ClientEvaluationActivity.getClientEvaluationIntent(getContext(),
                        mBespaek.getId(), mBespaek.getBrokerName() + "-" + mBespaek.getBrokerCompany(),
                        "FROM_APPOINTMENT_LOOK"), 123);
            }
        });
        // Only viewing the notebook does not set isRefresh, because it opens the screen without
        // expecting changes.
        adapter.setLookRecordCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_ckbjb);
                Bespaek mBespaek = (Bespaek) adapter.getItem(result);
                NotebookActivity.startNotebookActivity(getContext(), mBespaek.getHouseId(),
                        mBespaek.getId(), "", "FROM_MY_NOTEBOOK");
            }
        });
        // Re-booking passes true to the rent detail screen, while updating passes the appointment
        // id, so the same screen opens in two modes.
        adapter.setReCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_cxyy);
                isRefresh = true;
                Bespaek  bespaek = (Bespaek) adapter.getItem(result);
                startActivity(RentDetailActivity.getRentDetailIntent(getContext(), bespaek.getHouseId(),true));
            }
        });
        adapter.setUpdateCallBack(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                super.onResult(result);
                MobclickAgent.onEvent(getContext(), UMengEvent.wdyy_xgyy);
                isRefresh = true;
                Bespaek bespaek = (Bespaek) adapter.getItem(result);
                startActivity(RentDetailActivity.getRentDetailIntent(getContext(), bespaek.getHouseId(),bespaek.getId()));
            }
        });
    }

    @Override
    public boolean isRegistEventBus() { return true;}

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {
        // Code 1 only sets the flag, so the list reloads on the next onResume rather than at once.
        if (eventBusCenter.getEvenCode() == 1) {
            isRefresh = true;
        }
    }

    /**
     * 获取我的预约列表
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
        // For example, with listNumber at 2 a load-more call asks for pageNum 3, and a refresh
        // always asks for 1. The page size is fixed at 10.
        if (isFlag) {
            requestMap.put("pageNum", 1);
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        requestMap.put("pageSize", 10);
        ServiceManager.getHttpTool(AppointmentManager.class).getMyBespeak(requestMap).subscribe(new MySubscriber<BaseListResp<Bespaek>>() {
            @Override
            public void onNext(BaseListResp<Bespaek> rentBaseListResp) {
                LogUtil.e(BaseFragment.TAG, GsonUtil.objectToString(rentBaseListResp));
                // displayData takes the empty-list text and icon. A failure shows the error view
                // only on a first-page load, so a failed load-more leaves the current rows in
                // place.
                if (rentBaseListResp.isSuccess()) {
                    displayData(rentBaseListResp,  "您还没有预约订单",R.drawable.icon_empty_yy, isFlag);
                } else {
                    if (isFlag) {
                        showError("加载失败",R.drawable.icon_error);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // The row is read from the AdapterView, which can yield null, so the null check is needed
         // before the detail screen opens with its id.
         Bespaek bespaek = (Bespaek) parent.getItemAtPosition(position);
        if (null != bespaek) {
            startActivity(AppointmentDetailActivity.getAppointmentDetailIntent(getContext(), bespaek.getId()));
        }
    }

    /**
     * 点击取消时，客户预约修改状态
     */
    private void userBespeakEdit(final Bespaek bespaek) {
        // Sends status "4" for this appointment, and the two trailing arguments are left null.
        ServiceManager.getHttpTool(AppointmentManager.class).userBespeakStatus(bespaek.getId(),
                "4", null, null).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString respString) {
                if (respString.isSuccess()) {
                    // The row is removed at once for quick feedback, and the page-1 reload that
                    // follows then replaces the list with the server's data.
                    adapter.getData().remove(bespaek);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show("取消成功");
                    getListData(true);
                } else {
                    ToastUtil.show("取消失败");
                }
            }
        });
    }
}
