/*
 * Serves as one shared object for instant-messaging work. Static helpers first ask the backend
 * whether either side has blocked the other, and only then dial a phone, open a chat or place a
 * video call. imLogin signs in to the IM SDK and registers this instance as the video-call hang-up
 * and chat-screen callback. Many of those callbacks read state cached earlier: the booking stored
 * by packingExtraData(ShowRoom) and the account stored by startP2PSession. A static flag shared
 * with the online-status observer makes a kick-out from another device run the logout steps once.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.dialog.DialogHelper;
import com.common.dialog.IDialogListener;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.Utils.DataCacheUtils;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.BaseEntity;
import com.quanoto.bbzf.api.basemodel.BaseResp;
import com.quanoto.bbzf.base.Constants;
import com.quanoto.bbzf.base.EventBusCenter;
import com.quanoto.bbzf.event.LoginStateChangedEvent;
import com.quanoto.bbzf.event.ShowRoomRefreshEvent;
import com.quanoto.bbzf.im.DemoCache;
import com.quanoto.bbzf.im.config.Preferences;
import com.quanoto.bbzf.im.config.UserPreferences;
import com.quanoto.bbzf.im.session.SessionHelper;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.bean.CodeData;
import com.quanoto.bbzf.ui.main.common.bean.SysConfigure;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.common.net.CommonManager;
import com.quanoto.bbzf.ui.activity.AgentEvaluationActivity;
import com.quanoto.bbzf.ui.activity.InformationInputActivity;
import com.quanoto.bbzf.ui.activity.LoginActivity;
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity;
import com.quanoto.bbzf.ui.activity.OrderListActivity;
import com.quanoto.bbzf.ui.main.appointment.bean.Bespaek;
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom;
import com.quanoto.bbzf.ui.main.showroom.net.ShowRoomManager;
import com.quanoto.bbzf.util.JPushHelper;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * IM相关操作管理类
 */
public class IMManager implements AVChatController.HangUpCallback, P2PMessageActivity.P2PMessageCallback {

  //	单例
  private static IMManager instance = new IMManager();

  /**
   * Returns the eagerly created instance; getCallback and getP2PCallback hand out this same object
   * under its two interface types.
   */
  public static IMManager getInstance() {
	  return instance;
	}

  /**
   * Shared by every online-status observer: false while logged in, and set to true as kick-out
   * handling starts, so repeated KICKOUT events log out only once until the next login resets it.
   */
  private static boolean isKickOut = false;

  /**
   * 私有化构造方法
   */
  private IMManager() {}

  public static AVChatController.HangUpCallback getCallback() {
    return instance;
  }

  public static P2PMessageActivity.P2PMessageCallback getP2PCallback() {
    return instance;
  }

