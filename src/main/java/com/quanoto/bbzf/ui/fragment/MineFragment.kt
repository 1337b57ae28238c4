/*
 * Builds the "mine" profile tab: it shows the signed-in user's avatar, nickname and pending-count
 * badges, or a signed-out state, and routes taps to other screens. initViewsAndEvents runs once to
 * wire every clickable view, create the eight QBadgeView badges and fill the screen;
 * refreshUserInfo runs again whenever onMessageEvent receives code 39, 40 or 51. Login state and
 * profile data come from the BaseContext singleton on every refresh and every tap, never from a
 * copy held here. An agent account gets a different panel and a different set of four badges than
 * a regular user. Opening the service line goes through a confirm dialog and a CALL_PHONE
 * permission check before dialing.
 */
package com.quanoto.bbzf.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quanoto.android.common.utils.ImageLoadedrManager
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.mvp.contract.MineContract
import com.quanoto.bbzf.mvp.persenter.MinePresenter
import com.quanoto.bbzf.ui.activity.AgentMyCustomerActivity
import com.quanoto.bbzf.ui.activity.AgentMyIncomeActivity
import com.quanoto.bbzf.ui.activity.BrowseAndCollectActivity
import com.quanoto.bbzf.ui.main.community.CommunityClaimActivity
import com.quanoto.bbzf.ui.main.community.common.CommunityHelper
import com.quanoto.bbzf.ui.main.rent.common.RentHelper
import com.quanoto.bbzf.ui.activity.FeedBackActivity
import com.quanoto.bbzf.ui.activity.LoginActivity
import com.quanoto.bbzf.ui.main.mine.BiYIBiActivity
import com.quanoto.bbzf.ui.main.mine.MyNotebookActivity
import com.quanoto.bbzf.ui.activity.OfflineLookHouseActivity
import com.quanoto.bbzf.ui.activity.RentClaimTabActivity
import com.quanoto.bbzf.ui.activity.ReservationActivity
import com.quanoto.bbzf.ui.activity.SettingActivity
import com.quanoto.bbzf.ui.activity.UserInfoActivity
import com.quanoto.bbzf.utils.ApiManager
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.view.ConfirmDialog
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_mine.*
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Acts as its own MVP view (getRootView returns this) and as the single click listener for every
 * tappable view, so onClick tells sources apart by view id.
 */
class MineFragment : BaseFragment<MineContract.View2, MinePresenter>(), View.OnClickListener, MineContract.View2 {
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Badges stay null until initBadges runs; every later use goes through ?. so a call made
     * before then does nothing. The userBadge fields show counts 1 to 4 and the agentBadge fields
     * show counts 5 to 8.
     */
    private var userBadge1: Badge? = null
    private var userBadge2: Badge? = null
    private var userBadge3: Badge? = null
    private var userBadge4: Badge? = null
    private var agentBadge1: Badge? = null
    private var agentBadge2: Badge? = null
    private var agentBadge3: Badge? = null
    private var agentBadge4: Badge? = null


