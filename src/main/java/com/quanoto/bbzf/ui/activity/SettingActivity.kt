/*
 * Shows the settings screen. It reads the cached user info to decide whether the quit button
 * appears and whether the no-disturb switch starts on, and it shows the combined size of the app's
 * database folder and external cache. Toggling the switch sends "2" (mute) or "1" to
 * ApiManager.updateUser when the user is logged in, and stores the returned UserInfo back in
 * BaseContext; otherwise it opens LoginActivity. Every button click goes through onClick. Cache
 * clearing and logout both ask for confirmation through DialogUtils before acting.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.SettingContract
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo
import com.quanoto.bbzf.mvp.persenter.SettingPresenter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.utils.DialogUtils
import com.quanoto.bbzf.utils.CacheUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class SettingActivity : BaseActivity<SettingContract.View, SettingPresenter>(), View.OnClickListener, SettingContract.View{

    override fun getPresenter(): SettingPresenter {
        return SettingPresenter()
    }
    override fun getRootView(): SettingContract.View {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun isNeedLec(): View? {
        return null
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        // userInfo was read once when the activity was built. A guest (null) never sees the quit
        // button, and the switch starts on only when isMute is exactly "2".
        if (userInfo == null) {
            btn_quit.visibility = View.GONE
        }else{
            if (userInfo?.isMute.equals("2")) {
                swich_no_disturb.isChecked=true
            }
        }
        setCacheSize()
        btn_setting_blacklist.setOnClickListener(this)
        btn_setting_about.setOnClickListener(this)
        btn_quit.setOnClickListener(this)
        btn_setting_cache.setOnClickListener(this)
        // The listener is attached after the initial isChecked assignment, so restoring the saved
        // state does not send an update request.
        swich_no_disturb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton ?, isChecked: Boolean) {
                var isMute="";
                if (isChecked) {
                    //消息免打扰
                    isMute="2"
                }else {
                    //开启消息
                    isMute="1"

                }
                // A logged-out user is sent to login, and the switch keeps its new position.
                if (BaseContext.getInstance().isLoginIn()) {
                    updateUserInfo(isMute)
                }else{
                    startActivity(Intent(this@SettingActivity,LoginActivity::class.java))
                }
            }
        })
    }
    //计算缓存的大小
    private fun setCacheSize() {
        // The total adds the private databases directory to the external cache directory. For
        // example, 2 MB plus 3 MB passes 5 MB to formatSize.
        val file = File("/data/data/" + packageName.toString() + "/" + "databases")
        val size = CacheUtils.getFolderSize(file)
        val cacheSize = CacheUtils.getFolderSize(externalCacheDir)
        data_cache_size.text = CacheUtils.formatSize(size.toDouble() + cacheSize)
    }
    /**
     * This is a snapshot taken at construction, before initViewsAndEvents runs. It is not
     * reassigned when updateUserInfo saves a new UserInfo.
     */
    var  userInfo:UserInfo? =BaseContext.getInstance().getUserInfo()
    private fun updateUserInfo(isMute:String) {
        // In this method, dismissLoading is called only from onResult.
        showLoading()
        // Only the isMute argument, the sixth, carries a value. Every other user field is passed
        // as null.
        ApiManager.updateUser(null, null,null,null,null,isMute,null,object:ResultCallback<UserInfo>(){
            override fun onResult(result: UserInfo) {
                dismissLoading()
                toast("修改成功")
                BaseContext.getInstance().setUserInfo(result)
            }
        })

    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_setting_blacklist-> {
                // This flag is true when the user is not logged in, which routes to LoginActivity.
                // The bundle passed to BlackListActivity is empty.
                var isUserLogined = !BaseContext.getInstance().isLoginIn()
                val bundle = Bundle()
                if(isUserLogined){
                    startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                }else{
                    val it = Intent(this@SettingActivity,BlackListActivity::class.java)
                    it.putExtras(bundle)
                    this@SettingActivity.startActivity(it)
                }
            }
            R.id.btn_setting_cache->{
                // Clearing runs only when the dialog's OK button is pressed. setCacheSize then
                // recalculates, so the label shows what remains.
                DialogUtils.getInstance()?.showSelectDialog(this@SettingActivity,"不影响功能使用及历史记录","清除缓存")?.
                        setOkBtnClick(View.OnClickListener {
                            //清除所有
                            val a = externalCacheDir
                            val cachePath=a.absolutePath
                            CacheUtils.clearCache(cachePath, false)
                            CacheUtils.clearAppCache(this@SettingActivity)
                            setCacheSize()
                        })?.
                        show()

            }
            R.id.btn_setting_about->{
                val bundle = Bundle()
                val intent=Intent(this@SettingActivity,AboutActivity::class.java);
                intent.putExtras(bundle)
                this.startActivity(intent)

            }
            R.id.btn_quit->{
                // On confirm, the local session is cleared first, then the NIM account is logged
                // out, then a LOGOUT event is posted, and finally this screen finishes.
                DialogUtils.getInstance()?.showSelectDialog(this@SettingActivity,"退出后不会删除任何历史数据，下次登录依然可以使用本账号","退出登录")?.
                        setOkBtnClick(View.OnClickListener {
                            // 退出登录操作后进行的操作
                            BaseContext.getInstance().logout()
                            NIMClient.getService(AuthService::class.java).logout()
                            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOGOUT));
                            finish();
                        })?.
                        show()
            }

        }

    }
}