  /**
   * 打电话
   *
   * @param context
   * @param phone   手机号码
   */
  public static void callPhone(final Context context, final String phone, String sendee) {
	  // The blacklist check is keyed on sendee rather than the phone number, with an empty second
	  // argument; any response code other than the two blocked codes reaches the dialog.
	  ServiceManager.getHttpTool(CommonManager.class).isBlackList(sendee, "")
			  .subscribe(new MySubscriber<BaseEntity>() {
          @Override
          public void onNext(BaseEntity baseEntity) {
				  LogUtil.e("IMManager", GsonUtil.objectToString(baseEntity));

				  if (baseEntity.getError_code() == 10012) {
					  //你已拉黑对方，不能拨打电话
            ToastUtil.show("你已拉黑对方，不能拨打电话");
        } else if(baseEntity.getError_code() == 10013){//10013 对方已拉黑你
            ToastUtil.show("你已被对方拉黑，不能拨打电话");
				  } else {
          // context must be a BaseActivity here.
          ((BaseActivity)context).getDialogHelper().alert("提示", "确认拨打电话" + phone, "取消", "拨打", new IDialogListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
              // ACTION_DIAL opens the dialer with the number filled in but does not place the
              // call; FLAG_ACTIVITY_NEW_TASK lets it start from a context outside an activity
              // task.
              Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intent);
            }
          }, (BaseActivity)context);

        }
			  }
      });
  }

  public static void startP2PSession(final Context context,final String account) {

	  ServiceManager.getHttpTool(CommonManager.class).isBlackList(account, "")
			  .subscribe(new MySubscriber<BaseEntity>() {
          @Override
          public void onNext(BaseEntity baseEntity) {

				  LogUtil.e("IMManager", GsonUtil.objectToString(baseEntity));
				  if (baseEntity.getError_code() == 10012) {
					  //你已拉黑对方，不能发送消息
            ToastUtil.show("你已拉黑对方，不能发送消息");
        } else if(baseEntity.getError_code() == 10013){//10013 对方已拉黑你
            ToastUtil.show("你已被对方拉黑，不能发送消息");
				  } else {
					  // On a clear response, a request for the peer's IM info is sent without
					  // waiting for it, the account is cached for openOrderListAction,
					  // reportAction and blackAction, and the chat screen opens at once.
					  initUserImInfo(account);
            DataCacheUtils.getInstance().setAccount(account);
            SessionHelper.startP2PSession(context, account);
        }
			  }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          // Of the three blacklist checks, only this one overrides onError; callPhone and
          // videoCall do not.
          ToastUtil.show("请求异常，请重试");
        }
      });
 }

  private static void initUserImInfo(String account) {
    // The response is only logged; its error code is not checked.
    ServiceManager.getHttpTool(CommonManager.class).initUserImInfo(account).subscribe(new MySubscriber<BaseEntity>() {
      @Override
      public void onNext(BaseEntity baseEntity) {
				  LogUtil.e("IMManager", GsonUtil.objectToString(baseEntity));
			  }

    });
  }

  /**
   * 视频聊天
   *
   * @param context
   * @param receiverId  接收者的账号
   * @param displayName
   * @param extraData
   */
  public static void videoCall(final Context context, final String receiverId, final String displayName, final String extraData, final String bespeakId) {

    // Unlike the other checks, this one sends the booking id, and a third code blocks calls for a
    // cancelled viewing; otherwise extraData travels with the outgoing video call.
    ServiceManager.getHttpTool(CommonManager.class).isBlackList(receiverId, bespeakId)
			  .subscribe(new MySubscriber<BaseEntity>() {
          @Override
          public void onNext(BaseEntity baseEntity) {
            if (baseEntity.getError_code() == 10012) {
						  //你已拉黑对方，不能发起视频
              ToastUtil.show("你已拉黑对方，不能发起视频");
        } else if(baseEntity.getError_code() == 10013){//10013 对方已拉黑你
              ToastUtil.show("你已被对方拉黑，不能发起视频");
            } else if(baseEntity.getError_code() == 10014){//10014 已取消带看
              ToastUtil.show("已取消带看，不能发起视频");
            } else {
              AVChatKit.outgoingCall(context, receiverId, displayName, AVChatType.VIDEO.getValue(), 1, extraData);
            }
        }
      });
  }

  public static String packingExtraData(ShowRoom entity) {
    // Caching the ShowRoom is a side effect others depend on: hangUpByLocation, saveVideoChannelid
    // and the empty-argument paths of offlineSee and initIsOfflineSee read it back from
    // DataCacheUtils.
    DataCacheUtils.getInstance().setLocationBespeakInfo(entity);
    //房源标题@-房源价格@-房源面积@-房源户型@-小区名称@-房源图片@-房源id@-预约id@-经纪人名称-经纪人公司@-客户手机@-经纪人手机@-线下带看
    String extraData = entity.getHouseTitle() + "@-" + entity.getHousePrice() + "@-" + entity.getAcreage() + "@-" + entity.getHouseTypeName() + "@-" + entity.getVillageName() + "@-" + entity.getHouseImage() + "@-" + entity.getHouseId() + "@-"
			  + entity.getId() + "@-"
			  + entity.getBrokerName() + "-" + entity.getBrokerCompany() + "@-" + entity.getUserPhone() + "@-" + entity.getBrokerPhone() + "@-" + entity.getOfflineSee();
    // The string has twelve "@-"-separated slots, with broker name and company sharing the ninth
    // as "name-company"; a null getter value appears as the text "null" through string
    // concatenation.
    return extraData;
  }

  /**
   * The Bespaek overload does not touch the cache, so the location-based callbacks still see
   * whichever ShowRoom was cached last.
   */
  public static String packingExtraData(Bespaek entity) {
    //房源标题@-房源价格@-房源面积@-房源户型@-小区名称@-房源图片@-房源id@-预约id@-经纪人名称-经纪人公司@-客户手机@-经纪人手机@-线下带看
    String extraData = entity.getHouseTitle() + "@-" + entity.getHousePrice() + "@-" + entity.getAcreage() + "@-" + entity.getHouseType() + "@-" +
			  entity.getVillageName() + "@-" + entity.getHouseImage() + "@-" + entity.getHouseId() + "@-" + entity.getId() + "@-"
			  + entity.getBrokerName() + "-" + entity.getBrokerCompany() + "@-" + entity.getUserPhone() + "@-" + entity.getBrokerPhone() + "@-" + entity.getOfflineSee();
    // Same twelve-slot layout, but the fourth slot comes from getHouseType instead of
    // getHouseTypeName.
    return extraData;
  }

  @Override
  public String getFocusQuestion() {
    String info = "";
    List<CodeData> list;
    // The question list is chosen by role, and its names are joined with "@-": names A and B build
    // "A@-B@-", which is cut to "A@-B".
    if (UserCache.getUser().isUser()) {
      list = CommonHelper.getClientQuestions();
    } else {
      list = CommonHelper.getAgentQuestions();
    }

    if (list != null && list.size() > 0) {
  	StringBuffer sb = new StringBuffer();
    for (int i = 0; i < list.size(); i++) {
  	  sb.append(list.get(i).getName());
  	  sb.append("@-");
    }
    // Cutting two characters removes the final "@-"; the size check guarantees the buffer is
    // non-empty, and a null or empty list returns the empty string.
    info = sb.substring(0, sb.length() - 2).toString();
	  }
    return info;
}

  @Override
  //	通话结束
  public void hangUp(Context context, String noteNo, String bespeakId, String houseName, String userPhone, String brokerPhone) {
    // Users go straight to the booking's notebook, with houseName sent as the brokerName extra;
    // agents fetch the booking and open the evaluation screen only on error code 0 with
    // getIsPingji not "2".
    if (UserCache.getUser().isUser()) {
      openNoteBook(context, bespeakId, houseName);
    } else {
			  //经纪人通话评价接口
			  ServiceManager.getHttpTool(ShowRoomManager.class).getBookingDetail(bespeakId)
					  .subscribe(new MySubscriber<BaseResp<Bespaek>>() {
						  @Override
						  public void onNext(BaseResp<Bespaek>baseEntity) {
                // A null getIsPingji is treated as not "2" and still opens the evaluation.
                if (baseEntity.getError_code() == 0 && !"2".equals(baseEntity.getData().getIsPingji())) {
								  AgentEvaluationActivity.Companion.newInstance(context, bespeakId, baseEntity.getData().getPersonId(), false);

                }
                }
						  });

    }
  }

  @Override
  //	通话结束
  public void hangUpByLocation(Context context) {
    //跳转到记事本
    if (UserCache.getUser().isUser()) {
      // Every id here comes from the ShowRoom cached by packingExtraData(ShowRoom), so that call
      // must have run for the current booking; the notebook name is built as
      // brokerName-brokerCompany.
      openNoteBook(context, DataCacheUtils.getInstance().getLocationBespeakInfo().getId(),
				  DataCacheUtils.getInstance().getLocationBespeakInfo().getBrokerName()
						  + "-" + DataCacheUtils.getInstance().getLocationBespeakInfo().getBrokerCompany());
    } else {
			  //经纪人通话评价接口
			  ServiceManager.getHttpTool(ShowRoomManager.class).getBookingDetail(DataCacheUtils.getInstance().getLocationBespeakInfo().getId())
					  .subscribe(new MySubscriber<BaseResp<Bespaek>>() {
						  @Override
            public void onNext(BaseResp<Bespaek>baseEntity) {
                if (baseEntity.getError_code() == 0 && !"2".equals(baseEntity.getData().getIsPingji())) {
								  AgentEvaluationActivity.Companion.newInstance(context, DataCacheUtils.getInstance().getLocationBespeakInfo().getId(),
								  baseEntity.getData().getPersonId(), false);
                }
                }
						  });
    }

    //标记带看此房源已查看
		ServiceManager.getHttpTool(ShowRoomManager.class).bespeakStatusLooked(DataCacheUtils.getInstance().getLocationBespeakInfo().getId())
				.subscribe(new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
            }
          });
  }

  /** The K notebook of the booking (extras as NoteBookDetailActivity's newInstance puts them). */
  private static void openNoteBook(Context context, String bespeakId, String brokerName) {
    Intent intent = new Intent(context, NoteBookDetailActivity.class);
    intent.putExtra("id", bespeakId);
    intent.putExtra("brokerName", brokerName);
    context.startActivity(intent);
  }

  //判断角色
  @Override
  public boolean isUser() {
    return UserCache.getUser().isUser();
  }

  @Override
  public boolean offlineSee(String id) {
    // A null or empty id falls back to the cached ShowRoom booking id.
    String bespeakId = TextUtils.isEmpty(id) ? DataCacheUtils.getInstance().getLocationBespeakInfo().getId() : id;
    ServiceManager.getHttpTool(ShowRoomManager.class).offlineSee(bespeakId).subscribe(new MySubscriber<BaseEntity>() {
      @Override
        public void onNext(BaseEntity baseEntity) {
        if (baseEntity.getError_code() == 0) {
          Toast.makeText(BibiApp.getAppContext(), "已成功标记此房源", Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(BibiApp.getAppContext(), baseEntity.getMessage(), Toast.LENGTH_LONG).show();
        }
      }
    });
    // The refresh event is posted right after the request is sent, before its result arrives, and
    // the method returns true whether or not the marking succeeds.
    EventBus.getDefault().post(new ShowRoomRefreshEvent());
    return true;
  }

  @Override
  public void saveVideoChannelid(String channelid) {
    String bespeakNo = DataCacheUtils.getInstance().getLocationBespeakInfo().getId();
    // The peer depends on role: for a user it is the cached booking's broker id, for an agent its
    // getPersonId.
    String otherUserId = UserCache.getUser().isUser() ? DataCacheUtils.getInstance().getLocationBespeakInfo().getBrokerId() : DataCacheUtils.getInstance().getLocationBespeakInfo().getPersonId();

    ServiceManager.getHttpTool(CommonManager.class).saveVideoChannelid(bespeakNo,otherUserId, channelid)
      .subscribe(new MySubscriber<BaseEntity>() {
        @Override
        public void onNext(BaseEntity baseEntity) {
        }
      });
 }

  @Override
  public boolean initIsOfflineSee(String isOffSee) {
    String offLineType = isOffSee;
    // An empty argument falls back to the cached booking's offlineSee; "2" gives true, while "1",
    // null or any other value gives false.
    if (TextUtils.isEmpty(isOffSee)) {
      offLineType = DataCacheUtils.getInstance().getLocationBespeakInfo().getOfflineSee();
    }
    if ("1".equals(offLineType)) {
      return false;
    } else if ("2".equals(offLineType)) {
      return true;
    }
    return false;
  }

  @Override
  public String readVideoQualityConfig() {
    String value = "";
    // Returns the configured value, or the empty string when no video-quality entry exists.
    SysConfigure sc = CommonHelper.getSysConfigureByVideoQuality();
    if (sc != null) {
      value = sc.getConfigValue();
    }
    return value;
  }

  @Override
  public void openOrderListAction(Context context) {
    // Uses the account last stored in DataCacheUtils, which startP2PSession sets when a chat
    // opens.
    OrderListActivity.Companion.startOrderListActivity(context, DataCacheUtils.getInstance().getAccount());
  }

  @Override
  public void reportAction() {
    // Like openOrderListAction, this acts on the account last stored in DataCacheUtils and starts
    // from the application context.
    InformationInputActivity.Companion.startWithReport(BibiApp.getAppContext(), 0, "", DataCacheUtils.getInstance().getAccount(), "1");
  }

  @Override
  public void blackAction() {
    ServiceManager.getHttpTool(ShowRoomManager.class)
      .setSpecialRelation(DataCacheUtils.getInstance().getAccount())
            .subscribe(new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
              // Error code 0 shows the success toast; any other code shows the server's message.
              if (baseEntity.getError_code() == 0) {
                Toast.makeText(BibiApp.getAppContext(), "加入黑名单成功", Toast.LENGTH_LONG).show();
              } else {
                Toast.makeText(BibiApp.getAppContext(), baseEntity.getMessage(), Toast.LENGTH_LONG).show();
              }
            }
          });

  }

  /**
   * 网易云信IM
   */
  public static void imLogin(final String account, final String token, final ResultCallback resultCallback) {
    // 登录
    NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo param) {
        // On success the steps run in order: the account and token are stored, notification
        // settings applied, login subscribers notified, kick-out watching started and the kit
        // callbacks registered, and only then does the caller's callback run.
        DemoCache.setAccount(account);
        saveLoginInfo(account, token);

        // 初始化消息提醒
        initNotificationConfig();

        EventBus.getDefault().post(new LoginStateChangedEvent(true));
        registerOnlineStatusObserver(true);
        registerCallbacks();

        // resultCallback may be null, and it is never invoked on failure or exception.
        if (resultCallback != null) {
          resultCallback.onResult();
        }
      }

      @Override
      public void onFailed(int code) {
        // Codes 302 and 404 show the login_failed resource; any other code is shown as a number in
        // the toast.
        if (code == 302 || code == 404) {
          Toast.makeText(ToolsUtil.getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(ToolsUtil.getApplicationContext(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onException(Throwable exception) {
        Toast.makeText(ToolsUtil.getApplicationContext(), R.string.login_exception, Toast.LENGTH_LONG).show();
      }
    });
  }

  private static void saveLoginInfo(final String account, final String token) {
    Preferences.saveUserAccount(account);
    Preferences.saveUserToken(token);
  }

  private static void initNotificationConfig() {
    // 初始化消息提醒
    NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
    // 加载状态栏配置
    StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
    // With no stored status-bar config, the default from DemoCache is used and saved, so later
    // logins read the stored copy.
    if (statusBarNotificationConfig == null) {
      statusBarNotificationConfig = DemoCache.getNotificationConfig();
      UserPreferences.setStatusConfig(statusBarNotificationConfig);
    }
    // 更新配置
    NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
  }

  /**
   * Hands the video-call and chat-screen callbacks to the IM kits; done with every IM login.
   */
  public static void registerCallbacks() {
    AVChatKit.setHangUpCallback(getCallback());
    P2PMessageActivity.setP2PMessageCallback(getP2PCallback());
  }

  /**
   * 注销或注册在线状态
   */
  public static void registerOnlineStatusObserver(boolean register) {
    // Registering clears the flag; unregistering sets it, so a KICKOUT arriving during logout is
    // ignored.
    if (register) {
      isKickOut = false;
    } else {
      isKickOut = true;
    }

    // The register argument decides whether observeOnlineStatus adds or removes the observer
    // passed here.
    NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
      @Override
      public void onEvent(StatusCode status) {
        if (status.equals(StatusCode.KICKOUT)) {
          // The flag makes the logout below run once even when several KICKOUT events arrive.
          if (!isKickOut) {
            isKickOut = true;
            // 处理公共退出
            JPushHelper.unRegister(ToolsUtil.getApplicationContext(), UserCache.getUser());
            // Local logout runs before the dialog: push unregistration, removal of the cached
            // user, two logout events, observer removal and the IM logout.
            UserCache.deleteUser();
            EventBus.getDefault().post(new LoginStateChangedEvent(false));
            EventBus.getDefault().post(new EventBusCenter<Object>(Constants.Tag.LOGOUT));
            registerOnlineStatusObserver(false);
            NIMClient.getService(AuthService.class).logout();

            new DialogHelper().alert("提示", "您的账号在其他设备登录，请重新登录", "取消", "确定", new IDialogListener() {
              @Override
              public void onPositiveClick() {

              }

              @Override
              public void onNegativeClick() {
                // The login screen opens from onNegativeClick; FLAG_ACTIVITY_NEW_TASK is set
                // because it starts from the application context.
                Intent intent = new Intent(ToolsUtil.getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BibiApp.getAppContext().startActivity(intent);
              }
            }, BibiApp.getRunningActivity());
          }
        }
      }
    }, register);
  }
}