    override fun getPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun getRootView(): MineContract.View2 {
        return this
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun isNeedLec(): View? {
        return null
    }

    /**
     * Order matters: initBadges must run before refreshUserInfo, because refreshUserInfo sets
     * numbers through ?. on the badge fields and would silently skip them while they are still
     * null.
     */
    override fun initViewsAndEvents() {
        bindClickListeners()
        initBadges()
        refreshUserInfo()
        //客服电话
        val configure = SysConfigManager.getInstance()?.getServicePhoneConfigure()
        // Both calls use safe calls, so a missing config manager or phone entry leaves phone null;
        // the label then shows nothing and the dialog text later appends "null".
        phone = configure?.getConfigValue()
        this.userCallNumber.text = phone

    }

    override fun logoutSuccess() {

    }

    override fun loginSuccess() {
    }

    /**
     * Each view registers this fragment, and onClick dispatches on its id. Adding a view here
     * without a matching branch in onClick makes the tap do nothing.
     */
    private fun bindClickListeners() {
        img_user.setOnClickListener(this)
        ll_nick.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        userFeedback.setOnClickListener(this)
        userSetting.setOnClickListener(this)
        userAppointmentAllRl1.setOnClickListener(this)
        userAppointmentAllRl.setOnClickListener(this)
        tv_collect.setOnClickListener(this)
        tv_invite.setOnClickListener(this)
        tv_history.setOnClickListener(this)
        tv_compare.setOnClickListener(this)
        tv_note.setOnClickListener(this)
        tv_agent_xq.setOnClickListener(this)
        userAgentTabWDFY.setOnClickListener(this)
        tv_agent_customer.setOnClickListener(this)
        tv_agent_income.setOnClickListener(this)
        tv_offline_house.setOnClickListener(this)
        userAppointmentAllRl.setOnClickListener(this)
        userAppointmentAppointHouse.setOnClickListener(this)
        userAppointmentDJL.setOnClickListener(this)
        userAppointmentComments.setOnClickListener(this)
        userAppointmentCollect.setOnClickListener(this)
        userAgentAppointmentDKF.setOnClickListener(this)
        userAgentAppointmentYKF.setOnClickListener(this)
        userAgentAppointmentYQX.setOnClickListener(this)
        userAgentAppointmentYSX.setOnClickListener(this)
    }


    /**
     * Reads the login flag and user info from BaseContext and switches the layout among three
     * states: signed-in agent, signed-in regular user, and signed out. Each branch sets the
     * visibility of ll_user, ll_agent and both appointment rows, so whichever state came before is
     * fully overwritten. It ends by offsetting every badge, whatever the state.
     */
    private fun refreshUserInfo() {
        if (BaseContext.getInstance().isLoginIn) {
            ll_nick.visibility = View.VISIBLE
            // Assumes userInfo is non-null whenever isLoginIn is true; the !! uses below throw
            // otherwise.
            val userInfo = BaseContext.getInstance().userInfo

            //显示用户图像和名字
            try {
                // The current avatar drawable serves as the placeholder, so the old image stays
                // visible while the new one loads; a failed load falls back to me_user_logo. The
                // catch covers only exceptions thrown at once, such as a null userInfo or a
                // fragment detached when requireContext is called.
                Glide.with(requireContext()).load(userInfo!!.getUserImage()).apply(RequestOptions().placeholder(img_user.drawable).error(R.mipmap.me_user_logo).transform(ImageLoadedrManager.AvatarTransformation(context))).into(img_user)
            } catch (e: Exception) {
                img_user.setImageResource(R.mipmap.me_user_logo)
            }
            // An empty or null name shows the "add nickname" prompt instead of a blank label.
            if (TextUtils.isEmpty(userInfo?.getUserName())) {
                tv_nick.text = "添加昵称"
            } else {
                tv_nick.text = userInfo?.getUserName()
            }
            // Agents get the agent panel and agent appointment row. The three helper calls run on
            // every refresh, not only the first one.
            if (userInfo!!.isAgent()) {
                // the agent's claimed trade areas and communities, for 我的小区
                CommunityHelper.getMyReceiveTrade()
                CommunityHelper.getMyReceiveVillage()
                RentHelper.getMyReceiveVillage()
                tv_state.text = userInfo.getStateStr()
                tv_company_name.text = userInfo.getUserCompany()
                tv_company_name.visibility = View.VISIBLE
                ll_user.visibility = View.GONE
                userAppointmentLin.visibility = View.GONE

                ll_agent.visibility = View.VISIBLE
                userAgentAppointmentLin.visibility = View.VISIBLE
                // Each count is a nullable string; null leaves the badge's earlier number as it
                // was. A non-null value must be plain decimal digits, because Integer.parseInt
                // throws on anything else and nothing here catches it.
                if (userInfo.getCount5() != null) {
                    agentBadge1?.setBadgeNumber(Integer.parseInt(userInfo.getCount5()))
                }
                if (userInfo.getCount6() != null) {
                    agentBadge2?.setBadgeNumber(Integer.parseInt(userInfo.getCount6()))
                }
                if (userInfo.getCount7() != null) {
                    agentBadge3?.setBadgeNumber(Integer.parseInt(userInfo.getCount7()))
                }
                if (userInfo.getCount8() != null) {
                    agentBadge4?.setBadgeNumber(Integer.parseInt(userInfo.getCount8()))
                }
            } else {
                // Regular users: the state label is cleared and the company name is hidden but
                // keeps its text, and the user panel and row replace the agent ones.
                tv_state.text = ""
                tv_company_name.visibility = View.GONE
                ll_user.visibility = View.VISIBLE
                userAppointmentLin.visibility = View.VISIBLE

                ll_agent.visibility = View.GONE
                userAgentAppointmentLin.visibility = View.GONE
                // Same rule as the agent counts, but with counts 1 to 4 on the user badges.
                if (userInfo.getCount1() != null) {
                    userBadge1?.setBadgeNumber(Integer.parseInt(userInfo.getCount1()))
                }
                if (userInfo.getCount2() != null) {
                    userBadge2?.setBadgeNumber(Integer.parseInt(userInfo.getCount2()))
                }
                if (userInfo.getCount3() != null) {
                    userBadge3?.setBadgeNumber(Integer.parseInt(userInfo.getCount3()))
                }

                if (userInfo.getCount4() != null) {
                    userBadge4?.setBadgeNumber(Integer.parseInt(userInfo.getCount4()))
                }
            }

            // Shown only while signed out; both signed-in branches hide it.
            tv_login.visibility = View.GONE


        } else {
            // Signed out: everything resets to defaults, so data from a previous session does not
            // stay visible after logout.
            tv_login.visibility = View.VISIBLE
            img_user.setImageResource(R.mipmap.me_user_logo)
            ll_nick.visibility = View.GONE

            tv_nick.text = "添加昵称"
            tv_state.text = ""
            tv_company_name.text = ""
            ll_user.visibility = View.VISIBLE
            userAppointmentLin.visibility = View.VISIBLE

            ll_agent.visibility = View.GONE
            userAgentAppointmentLin.visibility = View.GONE

            // All eight badges are zeroed, not just the visible set, so logging back in as the
            // other account type never shows stale numbers.
            agentBadge1?.setBadgeNumber(0)
            agentBadge2?.setBadgeNumber(0)
            agentBadge3?.setBadgeNumber(0)
            agentBadge4?.setBadgeNumber(0)

            userBadge1?.setBadgeNumber(0)
            userBadge2?.setBadgeNumber(0)
            userBadge3?.setBadgeNumber(0)
            userBadge4?.setBadgeNumber(0)
        }
        // Each badge is pushed in from its target's corner by 10% of that target's measured width.
        // measuredWidth is 0 before the first layout pass, so the first call from
        // initViewsAndEvents likely gives a zero offset, and later refreshes apply the real one.
        try {
            // Worked example: a target measured at 345 px gives 0.1 * 345 = 34.5, and toInt
            // truncates it to 34, used as 34f horizontally with no vertical offset; the false flag
            // means these are pixels, not dp.
            agentBadge1?.setGravityOffset((0.1 * userAgentAppointmentDKF.measuredWidth).toInt().toFloat(), 0f, false)
            agentBadge2?.setGravityOffset((0.1 * userAgentAppointmentYKF.measuredWidth).toInt().toFloat(), 0f, false)
            agentBadge3?.setGravityOffset((0.1 * userAgentAppointmentYQX.measuredWidth).toInt().toFloat(), 0f, false)
            agentBadge4?.setGravityOffset((0.1 * userAgentAppointmentYSX.measuredWidth).toInt().toFloat(), 0f, false)

            userBadge1?.setGravityOffset((0.1 * userAppointmentAppointHouse.measuredWidth).toInt().toFloat(), 0f, false)
            userBadge2?.setGravityOffset((0.1 * userAppointmentDJL.measuredWidth).toInt().toFloat(), 0f, false)
            userBadge3?.setGravityOffset((0.1 * userAppointmentComments.measuredWidth).toInt().toFloat(), 0f, false)
            userBadge4?.setGravityOffset((0.1 * userAppointmentCollect.measuredWidth).toInt().toFloat(), 0f, false)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error(e.message)
        }

    }

    /**
     * Attaches one badge to each of the eight appointment views, each with the same gravity
     * constant. Empty drag-state listeners are set on all of them.
     */
    private fun initBadges() {

        userBadge1 = QBadgeView(context)
                .bindTarget(userAppointmentAppointHouse)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        userBadge2 = QBadgeView(context)
                .bindTarget(userAppointmentDJL)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        userBadge3 = QBadgeView(context)
                .bindTarget(userAppointmentComments)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        userBadge4 = QBadgeView(context)
                .bindTarget(userAppointmentCollect)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        agentBadge1 = QBadgeView(context)
                .bindTarget(userAgentAppointmentDKF)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        agentBadge2 = QBadgeView(context)
                .bindTarget(userAgentAppointmentYKF)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }

        agentBadge3 = QBadgeView(context)
                .bindTarget(userAgentAppointmentYQX)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }


