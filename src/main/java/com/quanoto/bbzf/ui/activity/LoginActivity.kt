/*
 * Runs a login screen that signs in with a phone number and an SMS code. Two text watchers track
 * the typed phone and code and enable the send-code and login buttons once lengths and format
 * pass. Button clicks pass those values to LoginPresenter, which answers through the
 * LoginContract.View callbacks below. A successful send starts a 60-second countdown, and
 * isCountDown, set around it, decides whether the send button can come back on and whether leaving
 * asks for confirmation.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View

import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIAddressConstants
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.LoginContract
import com.quanoto.bbzf.mvp.persenter.LoginPresenter
import com.quanoto.bbzf.utils.CountDownTimerUtils
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.FormatUtils
import com.common.widget.textview.Clickable

import kotlinx.android.synthetic.main.acticity_login_layout.*

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity<LoginContract.View, LoginPresenter>(), View.OnClickListener, LoginContract.View {
    /**
     * True from sendCodeSuccess until the timer's onFinish; read by the phone watcher and the
     * back-icon handler.
     */
    private var isCountDown = false
    private var phone: String = ""
    /**
     * Stored only when exactly four characters are typed with an 11-character phone, so it can
     * keep an older value while the login button is disabled.
     */
    private var code: String = ""
    /**
     * One timer per activity, set up again on each sendCodeSuccess and cancelled in onDestroy.
     */
    private val timer = CountDownTimerUtils.create()

    override fun getPresenter(): LoginPresenter = LoginPresenter()

    override fun getRootView(): LoginContract.View = this

    override fun getLayoutId(): Int = R.layout.acticity_login_layout

    override fun isRegistEventBus(): Boolean = false

    override fun isNeedLec(): View? = null

    override fun initViewsAndEvents() {

        statusBarDark()
        paddingStatusBar(loginTitle)

        setAgreementEvent()
        setWatchEvent()
        setLeftBackEvent()

        imgClear.setOnClickListener(this)
        sendCode.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
    }

    override fun sendCodeSuccess() {
        // 60000 ms with a 1000 ms interval; the label shows whole seconds, e.g. 59400 ms left
        // gives 59 after integer division.
        timer.setMillisInFuture(60000)
                .setCountDownInterval(1000)
                .setOnTickListener(object : CountDownTimerUtils.OnTickListener {
                    override fun onTick(millisUntilFinished: Long) {
                        sendCode.text = "重新发送(${millisUntilFinished / 1000})"
                        sendCode.isEnabled = false
                    }
                })
                .setOnFinishListener(object : CountDownTimerUtils.OnFinishListener {
                    override fun onFinish() {
                        sendCode.text = getString(R.string.btn_send_code)
                        // The phone may have been edited during the countdown, so the button is
                        // re-enabled only if the current number still passes the format check.
                        if (FormatUtils.Formatter.isPhoneNumber(phone)) {
                            sendCode.isEnabled = true
                        }
                        isCountDown = false
                    }
                }).start()
        // Set after start() so the phone watcher stops re-enabling the send button while the
        // countdown runs.
        isCountDown = true
    }

    override fun directLogin() {
        val bundle = Bundle()
        // The next screen reads the phone under the key "STRING"; finishing afterwards keeps Back
        // from returning to this login screen.
        bundle.putString("STRING", phone)
        val intent = Intent(this@LoginActivity, SelectRoleActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun showErrorDialog(dialogTitle: String, dialogMsg: String, finishAfterConfirm: Boolean) {
        DialogHelper.getInstance()?.createConfirmDialog(this, dialogTitle, dialogMsg)?.hideCancleButton()?.
                setConfirm(R.string.know_it, View.OnClickListener {
                    // With finishAfterConfirm true, confirming closes this screen and posts the
                    // login event; otherwise the confirm click does nothing further here.
                    if (finishAfterConfirm) {
                        checkCodeSuccess()
                    }
                })?.show()
    }

    override fun showTaost(dialogMsg: String) {
        toast(dialogMsg)
    }

    override fun checkCodeSuccess() {
        finish()
        // This activity does not register with EventBus (isRegistEventBus is false), so only other
        // subscribers receive the LOGIN tag.
        EventBus.getDefault().post(EventBusCenter<String>(Constants.Tag.LOGIN))
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == imgClear) {
            // Clearing the text fires the phone watcher, which empties phone, hides the clear icon
            // and disables the send button.
            etPhone.setText("")
        } else if (v == sendCode) {
            if (FormatUtils.Formatter.isPhoneNumber(phone)) {
                mPresenter?.sendCode(phone)
            }
        } else if (v == tvLogin) {
            // The first argument is passed as an empty string.
            mPresenter?.login("", phone, code)
        }
    }

    /**
     * @desc 设置头部返回事件
     */
    private fun setLeftBackEvent() {
        loginTitle.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {
                // While a code countdown is running, leaving needs a confirm; otherwise the screen
                // closes at once.
                if (isCountDown) {
                    DialogHelper.getInstance()?.createConfirmDialog(this@LoginActivity, "", getString(R.string.register_confirm_back))?.
                            setConfirm(R.string.know_it, View.OnClickListener {
                                finish()
                            })?.show()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * @desc 协议可点击事件
     */
    private fun setAgreementEvent() {
        tvAgreement.text = getClickableSpan()
        // A transparent highlight stops tapped link text from flashing a coloured background.
        tvAgreement.highlightColor = resources.getColor(R.color.transparent)
        tvAgreement.linksClickable = true
        // Without LinkMovementMethod, the Clickable span would not receive touch events.
        tvAgreement.movementMethod = LinkMovementMethod()
    }

    /**
     * @desc 获取可点击spannableStr
     */
    private fun getClickableSpan(): SpannableString {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebViewActivity.startWebViewActivity(this@LoginActivity, APIAddressConstants.URL_XIEYI,
                        "", false)
            }
        }

        val text = getString(R.string.agreement_tips) + getString(R.string.agreement)
        val tempLength = text.length
        val spanRegister = SpannableString(text)
        val clickable = Clickable(listener)
        // The styled, clickable part is the last ten characters of the combined text, so the
        // agreement string must supply at least those ten characters.
        val start = tempLength - 10
        val end = tempLength

        //设置点击事件
        spanRegister.setSpan(clickable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //设置Type
        spanRegister.setSpan(TypefaceSpan("serif"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置fontSize
        val sizeSpan = AbsoluteSizeSpan(14, true)
        // The second argument true makes 14 a dp size, not pixels.
        spanRegister.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //ForegroundColorSpan	设置字体颜色
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.common_orange))
        spanRegister.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 设置字体的风格
        spanRegister.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanRegister
    }


    private fun setWatchEvent() {
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The value is read from the EditText, not from s, which holds the same text.
                phone = etPhone.text.toString()
                if (phone.isNotEmpty()) {
                    imgClear.visibility = View.VISIBLE
                } else {
                    imgClear.visibility = View.GONE
                }
                // Below 11 characters the send button is disabled; at exactly 11 with a valid
                // format and no countdown it is enabled; longer input leaves it unchanged.
                if (phone.length < 11) {
                    sendCode.isEnabled = false
                } else if (phone.length == 11
                        && FormatUtils.Formatter.isPhoneNumber(phone)
                        && !isCountDown) {
                    sendCode.isEnabled = true
                }
            }
        })
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Under four characters login is disabled; at exactly four with an 11-character
                // phone it is enabled and the code is stored; longer input changes nothing. The
                // phone watcher never touches tvLogin, so editing the phone afterwards keeps login
                // enabled.
                if (etCode.text.length < 4) {
                    tvLogin.isEnabled = false
                } else if (etCode.text.length == 4 && etPhone.text.length == 11) {
                    tvLogin.isEnabled = true
                    code = etCode.text.toString()
                }
                if (etCode.text.length > 0) {
                    iv_code_Clear.visibility = View.VISIBLE
                } else {
                    iv_code_Clear.visibility = View.GONE
                }
            }
        })
        iv_code_Clear.setOnClickListener {
            // Clearing fires the code watcher above, which disables login and hides this icon.
            etCode.editableText.clear()//清空验证码输入框
        }
    }
}
