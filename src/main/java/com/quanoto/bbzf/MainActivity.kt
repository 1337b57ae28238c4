package com.quanoto.bbzf

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import com.quanoto.android.common.utils.LogUtils
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.mvp.model.bean.IndexADBean
import com.quanoto.bbzf.ui.activity.SelectCityActivity
import com.quanoto.bbzf.ui.activity.WebViewActivity
import com.quanoto.bbzf.ui.fragment.IndexFragment
import com.quanoto.bbzf.ui.fragment.LookHouseFragment
import com.quanoto.bbzf.ui.fragment.MessageFragment
import com.quanoto.bbzf.ui.fragment.MineFragment
import com.quanoto.bbzf.utils.AppInitializer
import com.quanoto.bbzf.utils.PostLoadHelper
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.permission.PermissionHelper
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionDenied
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionFailed
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionGranted
import com.quanoto.bbzf.view.ADialogView
import com.quanoto.bbzf.view.ConfirmDialog
import com.quanoto.bbzf.view.PopupVersionDialog
import com.quanoto.bbzf.ui.main.common.CommonHelper
import com.quanoto.bbzf.ui.main.common.bean.AppVersion
import com.common.callback.ResultCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask


import kotlinx.android.synthetic.main.activity_main.*

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MainActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {
    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter<IBaseView>()
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun getLayoutId(): Int { return R.layout.activity_main
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun isNeedLec(): View? {
        return null
    }

    private var mIndexFragment: IndexFragment? = null
    private var lookFragment: LookHouseFragment? = null
    private var mMineFragment: MineFragment? = null
    var time_ad: Int = 0
    var time_location: Int = 0
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        var width = messageItemView?.measuredWidth;
        messageBadge?.setGravityOffset((width!! * 0.2).toInt().toFloat(), 3f, false);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt("currTabIndex");
        }
        mIndex = intent.getIntExtra("mIndex", mIndex)
        navigation?.selectedItemId = mIndex

        navigation.itemIconTintList = null;
        AppInitializer.getInstance().init(this, false)
    }

    private fun initDialog(type: Int = 3) {
        when (type) {
            0 -> {
                BaseContext.getInstance().userInfo?.let {
                    isShowCity = BaseContext.getInstance().userInfo?.isAgent!! &&
                            BaseContext.getInstance().userInfo?.serviceCityId?.isEmpty()!!
                }
            }
            1 -> {
                if (time_ad <= 0) {
                    //是否弹窗
                    if (SysConfigManager.getInstance()?.isShowLocationDialog()!!) {
                        time_ad++
                        var city = BaseContext.getInstance().locationCity?.cityId
                        var city2 = BaseContext.getInstance().selectedCity?.cityId
                        isLocation = city != city2

                    }
                }
            }
            2 -> {
                //是否显示广告
                if (time_location <= 0) {
                    var indexADBean: IndexADBean? = SysConfigManager.getInstance()?.getIndexADBean()
                    if (indexADBean != null && indexADBean.screenInfo.status == 1) {
                        time_location++
                        isShowAD = true
                    }
                }
            }
        }
        showToCity()
    }

    private fun showToCity() {
        if (isShowCity) {
            showDialog()
        }
        if (isLocation) {
            showLocation()
        }
        if (isShowAD) {
            showAD()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);
        if (intent != null) {
            mIndex = intent.getIntExtra("mIndex", R.id.navigation_home);
            navigation?.selectedItemId = mIndex
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (navigation != null) {
            outState.putInt("currTabIndex", mIndex)
        }
    }

    private var messageItemView: BottomNavigationItemView? = null
    private var messageBadge: Badge? = null
    override fun initViewsAndEvents() {
        requestBasicPermission()
        disableShiftMode(navigation)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        messageItemView = (navigation.findViewById(R.id.navigation_message))
        messageBadge = QBadgeView(this).bindTarget(messageItemView).setBadgeGravity(Gravity.END or Gravity.TOP)
            .setOnDragStateChangedListener { dragState, badge, targetView -> }
        PostLoadHelper.getInstance()?.load()
        CommonHelper.checkAppVersion(object : ResultCallback<AppVersion>() {
            override fun onResult(result: AppVersion?) {
                if (result != null && result.isUpdate) PopupVersionDialog(this@MainActivity, result).show()
            }
        })
        statusBarDark(R.color.white, false)
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        val restoredMessage = supportFragmentManager.findFragmentByTag("message") as? MessageFragment
        if (restoredMessage != null) {
            messageFragment = restoredMessage
        } else {
            fragmentTransaction.add(R.id.fl_container, messageFragment, "message")
        }
        mIndexFragment = supportFragmentManager.findFragmentByTag("community") as? IndexFragment
        lookFragment = supportFragmentManager.findFragmentByTag("mall") as? LookHouseFragment
        mMineFragment = supportFragmentManager.findFragmentByTag("mine") as? MineFragment
        fragmentTransaction.commitAllowingStateLoss()
        //首页是否显示切换城市
        initDialog(0)

    }

    internal var isWaitingExit: Boolean = false

    private var isShowCity: Boolean = false
    private var dia: ConfirmDialog? = null
    private var showSelectedCityCount: Int = 0
    private var isLocation: Boolean = false
    var dia2: ConfirmDialog? = null
    private var isShowAD: Boolean = false
    var dial: ADialogView? = null

    override fun onMessageEvent(event: EventBusCenter<Any>) {
        super.onMessageEvent(event)
        when (event.evenCode) {
            Constants.Tag.LOGIN, Constants.Tag.LOGOUT -> {
                messageBadge?.setBadgeNumber(0)

            }
            Constants.Tag.UNREAD_COUNT_CHANGED -> {
                messageBadge?.setBadgeNumber(if (NIMClient.getService(MsgService::class.java).totalUnreadCount > 99)
                    99 else NIMClient.getService(MsgService::class.java).totalUnreadCount)
            }
            Constants.Tag.LOCATION_SAVE_LOCAL_SUCCESS -> {
                initDialog(1)
            }
            Constants.Tag.GET_INDEX_AD_SUCCESS -> {
                initDialog(2)
            }

        }
    }

    private var mIndex: Int = R.id.navigation_home

    @SuppressLint("RestrictedApi")
    fun disableShiftMode(view: BottomNavigationView) {
        val menuView = view.getChildAt(0) as BottomNavigationMenuView

        try {

            view.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
            for (i in 0..menuView.childCount - 1) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                item.setShifting(false)
                item.setChecked(item.itemData.isChecked)
            }
        } catch (e: NoSuchFieldException) {
            Log.e("BNVHelper", "没有mShiftingMode这个成员变量", e)
        } catch (e: IllegalAccessException) {
            Log.e("BNVHelper", "无法修改mShiftingMode的值", e)
        }

    }

    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            switchFragment(item.itemId)
            when (item.itemId) {
                R.id.navigation_home -> {
                    MobclickAgent.onEvent(BaseContext.getInstance(), AnalyticsEvents.JXQ_INDEX)
                    statusBarDark(R.color.white, false)
                    return true
                }
                R.id.navigation_look -> {
                    MobclickAgent.onEvent(BaseContext.getInstance(), AnalyticsEvents.JXQ_MAI)
                    statusBarDark()
                    return true
                }
                R.id.navigation_message -> {
                    MobclickAgent.onEvent(BaseContext.getInstance(), AnalyticsEvents.JXQ_MESSAGE)
                    statusBarDark()
                    return true
                }
                R.id.navigation_notifications -> {
                    MobclickAgent.onEvent(BaseContext.getInstance(), AnalyticsEvents.JXQ_MINE)
                    statusBarDark(R.color.white, false)
                    return true
                }
            }
            return false
        }
    }
    private var messageFragment: MessageFragment = MessageFragment()

    private fun switchFragment(position: Int) {
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        hideFragments(fragmentTransaction)
        when (position) {
            R.id.navigation_home -> {
                //主页
                if (mIndexFragment == null || fragmentTransaction.show(mIndexFragment!!) == null) {
                    mIndexFragment = IndexFragment()
                    val index = Bundle()
                    mIndexFragment?.setArguments(index)
                    fragmentTransaction.add(R.id.fl_container, mIndexFragment!!, "community")
                }

            }
            R.id.navigation_look -> {
                //看房
                if (lookFragment == null || fragmentTransaction.show(lookFragment!!) == null) {
                    lookFragment = LookHouseFragment()
                    val duofu = Bundle()
                    lookFragment?.setArguments(duofu)

                    fragmentTransaction.add(R.id.fl_container, lookFragment!!, "mall")
                }

            }
            R.id.navigation_message -> {
                //消息
                fragmentTransaction.show(messageFragment)
            }
            R.id.navigation_notifications -> {
                //我的
                if (mMineFragment == null || fragmentTransaction.show(mMineFragment!!) == null) {
                    mMineFragment = MineFragment()
                    val mine = Bundle()
                    mMineFragment?.setArguments(mine)
                    fragmentTransaction.add(R.id.fl_container, mMineFragment!!, "mine")
                }

            }
        }
        mIndex = position
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (isWaitingExit) {
            isWaitingExit = false
            finish()
        } else {
            toast(R.string.exit_app)
            isWaitingExit = true
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isWaitingExit = false
                }

            }, 3000)
        }

    }


    private fun hideFragments(transaction: FragmentTransaction) {
        if (mIndexFragment != null) {
            transaction.hide(mIndexFragment!!)
        }
        if (lookFragment != null) {
            transaction.hide(lookFragment!!)
        }
        transaction.hide(messageFragment)
        if (mMineFragment != null) {
            transaction.hide(mMineFragment!!)
        }
    }

    private val BASIC_PERMISSIONS = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_SETTINGS
    )
    private val BASIC_PERMISSION_REQUEST_CODE = 110

    private fun requestBasicPermission() {
        PermissionHelper.with(this)
            .requestCode(BASIC_PERMISSION_REQUEST_CODE)
            .permissions(BASIC_PERMISSIONS)
            .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }



    private fun showDialog() {
        if (showSelectedCityCount > 0) {
            return
        }
        if (dia == null) {
            dia = DialogHelper.getInstance()?.createConfirmDialog(this, "选择服务城市"
                , "您还未选择服务城市,请选择"
            )?.hideCancleButton()?.setConfirmClick(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SelectCityActivity.newInstance(this@MainActivity, true)
                    isShowCity = false
                    dia?.dismiss()
                }
            })?.setIsCanceledOnTouchOutside(false)
            dia?.setCancelable(false)
        }
        if (!dia!!.isShowing) {
            dia?.show()
            showSelectedCityCount++
            LogUtils.log("DialogManager-----------")
        }

    }

    private fun showLocation() {
        if (dia2 == null) {

            DialogHelper.getInstance()?.let {
                var city: CityData? = BaseContext.getInstance().locationCity
                dia2 = it.createConfirmDialog(this, "提示", "您当前所定位城市[${city?.cityName}],是否切换?")
                    ?.setConfirmText("切换")
                    ?.setConfirmClick(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            isLocation = false
                            SysConfigManager.getInstance()?.switchCity(BaseContext.getInstance().locationCity!!)
                        }

                    })
                    ?.setCancelClick(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            isLocation = false
                        }

                    })
                    ?.setIsCanceledOnTouchOutside(false)
            }

        }
        if (!dia2!!.isShowing) {
            dia2?.show()
        }

    }

    private fun showAD() {
        var indexADBean: IndexADBean? = SysConfigManager.getInstance()?.getIndexADBean()
        if (indexADBean != null) {
            if (indexADBean.screenInfo.status == 1) {
                if (dial == null) {
                    dial = ADialogView(this, indexADBean.screenInfo.title
                        , indexADBean.screenInfo.content
                        , indexADBean.screenInfo.image
                        , if (indexADBean.screenInfo.linkUrl.isNullOrEmpty()) "" else "查看详情")

                    dial?.setOnCancelListener(object : DialogInterface.OnCancelListener {
                        override fun onCancel(dialog: DialogInterface?) {
                            isShowAD = false
                        }

                    })
                    dial?.setOkBtnClick(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            var url= indexADBean.screenInfo.linkUrl
                            if (url.isNullOrEmpty()){
                                return
                            }
                            WebViewActivity.startWebViewActivity(this@MainActivity, url)
                            dial?.dismiss();
                        }

                    })


                }
                if (!dial!!.isShowing) {
                    dial?.show()
                    SysConfigManager.getInstance()?.markADShown()
                }
                isShowAD=false
            }
        }
    }

    @AfterPermissionGranted(110)
    fun onBasicPermissionSuccess() {

    }

    @AfterPermissionDenied(110)
    @AfterPermissionFailed(110)
    fun onBasicPermissionFailed() {

    }
}
