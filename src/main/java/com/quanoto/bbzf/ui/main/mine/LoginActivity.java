/*
 * Runs phone-number login by SMS code: the user enters an 11-digit number, requests a code, types
 * the 4-digit code and submits, and the server's error_code picks what happens next. Text watchers
 * set up in initData enable the send and login buttons only at exact input lengths.
 * sendShortMessage starts a 60-second countdown that reports back through onTick and onFinish, and
 * login posts phone plus code to checkShortMessage. On success the user is cached, common state,
 * push and IM are set up, and the screen closes once IM login calls back; isSend makes back ask
 * for confirmation, and onDestroy cancels the countdown.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.callback.ResultCallback;
import com.common.dialog.IDialogListener;
import com.common.utils.CheckUtil;
import com.common.utils.DeviceUtil;
import com.common.utils.GsonUtil;
import com.common.utils.LogUtil;
import com.common.utils.ResourceUtil;
import com.common.utils.TimerUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ToolsUtil;
import com.common.widget.ITimer;
import com.common.widget.textview.Clickable;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.api.MySubscriber;
import com.quanoto.bbzf.api.ServiceManager;
import com.quanoto.bbzf.api.basemodel.RespString;
import com.quanoto.bbzf.ui.main.common.CommonHelper;
import com.quanoto.bbzf.ui.main.common.UMengEvent;
import com.quanoto.bbzf.ui.main.common.WebViewActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.location.SelectCityActivity;
import com.quanoto.bbzf.ui.main.mine.bean.CheckShortMessageEntity;
import com.quanoto.bbzf.ui.main.mine.net.MineManager;
import com.quanoto.bbzf.ui.main.showroom.IMManager;
import com.quanoto.bbzf.util.JPushHelper;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements ITimer.ITimerCallBack {
	/**
	 * Server error code the login reply must carry to take the logged-in branch in login.
	 */
	private static int ERROR_CODE_10000 = 10000;
	@BindString(R.string.tv_login_title)
	String title;

	@BindView(R.id.et_login_phone)
	EditText etLoginPhone;

	@BindView(R.id.imgbtn_login_phone_delete)
	ImageView imgbtnLoginPhoneDelete;

	@BindView(R.id.imgbtn_login_send_verification_code)
	TextView imgbtnLoginSendVerificationCode;

	@BindView(R.id.et_login_verification_code)
	EditText etLoginVerificationCode;

	@BindView(R.id.tv_login_agreement)
	TextView tvLoginAgreement;

	@BindView(R.id.btn_login)
	TextView btnLogin;

	@BindView(R.id.layout_home_search)
	FrameLayout layoutHomeSearch;

	@BindView(R.id.toolbarBg)//占位的view
	View toolbarBg;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbarContent)
	RelativeLayout toolbarContent;
	@BindView(R.id.back)
	LinearLayout back;
	/**
	 * Holds the trimmed phone read at send or login time; the same value is passed to the timer
	 * and to the role-selection screen.
	 */
	String phone;
	String shortCode;
	/**
	 * Becomes true only after the server confirms a code was sent; from then on back goes through
	 * tishiBack instead of closing at once.
	 */
	boolean isSend = false;
	/**
	 * Countdown handle from TimerUtil, kept so onDestroy can cancel it and stop ticks reaching a
	 * destroyed screen.
	 */
	ITimer countDownTimer;
	int mHTTPFAILURE = 1001;
	int mHTTPSUCCESS = 1002;

	int mSENDSHORTMSGSUCCESS = 2001;

	int mCHECKSHORTMSGSUCCESS = 2001;

	int mLOGIN = 2002;

	/**
	 * 协议提示文本，末尾的《用户协议》可点击打开协议页面
	 *
	 * @return
	 */
	private SpannableString getClickableSpan() {
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(WebViewActivity.getWebViewIntent(getContext(), "http://m.rental.example/xieyi/10087.html", ""));
			}
		};
		String strText = "新用户将自动注册，并视为同意《比比租房用户协议》";
		// The spans cover the last 10 characters, exactly the bracketed agreement title with both
		// brackets: the text has 24 characters, so the range is 14 to 24.
		int end = strText.length();
		SpannableString spanableInfo = new SpannableString(strText);
		// Clickable carries the listener that opens the agreement page in WebViewActivity; the
		// remaining spans make the same range 14dp, orange, serif and non-bold.
		spanableInfo.setSpan(new Clickable(clickListener), end - 10, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new TypefaceSpan("serif"), end - 10, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new AbsoluteSizeSpan(14, true), end - 10, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_orange)),
				end - 10, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new StyleSpan(Typeface.NORMAL), end - 10, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	@Override
	protected void initData() {
		isSend = false;

		initToolbar(toolbarContent, toolbar);

		tvLoginAgreement.setText(getClickableSpan());
		// LinkMovementMethod routes taps to the Clickable span; without it the title shows styled
		// but does not respond.
		tvLoginAgreement.setLinksClickable(true);
		tvLoginAgreement.setMovementMethod(new LinkMovementMethod());

		etLoginPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Below 11 characters the send button is disabled and at exactly 11 it is enabled;
				// other lengths leave it unchanged. Typing the 11th digit enables sending,
				// deleting one disables it again.
				if (etLoginPhone.getText().length() < 11) {
					imgbtnLoginSendVerificationCode.setEnabled(false);
				} else if (etLoginPhone.getText().length() == 11) {
					imgbtnLoginSendVerificationCode.setEnabled(true);
				}

			}
		});
		// Both buttons start disabled and only the watchers can enable them, once a full phone
		// number or code is present.
		btnLogin.setEnabled(false);
		imgbtnLoginSendVerificationCode.setEnabled(false);
		etLoginVerificationCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Same rule as the phone watcher, with 4 as the required code length.
				if (etLoginVerificationCode.getText().length() < 4) {
					btnLogin.setEnabled(false);
				} else if (etLoginVerificationCode.getText().length() == 4) {
					btnLogin.setEnabled(true);
				}
			}
		});
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_login);
	}

	/**
	 * Re-checks the phone with CheckUtil and the code length before any request, so bad input ends
	 * in a toast and an early return with no network call.
	 */
	private void login() {
		phone = etLoginPhone.getText().toString().trim();
		shortCode = etLoginVerificationCode.getText().toString().trim();

		if (!CheckUtil.isPhoneNumber(phone)) {
			Toast.makeText(LoginActivity.this, "亲，请正确填写11位手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		if (shortCode.length() < 4) {
			Toast.makeText(LoginActivity.this, "亲，请输入四位验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		MobclickAgent.onEvent(getContext(), UMengEvent.zcdl_dl);
		showLoadingDialog();

		// This check request acts as the login itself: error_code picks a branch below, and
		// dismissDialog runs after every onNext branch and in onError and onCompleted, so the
		// loading dialog closes however the request ends.
		ServiceManager.getHttpTool(MineManager.class)
				.checkShortMessage("", phone, shortCode)
				.subscribe(new MySubscriber<CheckShortMessageEntity>() {
					@Override
					public void onNext(final CheckShortMessageEntity entity) {
						LogUtil.e(TAG, GsonUtil.objectToString(entity));
						if (entity != null && ERROR_CODE_10000 == entity.getError_code()) {
							//登录成功
							DeviceUtil.hideIme(getContext());
							// The login flag is set on the returned user before caching so later
							// reads of UserCache see a logged-in user; initCommon runs only after
							// the cache is filled.
							entity.getData().setLogin(true);
							UserCache.setUser(entity.getData());
							CommonHelper.initCommon();
							// A first-time agent is sent to city selection first; this screen
							// stays open underneath until IM login calls back.
							if (UserCache.getUser().isFirst() && UserCache.getUser().isAgent()) {
								startActivity(SelectCityActivity.getSelectCityIntent(getContext(), true));
							}

							// 极光推送
							JPushHelper.register(LoginActivity.this, UserCache.getUser());
							//登录即时通讯
							IMManager.imLogin(entity.getData().getUserId(), entity.getData().getToken(), new ResultCallback() {
								@Override
								public void onResult() {
									// finish happens only here, so if the IM callback never fires
									// the login screen stays open.
									super.onResult();
									//关闭登录页
									finish();
								}
							});


						} else if (entity != null && 10001 == entity.getError_code()) {
							//将手机号传到选择身份页面
							startActivity(SelectUserRoleActivity.getSelectUserRoleIntent(getContext(), phone));
							// The phone goes to role selection and this screen leaves via onBack;
							// the server message is toasted with the application context since the
							// activity is closing.
							onBack();
							Toast.makeText(getApplicationContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
						} else if (entity != null && 10002 == entity.getError_code()) {
							//以经纪人身份登录
							alert("提示", "我的房产经纪人，您在其他平台发布过房源，您将以房产经纪人的身份进入比比租房",
									"确定", "", new IDialogListener() {
										@Override
										public void onNegativeClick() {

										}

										@Override
										public void onPositiveClick() {
											// In this branch the user is cached only when the
											// dialog's positive action is pressed; the negative
											// action leaves nothing cached.
											entity.getData().setLogin(true);
											UserCache.setUser(entity.getData());
											CommonHelper.initCommon();
											if (UserCache.getUser().isFirst() && UserCache.getUser().isAgent()) {
												startActivity(AgentRealNameConfirmActivity.getAgentRealNameConfirmIntent(getContext(), true));
											}
											onBack();
											ToastUtil.show(entity.getMessage());
										}
									}
							);
						} else if (entity != null && -1 == entity.getError_code()) {
							// The -1, 10005 and any other non-null codes only show the server
							// message; a null entity shows nothing and just closes the dialog.
							ToastUtil.show(entity.getMessage());
						} else if (entity != null && 10005 == entity.getError_code()) {

							ToastUtil.show(entity.getMessage());
						} else if (entity != null) {
							ToastUtil.show(entity.getMessage());
						}
						dismissDialog();
					}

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

	/**
	 * 发送短信验证码
	 * sendShortMessage
	 */
	public void sendShortMessage() {
		//获取手机号码并校验
		phone = etLoginPhone.getText().toString().trim();
		// Only the phone is validated here; the code field plays no part in sending.
		if (!CheckUtil.isPhoneNumber(phone)) {
			Toast.makeText(LoginActivity.this, "亲，请正确填写11位手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		MobclickAgent.onEvent(getContext(), UMengEvent.zcdl_yzm);
		showLoadingDialog();
		ServiceManager.getHttpTool(MineManager.class)
				.sendShortMessage(phone)
				.subscribe(new MySubscriber<RespString>() {
					@Override
					public void onNext(RespString baseEntity) {
						LogUtil.e(TAG, GsonUtil.objectToString(baseEntity));
						if (baseEntity.isSuccess()) {
							isSend = true;
							// Counts down 60 000 ms in 1 000 ms steps, driving onTick and
							// onFinish; the phone is handed to the timer along with this screen as
							// callback.
							countDownTimer = TimerUtil.startTimer(60 * 1000, 1000, phone, LoginActivity.this);
							ToastUtil.show(baseEntity.getMessage());
							// The loading dialog is closed here; the failure branch closes it
							// before showing its alert.
							dismissDialog();
						} else {
							dismissDialog();
							// The failure alert has only an acknowledge action; both listener
							// methods do nothing, so isSend stays false and no countdown starts.
							getDialogHelper().alert("验证码发送失败", baseEntity.getMessage(), "我知道了", "", new IDialogListener() {
								@Override
								public void onPositiveClick() {

								}

								@Override
								public void onNegativeClick() {

								}
							}, getContext());
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						dismissDialog();
					}
				});
	}

	@OnClick({R.id.back, R.id.imgbtn_login_phone_delete, R.id.imgbtn_login_send_verification_code, R.id.btn_login})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Once a code has gone out, leaving needs confirmation; before that, back just
				// finishes.
				if (isSend) {
					tishiBack();
				} else {
					finish();
				}
				break;
			case R.id.imgbtn_login_phone_delete:
				etLoginPhone.setText("");
				break;
			case R.id.imgbtn_login_send_verification_code:
				//发送验证码
				sendShortMessage();
				break;
			case R.id.btn_login:
				//登录
				login();
				break;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (imgbtnLoginSendVerificationCode != null) {
			// Shows whole seconds left, e.g. 42 500 ms shows 42秒, and keeps the button disabled so
			// no new code can be requested until onFinish; the null check covers ticks arriving
			// after the view field is cleared.
			imgbtnLoginSendVerificationCode.setText(millisUntilFinished / 1000 + "秒");
			imgbtnLoginSendVerificationCode.setEnabled(false);
		}
	}

	@Override
	public void onFinish() {
		if (imgbtnLoginSendVerificationCode != null) {
			// Restores the send label and re-enables the button when the countdown ends, whatever
			// the phone field holds.
			imgbtnLoginSendVerificationCode.setText("发送验证码");
			imgbtnLoginSendVerificationCode.setEnabled(true);
		}
	}

	public void tishiBack() {
		// Only onNegativeClick leaves the screen, via onBack; onPositiveClick does nothing and
		// keeps the user here.
		getDialogHelper().alert("确认返回", "验证码已通过短信发送至您的手机，建议您耐心等待数秒，是否确认返回",
				"取消", "确定", new IDialogListener() {
					@Override
					public void onPositiveClick() {

					}

					@Override
					public void onNegativeClick() {
						onBack();
					}
				}, getContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 隐藏软键盘
		ToolsUtil.ShowOrHideSoftInput(this, false);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so no tick or finish callback touches views after the
		// screen is gone.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
}