        agentBadge4 = QBadgeView(context)
                .bindTarget(userAgentAppointmentYSX)
                .setBadgeGravity(8388661)
                .setOnDragStateChangedListener { _, _, _ -> }


    }

    /**
     * Only the three listed event codes trigger a refresh; every other code is ignored. This is
     * how the screen picks up login, logout or profile changes made on other screens.
     */
    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        if (eventBusCenter.getEvenCode() == 39
                || eventBusCenter.getEvenCode() == 40
                || eventBusCenter.getEvenCode() == 51
                ) {
            refreshUserInfo()
        }
    }

    override fun lazyLoad() {

    }

    override fun onResume() {
        // Runs before super.onResume, every time this tab comes back to the foreground.
        ApiManager.refresh()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nearly every branch opens LoginActivity instead of the target screen while signed out, and
     * reads the login flag at tap time. Branches that do not pass data still attach an empty
     * Bundle.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login -> {
                val activity: Activity = requireActivity()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtras(Bundle())
                activity.startActivity(intent)
            }
            R.id.userFeedback -> {
                val activity: Activity = requireActivity()
                val intent = Intent(activity, FeedBackActivity::class.java)
                intent.putExtras(Bundle())
                activity.startActivity(intent)
            }
            R.id.userSetting -> {
                val activity: Activity = requireActivity()
                val intent = Intent(activity, SettingActivity::class.java)
                intent.putExtras(Bundle())
                activity.startActivity(intent)
            }
            R.id.userAppointmentAllRl1 -> {
                // Opens the service-call dialog without checking login.
                showServiceCallDialog()
            }
            // The avatar and the nickname row share one action: log in, or edit the profile.
            R.id.img_user, R.id.ll_nick -> {
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, UserInfoActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.tv_offline_house -> {
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, OfflineLookHouseActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.tv_collect -> {
                val bundle = Bundle()
                // BrowseAndCollectActivity takes "type" 1 here and 0 from tv_history below, so one
                // screen serves both lists.
                bundle.putInt("type", 1)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, BrowseAndCollectActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            R.id.tv_history -> {
                // Unlike its neighbours, this branch skips the login check and uses the activity's
                // own newInstance launcher.
                BrowseAndCollectActivity.newInstance(requireContext(), 0)
            }
            R.id.tv_compare -> {
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, BiYIBiActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.tv_note -> {
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, MyNotebookActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.tv_agent_xq -> {
                // The analytics event is logged before the login check, so it counts taps from
                // signed-out users as well.
                MobclickAgent.onEvent(context, AnalyticsEvents.getCommunityClaim())
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, CommunityClaimActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.userAgentTabWDFY -> {
                MobclickAgent.onEvent(context, AnalyticsEvents.getRentClaim())
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, RentClaimTabActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            R.id.tv_agent_customer -> {
                MobclickAgent.onEvent(context, AnalyticsEvents.getAgentCustomer())
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, AgentMyCustomerActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }
            // tv_invite and tv_agent_income share this branch, so both log the income event and
            // open the same income screen.
            R.id.tv_agent_income, R.id.tv_invite -> {
                MobclickAgent.onEvent(context, AnalyticsEvents.getAgentIncome())
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, AgentMyIncomeActivity::class.java)
                    intent.putExtras(Bundle())
                    activity.startActivity(intent)
                }
            }

            R.id.userAppointmentAllRl -> {
                val bundle = Bundle()
                // Every appointment entry opens ReservationActivity and differs only in
                // reservation_jump_position: 0 for the overall entry, 1 for the first agent tab,
                // and 2 for the first user tab.
                bundle.putInt("reservation_jump_position", 0)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            R.id.userAppointmentAppointHouse -> {
                val bundle = Bundle()
                bundle.putInt("reservation_jump_position", 2)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            R.id.userAgentAppointmentDKF -> {
                val bundle = Bundle()
                bundle.putInt("reservation_jump_position", 1)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            // The second, third and fourth user and agent entries share positions 3, 4 and 5, so
            // each pair lands on the same tab of ReservationActivity.
            R.id.userAppointmentDJL, R.id.userAgentAppointmentYKF -> {
                val bundle = Bundle()
                bundle.putInt("reservation_jump_position", 3)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            R.id.userAppointmentComments, R.id.userAgentAppointmentYQX -> {
                val bundle = Bundle()
                bundle.putInt("reservation_jump_position", 4)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            R.id.userAppointmentCollect, R.id.userAgentAppointmentYSX -> {
                val bundle = Bundle()
                bundle.putInt("reservation_jump_position", 5)
                val activity: Activity = requireActivity()
                if (!BaseContext.getInstance().isLoginIn) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    val intent = Intent(activity, ReservationActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Set once in initViewsAndEvents and read by the dialog each time it is built.
     */
    var phone: String? = null
    /**
     * Each tap builds a new ConfirmDialog; the confirm listener captures that dialog so it can
     * dismiss it once dialing starts.
     */
    private fun showServiceCallDialog() {
        val dialog = ConfirmDialog(requireContext(), "客服电话", "确定拨打客服电话" + phone)
        dialog.setConfirmClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // From API 23 (M) on, CALL_PHONE is a runtime permission. Without it, this tap
                // requests it with code 2011 and returns early, leaving the dialog open and
                // dialing nothing; before API 23, the install-time grant is assumed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(requireActivity() as Activity, arrayOf(Manifest.permission.CALL_PHONE),
                                2011)
                        return
                    }
                }
                // Reached only when permission is already held or the OS is older, so the dialog
                // closes just before the call starts.
                dialog.dismiss()
                // ACTION_CALL dials immediately, with no dialer screen for the user to confirm,
                // which is why the permission check above comes first.
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:" + phone)
                startActivity(intent)
            }
        })
        dialog.show()
    }
}
