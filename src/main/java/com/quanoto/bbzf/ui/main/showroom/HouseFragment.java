/*
 * Shows a pull-to-refresh list of viewing appointments whose content depends on the role that
 * UserCache reports. A client sees one showroom list, an agent switches between a grab tab and a
 * look tab, and anyone else sees a login prompt. Every reload goes through loadData, which picks
 * the adapter and a request code (1, 2 or 3) and passes it to requestData; responses end in
 * displayData and setTabDesc. Paging state lives in listNumber. Grab and ignore actions from the
 * grab adapter edit currentDataList in place. EventBus refresh and login events trigger a page-one
 * reload; the fragment registers in onActivityCreated and unregisters in onDetach.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.common.utils.ViewUtil;
import com.common.widget.actionbar.AsToolbar;
import com.handmark.pulltorefresh.library.EndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshEndlessListView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseListResp;
import com.quanoto.bbzf.event.LoginStateChangedEvent;
import com.quanoto.bbzf.event.ShowRoomRefreshEvent;
import com.quanoto.bbzf.im.DemoCache;
import com.quanoto.bbzf.im.config.Preferences;
import com.quanoto.bbzf.im.config.UserPreferences;
import com.quanoto.bbzf.ui.base.BaseFragment;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.LoginActivity;
import com.quanoto.bbzf.ui.main.showroom.adapter.AgentGrabListAdapter;
import com.quanoto.bbzf.ui.main.showroom.adapter.AgentLookListAdapter;
import com.quanoto.bbzf.ui.main.showroom.adapter.ClientShowRoomListAdapter;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the grab adapter's AgentCallback, so grab and ignore taps arrive here with the
 * appointment id and the row position.
 */
public class HouseFragment extends BaseFragment implements AgentGrabListAdapter.AgentCallback {

    @BindView(R.id.fragment_house_showroom_tv)
    TextView showroomTv;

    @BindView(R.id.fragment_house_grab_tv)
    TextView grabTv;

    @BindView(R.id.fragment_house_look_tv)
    TextView lookTv;

    @BindView(R.id.fragment_house_nodata_tv)
    TextView nodataTv;

    @BindView(R.id.fragment_house_nodata_iv)
    ImageView nodataIv;

    @BindView(R.id.fragment_house_lv)
    PullToRefreshEndlessListView refreshListView;

    @BindView(R.id.fragment_house_nodata_ll)
    View noDataV;

    @BindView(R.id.fragment_house_nologin_ll)
    View noLoginV;

    /**
     * All three adapters start empty in initData and each receives every response in displayData;
     * only the one currently set on refreshListView is visible.
     */
    ClientShowRoomListAdapter clientShowRoomListAdapter;

    AgentGrabListAdapter agentGrabListAdapter;

    AgentLookListAdapter agentLookListAdapter;

    /**
     * Rows that grab and ignore remove by position: it is set to the fresh page on a refresh and
     * to the grab adapter's data after a load-more.
     */
    private List<ShowRoom> currentDataList;

    /**
     * Number of the last page shown; load-more asks for listNumber + 1 and only advances it when
     * that page returns rows.
     */
    private int listNumber = 1;

    @BindView(R.id.house_top)
    RelativeLayout houseTop;


    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Stays true until a grab or look response has rows, or until the look tab finds nothing.
     * While it is true, an empty tab makes the fragment switch to the other tab, so at most one
     * grab-to-look-to-grab round trip happens at start.
     */
    private boolean isInit = true;

    /**
     * 位置0为抢单tab，位置1为带看tab
     */
    private int currentSelectedTab;

    @OnClick(R.id.test_1)
    public void onClick() {
        // Logs in to the IM kit with a fixed account through login(); the outcome only shows up
        // later in that method's callback.
        login("test_1", "TEST_1_TOKEN_PLACEHOLDER");
    }

    @OnClick(R.id.test_2)
    public void onClick1() {
        login("test_2", "TEST_2_TOKEN_PLACEHOLDER");
    }

    @OnClick(R.id.log_out)
    public void loginOut() {
        // This fragment also receives the event in loginStateChanged and reloads for whatever role
        // UserCache then reports.
        EventBus.getDefault().post(new LoginStateChangedEvent(false));
    }

