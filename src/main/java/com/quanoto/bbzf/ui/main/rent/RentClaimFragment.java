/*
 * Shows the broker's pending house claims and saves them. The list starts from
 * RentHelper.getClaimRents(). The user can remove a row after a confirm dialog, or replace the
 * whole list with one chosen in RentClaimListActivity, which returns it under CLAIM_RENT_KEY for
 * request CLAIM_TRADING. Save joins the listed house ids and sends them through
 * RentManager.brokerReceiveHouse, going back on success. After every list change, setView brings
 * the counter label, the empty view and the save button back in line.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.basic.BaseFragment;
import com.common.basic.BaseVisibleHintFragment;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.rent.adapter.RentMyClaimAdapter;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.common.RentHelper;
import com.quanoto.bbzf.ui.main.rent.net.RentManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RentClaimFragment extends BaseVisibleHintFragment {
    /**
     * Intent extra that carries the serialized ArrayList<Rent> back from the picker;
     * onActivityResult reads it.
     */
    public static final String CLAIM_RENT_KEY = "claimRent";
    @BindView(R.id.refreshListView)
    PullToRefreshEndlessListView refreshListView;
    @BindView(R.id.claimRentBtn)
    TextView claimRentBtn;
    @BindView(R.id.claimRentEmptyLin)
    LinearLayout claimRentEmptyLin;
    /**
     * Request code for the picker; onActivityResult reacts only to this code.
     */
    public static final int CLAIM_TRADING = 1007;
    @BindView(R.id.claimRentContentRl)
    RelativeLayout claimRentContentRl;
    @BindView(R.id.claimRentSave)
    TextView claimRentSave;
    private RentMyClaimAdapter adapter;
    /**
     * Set in onCreateView and released in onDestroyView, so it covers exactly the bound view's
     * lifetime.
     */
    Unbinder unbinder;

    public static RentClaimFragment newInstance() {
        RentClaimFragment fragment = new RentClaimFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void startToRentClaimList() {
        // A null or empty village list blocks the picker and shows a toast, so claiming houses
        // needs at least one claimed village first.
        if ((CommunityHelper.getReceiveVillageList() == null) || (CommunityHelper.getReceiveVillageList().size() == 0)) {
            ToastUtil.show("请先认领商圈与小区");
        } else {
            // The current rows are passed along so the picker starts from them; the cast requires
            // adapter.getData() to actually be an ArrayList.
            startActivityForResult(RentClaimListActivity.getRentClaimListIntent(getContext(), (ArrayList<Rent>) adapter.getData()), CLAIM_TRADING);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_claim_rent;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The adapter starts with null data; the callback receives the tapped row's position, used
        // to fetch that row.
        adapter = new RentMyClaimAdapter(getContext(), null, new ResultCallback<Integer>() {
            @Override
            public void onResult(final Integer result) {
                super.onResult(result);
                // The Rent is captured now, so the later removal acts on this object even if rows
                // shift before the dialog is answered.
                final Rent rent = adapter.getItem(result);
                // The removal is wired to onNegativeClick; onPositiveClick does nothing.
                getBaseActivity().getDialogHelper().alert("取消认领", "是否确认取消此房源?", "取消", "确定", new IDialogListener() {
                            @Override
                            public void onPositiveClick() {
                            }

                            @Override
                            public void onNegativeClick() {
                                MobclickAgent.onEvent(getContext(), UMengEvent.rlfy_qxrlfy);
                                // remove(Object) drops the first element equal to the captured
                                // rent, not an index.
                                adapter.getData().remove(rent);
                                adapter.notifyDataSetChanged();
                                setView();
                            }
                        }, getBaseActivity());
            }
        });
        refreshListView.setAdapter(adapter);
        // The list is filled locally, so pull-to-refresh is turned off.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.getRefreshableView().allLoadingComplete();
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Rent bespaek = (Rent) parent.getItemAtPosition(position);
                // A null item means no Rent sits at that position, and the tap is ignored.
                if (bespaek != null) {
                    // getHouseId() must be non-null here, since toString() is called on it
                    // directly.
                    startActivity(RentDetailActivity.getRentDetailIntent(getContext(), bespaek.getHouseId().toString()));
                }
            }
        });
        // The stored claims fill the list once, then setView sets the counter and empty state.
        adapter.refresh(RentHelper.getClaimRents());
        setView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view built by the base class is bound here, which fills the @BindView fields and
        // wires the click handler.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setView() {
        // The transition animates the visibility swap between the list and the empty view below.
        claimRentContentRl.setLayoutTransition(ViewUtil.getLayoutTransition());
        // Label shows count over the configured limit, e.g. 3 rows with a limit of 5 gives
        // "保存(3/5)".
        claimRentSave.setText("保存("+adapter.getCount()+"/"+CommonHelper.getSysConfigureByAgentRentNumber()+")");
        if (adapter.getCount() > 0) {
            refreshListView.setVisibility(View.VISIBLE);
            claimRentEmptyLin.setVisibility(View.GONE);
        } else {
            refreshListView.setVisibility(View.GONE);
            claimRentEmptyLin.setVisibility(View.VISIBLE);
        }
        // Save stays enabled when stored claims exist even if every row was removed; claimRent
        // then sends an empty id string.
        if (RentHelper.getClaimRents().size() > 0 || adapter.getCount() > 0) {
            claimRentSave.setClickable(true);
            claimRentSave.setEnabled(true);
        } else {
            claimRentSave.setClickable(false);
            claimRentSave.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of the picker keeps the current list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CLAIM_TRADING:
                    // data is assumed non-null on RESULT_OK; a missing extra yields null and the
                    // list is left alone.
                    ArrayList<Rent> rents = (ArrayList<Rent>) data.getSerializableExtra(CLAIM_RENT_KEY);
                    if (rents != null) {
                        // refresh replaces the whole list with the picker's selection rather than
                        // appending to it.
                        adapter.refresh(rents);
                        setView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.claimRentSave, R.id.claimRentBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.claimRentSave:
                claimRent();
                break;
            case R.id.claimRentBtn:
                startToRentClaimList();
                break;
            default:
                break;
        }
    }

    private void claimRent() {
        String houseIds = "";
        // Joins ids with commas and none after the last one, e.g. ids 12, 15, 20 give "12,15,20";
        // an empty list gives "".
        for (int i = 0; i < adapter.getCount(); i++) {
            houseIds += adapter.getData().get(i).getHouseId().toString();
            if (i != adapter.getCount() - 1) {
                houseIds += ",";
            }
        }
        MobclickAgent.onEvent(getContext(), UMengEvent.rlfy_bc);
        getBaseActivity().showLoadingDialog();
        // The RentManager observable is subscribed directly; the loading dialog shown just before
        // must be closed in the callbacks.
        ServiceManager.getHttpTool(RentManager.class).brokerReceiveHouse(houseIds).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString areaBaseListResp) {
                LogUtil.e(BaseFragment.TAG, GsonUtil.objectToString(areaBaseListResp));
                if (areaBaseListResp.isSuccess()) {
                    ToastUtil.show("保存成功");
                    RentHelper.getClaimRents();
                    // On success the screen closes; on failure the server message is shown and the
                    // screen stays open.
                    getBaseActivity().onBack();
                } else {
                    ToastUtil.show(areaBaseListResp.getMessage());
                }
                // dismissDialog is also called in onError and onCompleted, so the dialog closes
                // however the request ends.
                getBaseActivity().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getBaseActivity().dismissDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getBaseActivity().dismissDialog();
            }
        });
    }
}
