/*
 * Screen where an agent edits their claimed business areas (trades) and the residential
 * communities (villages) inside them, then saves both lists in one request. Both lists start from
 * CommunityHelper. Each list is changed by deleting a row after a confirm dialog, or by picking
 * rows in a child activity that returns the whole new list through onActivityResult. Deleting a
 * trade also removes every village with the same tradeId. The add buttons are shown only while
 * each list is below its configured maximum, and an isUpdate flag makes leaving with unsaved
 * changes ask first. When opened in register mode, back is blocked, and a successful save moves on
 * to RentClaimActivity.
 */
package com.quanoto.bbzf.ui.main.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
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
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimAdapter;
import com.quanoto.bbzf.ui.main.community.adapter.CommunityClaimTradingAdapter;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade;
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage;
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper;
import com.quanoto.bbzf.ui.main.community.net.CommunityManager;
import com.quanoto.bbzf.ui.activity.RentClaimActivity;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;
import com.quanoto.bbzf.ui.main.rent.common.RentHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommunityClaimActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;

    @BindView(R.id.tradeNumber)
    TextView tradeNumber;
    @BindView(R.id.villageNumber)
    TextView villageNumber;

    @BindView(R.id.communityClaimTradingAreaList)
    CustomListView communityClaimTradingAreaList;
    @BindView(R.id.communityClaimTradingAreaAdd)
    TextView communityClaimTradingAreaAdd;
    @BindView(R.id.communityClaimList)
    CustomListView communityClaimList;
    @BindView(R.id.communityClaimAdd)
    TextView communityClaimAdd;


    /**
     * The village adapter and the trade adapter own the two lists that are edited. Their getData()
     * lists are changed in place and are what gets saved.
     */
    private CommunityClaimAdapter claimAdapter;
    private CommunityClaimTradingAdapter claimTradingAdapter;
    /**
     * The result keys and request codes must match what the child activities put into their result
     * intents. onActivityResult uses the request code to choose which list to replace.
     */
    public static final String CLAIM_KEY = "claim";
    public static final int CLAIM = 1005;
    public static final String CLAIM_TRADING_KEY = "claim_trading";
    public static final int CLAIM_TRADING = 1006;

    /**
     * Builds the launch intent. When isRegister is true, the screen hides its back button and
     * swallows the back key, so the only way out is a successful save.
     */
    public static Intent getCommunityClaimIntent(Context context,boolean isRegister){
        Intent intent=new Intent(context,CommunityClaimActivity.class);
        intent.putExtra("isRegister",isRegister);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_claim);
    }

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rentClaimSave)
    LinearLayout rentClaimSave;

    /**
     * Set whenever a trade is deleted or a child activity returns a list, so the back button knows
     * to warn about unsaved changes.
     */
    private boolean isUpdate=false;
    private boolean isRegister=false;
    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        isRegister=getIntent().getBooleanExtra("isRegister",false);
        // The callback receives the tapped row's position and reads the village from the adapter
        // at that position. The village is removed only from the dialog's onNegativeClick, and
        // refreshBtn then runs so the add button can appear again under the limit.
        claimAdapter=new CommunityClaimAdapter(getContext(),CommunityHelper.getReceiveVillageList(),new ResultCallback<Integer>() {
            @Override
            public void onResult(final Integer result) {
                super.onResult(result);
                final MyReceiveVillage myReceiveVillage = (MyReceiveVillage) claimAdapter.getItem(result);
               getDialogHelper().alert("提示", "是否确认删除[" + myReceiveVillage.getVillageName() + "]小区?", "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        MobclickAgent.onEvent(getContext(), UMengEvent.sqxq_qxrlxq);
                        claimAdapter.getData().remove(myReceiveVillage);
                        claimAdapter.notifyDataSetChanged();
                        refreshBtn();
                    }
                },getContext());


            }
        });
        claimTradingAdapter=new CommunityClaimTradingAdapter(getContext(),CommunityHelper.getReceiveTradeList(),new ResultCallback<Integer>() {
            @Override
            public void onResult(final Integer result) {
                super.onResult(result);
                // Counts how many claimed villages belong to this trade, so the confirm text can
                // warn that they will be deleted too.
                final MyReceiveTrade myReceiveTrade = (MyReceiveTrade) claimTradingAdapter.getItem(result);
                int num=0;
                int rentNum=0;

                for (int i = 0; i <claimAdapter.getData().size() ; i++) {
                    if(myReceiveTrade.getTradeId().equals(claimAdapter.getData().get(i).getTradeId())){
                        for (int j = 0; j <RentHelper.getClaimRents().size(); j++) {
                            Rent rent = RentHelper.getClaimRents().get(j);
                            if(myReceiveTrade.getTradeId().equals(rent.getTradeId())){
                                rentNum++;
                            }
                        }
                        num++;
                    }
                }
                String msg="是否确认删除【"+myReceiveTrade.getTradeName()+"】商圈";
                String msg1="【"+myReceiveTrade.getTradeName()+"】";

                // With villages attached, the message is rebuilt around the count. For example, a
                // trade with 2 villages gives "【name】关联着2个小区,删除商圈后关联的小区和房源也将被删除,是否确认删除?". With
                // none, the short prompt from above is used.
                if(num!=0){
                    msg1=msg1+"关联着"+num+"个小区";
                    msg=msg1+",删除商圈后关联的小区和房源也将被删除,是否确认删除?";
                }

                getDialogHelper().alert("提示", msg, "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        isUpdate=true;
                        MobclickAgent.onEvent(getContext(), UMengEvent.sqxq_qxrlsq);
                        // Removes every village whose tradeId matches. After each removal the
                        // index steps back one, because the next element has shifted into the
                        // current slot and would otherwise be skipped.
                        for (int i = 0; i < claimAdapter.getData().size(); i++) {
                            MyReceiveVillage myReceiveVillage = claimAdapter.getData().get(i);
                            LogUtil.e(TAG,"myReceiveTrade"+myReceiveTrade.getTradeId()+"----------------"+myReceiveVillage.getTradeId());
                            if(myReceiveTrade.getTradeId().equals(myReceiveVillage.getTradeId())){
                                claimAdapter.getData().remove(myReceiveVillage);
                                i--;
                            }
                        }
                        for (int i = 0; i < claimAdapter.getData().size(); i++) {
                            MyReceiveVillage myReceiveVillage = claimAdapter.getData().get(i);
                            LogUtil.e(TAG,"myReceiveTrade"+myReceiveTrade.getTradeId()+"----------------"+myReceiveVillage.getTradeId());
                            if(myReceiveTrade.getTradeId().equals(myReceiveVillage.getTradeId())){
                                claimAdapter.getData().remove(myReceiveVillage);
                                i--;
                            }
                        }
                        LogUtil.e(GsonUtil.objectToString(claimAdapter.getData()));
                        // The trade itself is removed only after its villages are gone, and both
                        // adapters are then notified so the two lists and the add buttons show the
                        // same state.
                        claimTradingAdapter.getData().remove(myReceiveTrade);
                        claimTradingAdapter.notifyDataSetChanged();
                        claimAdapter.notifyDataSetChanged();
                        refreshBtn();
                    }
                },getContext());



            }
        });

        communityClaimTradingAreaList.setAdapter(claimTradingAdapter);
        communityClaimList.setAdapter(claimAdapter);

        // The hints show the configured maximums. The same two values decide in refreshBtn and
        // onViewClicked whether more rows may be added.
        tradeNumber.setText("会影响客源地,最多"+CommonHelper.getSysConfigureByAgentTradeNumber()+"个");
        villageNumber.setText("会影响客源地,最多"+CommonHelper.getSysConfigureByAgentVillageNumber()+"个");
        if(isRegister){
            back.setVisibility(View.GONE);

        }
        refreshBtn();
    }

    /**
     * Shows each add button only while its list is strictly below its configured maximum. For
     * example, with a village limit of 3, two villages show the button and three hide it. Call
     * this after any change to either list.
     */
    private void refreshBtn() {
        if (claimTradingAdapter.getCount() < CommonHelper.getSysConfigureByAgentTradeNumber()) {
            communityClaimTradingAreaAdd.setVisibility(View.VISIBLE);
        } else {
            communityClaimTradingAreaAdd.setVisibility(View.GONE);
        }

        if (claimAdapter.getCount() < CommonHelper.getSysConfigureByAgentVillageNumber()) {
            communityClaimAdd.setVisibility(View.VISIBLE);
        } else {
            communityClaimAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In register mode the back key press is consumed, matching the hidden back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isRegister){
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.communityClaimAdd, R.id.communityClaimTradingAreaAdd, R.id.rentClaimSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // With no unsaved change the screen closes at once. Otherwise the user must
                // confirm discarding changes in the dialog.
                if (isUpdate==false){
                    onBack();
                    break;
                }
                getDialogHelper().alert("确认返回", "您对主营范围进行了修改，尚未保存是否确认放弃修改并返回?", "取消", "确定", new IDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {
                        onBack();
                    }
                },getContext());
                break;
            case R.id.rentClaimSave:
                bokerTradeVillage();
                break;
            case R.id.communityClaimTradingAreaAdd:
                if (claimTradingAdapter.getCount() < CommonHelper.getSysConfigureByAgentTradeNumber()) {
                    // The limit is checked again here as well as by the button's visibility. The
                    // current list is cast to ArrayList to pass it to the picker, which only works
                    // while the adapter's data really is an ArrayList.
                    Intent communityAddTradingAreaIntent = CommunityClaimAddTradingAreaActivity.getCommunityAddTradingAreaIntent(getContext(), (ArrayList<MyReceiveTrade>) claimTradingAdapter.getData());
                    startActivityForResult(communityAddTradingAreaIntent, CommunityClaimActivity.CLAIM_TRADING);
                } else {
                    ToastUtil.show("只能添加" + CommonHelper.getSysConfigureByAgentTradeNumber() + "个商圈");
                }
                break;
            case R.id.communityClaimAdd:
                // Villages are picked within the claimed trades, so the picker is not opened until
                // at least one trade exists.
                if(claimTradingAdapter.getCount()==0){
                    ToastUtil.show("请先选择商圈");
                    return;
                }
                if (claimAdapter.getCount() < CommonHelper.getSysConfigureByAgentVillageNumber()) {
                    Intent communityClaimAddIntent = CommunityClaimAddActivity.getCommunityClaimAddIntent(getContext(), (ArrayList<MyReceiveTrade>) claimTradingAdapter.getData(), (ArrayList<MyReceiveVillage>) claimAdapter.getData());
                    startActivityForResult(communityClaimAddIntent, CommunityClaimActivity.CLAIM);
                } else {
                    ToastUtil.show("只能添加" + CommonHelper.getSysConfigureByAgentVillageNumber() + "个小区");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A returned list replaces the adapter's whole data instead
        // of being merged, and a null extra leaves the list unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == CommunityClaimActivity.CLAIM) {
                ArrayList<MyReceiveVillage> claimList = (ArrayList<MyReceiveVillage>) data.getSerializableExtra(CLAIM_KEY);
                if (claimList != null) {
                    claimAdapter.refresh(claimList);
                    isUpdate=true;
                    refreshBtn();
                }
            }  else if (requestCode == CommunityClaimActivity.CLAIM_TRADING) {
                ArrayList<MyReceiveTrade> tradingList = (ArrayList<MyReceiveTrade>) data.getSerializableExtra(CLAIM_TRADING_KEY);
                if (tradingList != null) {
                    claimTradingAdapter.refresh(tradingList);
                    isUpdate=true;
                    refreshBtn();
                }
            }
        }



    }

    /**
     * Sends the current trade and village ids as comma-separated strings in a single save request.
     */
    private void bokerTradeVillage() {
        String tradeIds="";
        String villageIds="";
        // The comma is added after every item except the last. For example, villages 11 and 12
        // give "11,12", a single village gives "11", and an empty list sends an empty string.
        for (int i = 0; i < claimAdapter.getCount(); i++) {
            MyReceiveVillage myReceiveVillage = claimAdapter.getData().get(i);
            villageIds=villageIds+myReceiveVillage.getVillageId();
            if(i!=claimAdapter.getCount()-1){
                villageIds=villageIds+",";
            }
        }
        for (int i = 0; i < claimTradingAdapter.getCount(); i++) {
            MyReceiveTrade myReceiveTrade = claimTradingAdapter.getData().get(i);
            tradeIds=tradeIds+myReceiveTrade.getTradeId();
            if(i!=claimTradingAdapter.getCount()-1){
                tradeIds=tradeIds+",";
            }
        }
        showLoadingDialog();
        MobclickAgent.onEvent(getContext(), UMengEvent.sqxq_bc);
        ServiceManager.getHttpTool(CommunityManager.class).bokerTradeVillage(tradeIds,villageIds).subscribe(new MySubscriber<RespString>() {
            @Override
            public void onNext(RespString resp) {
                LogUtil.e(TAG, GsonUtil.objectToString(resp));
                dismissDialog();
                // On success, both claimed lists are reloaded through CommunityHelper, so the next
                // time this screen opens it starts from the saved state. Then the screen closes,
                // after RentClaimActivity has been started in register mode. On failure, the
                // server message is shown and the screen stays open.
                if (resp!=null&&resp.isSuccess()){
                    ToastUtil.show("保存成功");
                    if (isRegister){
                        startActivity(new Intent(getContext(), RentClaimActivity.class));
                    }
                    CommunityHelper.getMyReceiveTrade();
                    CommunityHelper.getMyReceiveVillage();
                    onBack();
                }else if (resp!=null){
                    ToastUtil.show(resp.getMessage());
                }
                dismissDialog();

            }

            // The loading dialog is dismissed on every path (next, error and completion), so a
            // failed request never leaves it showing.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            dismissDialog();
            }
        });
    }
}