    @OnClick(R.id.caiji)
    public void note() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClientEvaluationActivity.class);
        startActivity(intent);
    }

    /**
     * The showroom label reloads page one, the grab and look labels switch the agent tab, and the
     * no-login button opens LoginActivity.
     */
    @OnClick({R.id.fragment_house_showroom_tv, R.id.fragment_house_grab_tv, R.id.fragment_house_look_tv, R.id.view_no_login_b})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_house_showroom_tv:
                loadData(true);
                break;
            case R.id.fragment_house_grab_tv:
                clickGrab();
                break;
            case R.id.fragment_house_look_tv:
                clickLook();
                break;
            case R.id.view_no_login_b:
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Selects tab 0 before reloading so that the grab response passes its currentSelectedTab
     * check, and swaps the highlight colour between the two labels.
     */
    private void clickGrab() {
        currentSelectedTab = 0;
        listNumber = 1;
        grabTv.setTextColor(getActivity().getResources().getColor(R.color.ec6618));
        lookTv.setTextColor(getActivity().getResources().getColor(R.color.f333333));
        loadData(true);
    }

    /**
     * Mirror of clickGrab for tab 1; the look response needs currentSelectedTab set to 1 first or
     * it is discarded.
     */
    private void clickLook() {
        currentSelectedTab = 1;
        listNumber = 1;
        lookTv.setTextColor(getActivity().getResources().getColor(R.color.ec6618));
        grabTv.setTextColor(getActivity().getResources().getColor(R.color.f333333));
        loadData(true);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a second register call when onActivityCreated runs again, because
        // EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refresh(ShowRoomRefreshEvent event) {
        loadData(true);
    }

    @Subscribe
    public void loginStateChanged(LoginStateChangedEvent event) {
        loadData(true);
    }

    /**
     * Does nothing if any of the three labels is null. Otherwise clients get the single showroom
     * label, and agents get the grab and look labels.
     */
    private void setTitleClientOrAgent(boolean isClient) {
        if (showroomTv == null || grabTv == null || lookTv == null) {
            return;
        }
        if (isClient) {
            showroomTv.setVisibility(View.VISIBLE);
            grabTv.setVisibility(View.GONE);
            lookTv.setVisibility(View.GONE);
        } else {
            showroomTv.setVisibility(View.GONE);
            grabTv.setVisibility(View.VISIBLE);
            lookTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Pads the top bar by the status bar height so it is not drawn under it.
        AsToolbar.paddingStatusBar(houseTop);

        clientShowRoomListAdapter = new ClientShowRoomListAdapter(getActivity(), null);
        agentGrabListAdapter = new AgentGrabListAdapter(getActivity(), null, this);
        agentGrabListAdapter.setAgentCallback(this);
        agentLookListAdapter = new AgentLookListAdapter(getActivity(), null);

        refreshListView.setLayoutTransition(ViewUtil.getLayoutTransition());

        // Reaching the list end loads the next page (isFlag false) and appends it instead of
        // replacing.
        refreshListView.getRefreshableView().setLoadingListener(new EndlessListView.PullLoadingListViewListener() {
            @Override
            public void onLoading() {
                loadData(false);
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<EndlessListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EndlessListView> refreshView) {
                // Marks the pull header with the current date and time in abbreviated form before
                // the reload starts.
                String label = DateUtils.formatDateTime(ToolsUtil.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clears the endless list's finished-loading state so load-more works again after
                // a refresh.
                refreshListView.getRefreshableView().resetAllLoadingComplete();
                loadData(true);
            }
        });

        loadData(true);
    }

    /**
     * isFlag true means reload page one and re-attach the role's adapter; false means fetch the
     * next page into the same adapter.
     */
    private void loadData(boolean isFlag) {

        if (UserCache.getUser().isUser()) {
            if (refreshListView != null) {
                refreshListView.setVisibility(View.VISIBLE);
            }
            if (noLoginV != null) {
                noLoginV.setVisibility(View.GONE);
            }
            // Setting the adapter only on a refresh keeps the current adapter and its rows while
            // more pages are appended.
            if (refreshListView != null && isFlag) {
                refreshListView.setAdapter(clientShowRoomListAdapter);
            }
            setTitleClientOrAgent(true);
            requestData(isFlag, 1);
        } else if (UserCache.getUser().isAgent()) {

            if (refreshListView != null) {
                refreshListView.setVisibility(View.VISIBLE);
            }
            if (noLoginV != null) {
                noLoginV.setVisibility(View.GONE);
            }

            setTitleClientOrAgent(false);

            // Tab 0 maps to request code 2 (grab list) and tab 1 to code 3 (look list); a client
            // always uses code 1.
            if (currentSelectedTab == 0) {
                if (refreshListView != null && isFlag) {
                    refreshListView.setAdapter(agentGrabListAdapter);
                }
                requestData(isFlag, 2);
            } else {
                if (refreshListView != null && isFlag) {
                    refreshListView.setAdapter(agentLookListAdapter);
                }
                requestData(isFlag, 3);
            }
        } else {
            // Neither client nor agent: no request is sent, and the count reads zero, the login
            // prompt shows, and the list is hidden.
            if (showroomTv != null) {
                showroomTv.setVisibility(View.VISIBLE);
            }
            if (showroomTv != null) {
                showroomTv.setText("看房 (0)");
            }
            if (grabTv != null) {
                grabTv.setVisibility(View.GONE);
            }
            if (lookTv != null) {
                lookTv.setVisibility(View.GONE);
            }
            if (noLoginV != null) {
                noLoginV.setVisibility(View.VISIBLE);
            }
            if (noDataV != null) {
                noDataV.setVisibility(View.GONE);
            }

            if (refreshListView != null) {
                refreshListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * currentTab is a request code, not currentSelectedTab: 1 is the client showroom, 2 agent
     * grab, 3 agent look.
     */
    private void requestData(boolean isFlag, int currentTab) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Example: after a refresh listNumber is 1, so load-more sends pageNum 2; if that page has
        // rows displayData makes it 2 and the next load-more sends 3.
        if (isFlag) {
            listNumber = 1;
            requestMap.put("pageNum", 1);
        } else {
            requestMap.put("pageNum", listNumber + 1);
        }
        // Codes 1 and 3 call the same getBespeakDaikan endpoint but use different adapters and
        // empty texts.
        if (currentTab == 1) {
            ServiceManager.getHttpTool(ShowRoomManager.class).getBespeakDaikan(requestMap).subscribe(new MySubscriber<BaseListResp<ShowRoom>>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Ends the pull-to-refresh animation, which would otherwise keep spinning
                    // after a failed request.
                    refreshListView.onRefreshComplete();
                }

                @Override
                public void onNext(BaseListResp<ShowRoom> entity) {
                    // Null and empty data both show the no-data panel, which becomes the list's
                    // empty view; with rows it is hidden and removed again.
                    if (entity.getData() == null || entity.getData().size() == 0) {
                        nodataIv.setBackground(getResources().getDrawable(R.drawable.fragment_house_nodata));
                        nodataTv.setText("您暂时未有预约带看");

                        noDataV.setVisibility(View.VISIBLE);
                        refreshListView.setEmptyView(noDataV);
                    } else {
                        noDataV.setVisibility(View.GONE);
                        refreshListView.removeEmptyView(noDataV);
                    }

                    displayData(entity.getData(), isFlag);
                    setTabDesc(currentTab);
                }
            });
        } else if (currentTab == 2) { // 抢单
            ServiceManager.getHttpTool(ShowRoomManager.class).brokerGetBespeakList(requestMap).subscribe(new MySubscriber<BaseListResp<ShowRoom>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshListView.onRefreshComplete();
                }

                @Override
                public void onNext(BaseListResp<ShowRoom> entity) {
                    if (currentSelectedTab != 0) { //如果页面变化，则不更新UI
                        return;
                    }

                    if (entity.getData() == null || entity.getData().size() == 0) {
                        nodataIv.setBackground(getResources().getDrawable(R.drawable.fragment_house_agent_nodata));
                        nodataTv.setText("您还没有预约单，请随时查看抢单哦！");

                        noDataV.setVisibility(View.VISIBLE);
                        refreshListView.setEmptyView(noDataV);
                        // With nothing to grab on the first load, switch once to the look tab;
                        // isInit is left true so an empty look tab can decide the next step.
                        if (isInit) {
                            clickLook();
                        }
                    } else {
                        // A non-empty grab list ends the start-up switching for the rest of the
                        // fragment's life.
                        isInit = false;
                        noDataV.setVisibility(View.GONE);
                        refreshListView.removeEmptyView(noDataV);
                    }

                    displayData(entity.getData(), isFlag);
                    setTabDesc(currentTab);
                }
            });
        } else if (currentTab == 3) {
            ServiceManager.getHttpTool(ShowRoomManager.class).getBespeakDaikan(requestMap).subscribe(new MySubscriber<BaseListResp<ShowRoom>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshListView.onRefreshComplete();
                }

                @Override
                public void onNext(BaseListResp<ShowRoom> entity) {
                    if (currentSelectedTab != 1) { //如果页面变化，则不更新UI
                        return;
                    }

                    if (entity.getData() == null || entity.getData().size() == 0) {

                        nodataIv.setBackground(getResources().getDrawable(R.drawable.fragment_house_nodata));
                        nodataTv.setText("您暂时未有预约带看");

                        noDataV.setVisibility(View.VISIBLE);
                        refreshListView.setEmptyView(noDataV);

                        // Clearing isInit before clickGrab stops the look-to-grab switch from
                        // happening again.
                        if (isInit) {
                            isInit = false;
                            clickGrab();
                        }
                    } else {
                        isInit = false;
                        noDataV.setVisibility(View.GONE);
                        refreshListView.removeEmptyView(noDataV);
                    }

                    displayData(entity.getData(), isFlag);
                    setTabDesc(currentTab);
                }
            });
        }
    }

    /**
     * Counts come from the adapter's whole data, so after load-more they include every page shown,
     * not just the last response.
     */
    private void setTabDesc(int currentTab) {
        // 设置个数
        if (currentTab == 1) {
            showroomTv.setText("看房 (" + clientShowRoomListAdapter.getData().size() + ")");
        } else if (currentTab == 2) {
            grabTv.setText("抢单 (" + agentGrabListAdapter.getData().size() + ")");
        } else if (currentTab == 3) {
            lookTv.setText("带看 (" + agentLookListAdapter.getData().size() + ")");
        }
    }


    /**
     * flag true replaces the adapters' data with this page; false appends it as the next page.
     */
    protected void displayData(List<ShowRoom> list, boolean flag) {
        if (flag) {
            refreshListView.onRefreshComplete();
            // An empty first page clears all three adapters so no rows from a previous role or tab
            // remain.
            if (list == null || list.size() == 0) {
                clientShowRoomListAdapter.clearData();
                agentGrabListAdapter.clearData();
                agentLookListAdapter.clearData();
            } else {
                // Marks the endless list ready for another load-more after page one arrives with
                // rows.
                refreshListView.getRefreshableView().loadingCompleted();
                currentDataList = list;
                clientShowRoomListAdapter.refresh(list);
                agentGrabListAdapter.refresh(list);
                agentLookListAdapter.refresh(list);
            }
        } else {
            refreshListView.getRefreshableView().loadingCompleted();
            if (list == null || list.size() == 0) {
                // An empty next page leaves listNumber unchanged and only shows a toast, so the
                // same page number is requested again later.
                ToastUtil.show("没有更多预约单");
            } else {
                // The page counter only advances once a page has actually come back with rows.
                listNumber++;
                clientShowRoomListAdapter.load(list);
                agentGrabListAdapter.load(list);
                agentLookListAdapter.load(list);

                // After appending, grab and ignore positions refer to the grab adapter's full data
                // rather than just the newest page.
                currentDataList = agentGrabListAdapter.getData();
            }
        }
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_house, container, false);
        return view;
    }

    /**
     * 登录
     */
    private void login(String account, String token) {


        // Keeps the returned future in loginRequest. On success the account is cached and saved,
        // notifications are set up, and a logged-in event is posted, which reloads this fragment.
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                initNotificationConfig();

                Toast.makeText(getActivity(), account + "登录成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new LoginStateChangedEvent(true));
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 get the login_failed string resource; any other code is shown
                // in the toast text itself.
                if (code == 302 || code == 404) {
                    Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(getActivity(), R.string.login_exception, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stores the account and token in Preferences so they can be read again later.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no stored status-bar config, the DemoCache default is saved so the next login reads
        // it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * position is the tapped row's index in currentDataList. Only an error_code of 0 removes it,
     * updates the grab count and refreshes the adapter; the server message is shown as a toast
     * either way.
     */
    @Override
    public void grab(String bespeakId, final int position) {
        ServiceManager.getHttpTool(ShowRoomManager.class).brokerGetBespeak(bespeakId).subscribe(new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getError_code().intValue() == 0) {
                    currentDataList.remove(position);
                    // When the last row is taken, the agent no-data panel becomes the empty view,
                    // just as it does after an empty grab response.
                    if (currentDataList.size() == 0) {
                        noDataV.setVisibility(View.VISIBLE);
                        nodataIv.setBackground(getResources().getDrawable(R.drawable.fragment_house_agent_nodata));
                        nodataTv.setText("您还没有预约单，请随时查看抢单哦！");
                        refreshListView.setEmptyView(noDataV);
                    }
                    grabTv.setText("抢单 (" + currentDataList.size() + ")");
                    agentGrabListAdapter.refresh(currentDataList);
                }
                ToastUtil.show(entity.getMessage());
            }
        });
    }

    @Override
    public void ignore(String bespeakId, final int position) {
        // Same flow as grab but calls brokerNoBespeak; on error_code 0 the row at position leaves
        // currentDataList and the grab count drops by one.
        ServiceManager.getHttpTool(ShowRoomManager.class).brokerNoBespeak(bespeakId).subscribe(new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getError_code().intValue() == 0) {
                    currentDataList.remove(position);

                    if (currentDataList.size() == 0) {
                        noDataV.setVisibility(View.VISIBLE);
                        nodataIv.setBackground(getResources().getDrawable(R.drawable.fragment_house_agent_nodata));
                        nodataTv.setText("您还没有预约单，请随时查看抢单哦！");
                        refreshListView.setEmptyView(noDataV);
                    }

                    grabTv.setText("抢单 (" + currentDataList.size() + ")");
                    // 刷新操作
                    agentGrabListAdapter.refresh(currentDataList);
                }
                ToastUtil.show(entity.getMessage());
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onActivityCreated so EventBus stops delivering events to a
        // detached fragment.
        EventBus.getDefault().unregister(this);
    }
}
