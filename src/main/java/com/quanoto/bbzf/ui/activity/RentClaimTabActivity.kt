/*
 * Shows two swipeable lists under a tab bar, the first from RentClaimFragment and the second from
 * RentReleaseFragment. initViewsAndEvents builds both fragments, hands them with their titles to a
 * pager adapter and ties the tab strip to that pager. The title's right button and incoming
 * RefreshClaimed events both act on the same claim fragment, so both rely on initViewsAndEvents
 * having run first.
 */
package com.quanoto.bbzf.ui.activity

import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.adapter.AgentMyCustomerPagerAdapter
import com.quanoto.bbzf.ui.fragment.RentClaimFragment
import com.quanoto.bbzf.ui.fragment.RentReleaseFragment
import com.quanoto.bbzf.utils.FormatUtils
import kotlinx.android.synthetic.main.activity_rent_claim_tab.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RentClaimTabActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {
    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rent_claim_tab
    }

    /**
     * Set only in initViewsAndEvents; if the title listener or the event handler runs before that,
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var rentClaimFragment: RentClaimFragment
    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)
        val tabs = ArrayList<String>()
        tabs.add("我认领的")
        tabs.add("我发布的")

        val fragments = ArrayList<Fragment>()
        rentClaimFragment = RentClaimFragment.newInstance()
        fragments.add(rentClaimFragment)
        fragments.add(RentReleaseFragment.newInstance())

        // The first color is for unselected tab text and the second for the selected tab.
        rentClaimTab.setTabTextColors(resources.getColor(R.color.color_black_666),
                resources.getColor(R.color.common_orange))
        rentClaimVp.adapter = AgentMyCustomerPagerAdapter(this, fragments, tabs)
        // With exactly two pages, a limit of 2 keeps both fragments alive when the user swipes
        // between them.
        rentClaimVp.offscreenPageLimit = 2
        // Tabs are built from the pager's adapter, so the adapter must already be set, as it is
        // above.
        rentClaimTab.setupWithViewPager(rentClaimVp)
        rentClaimTab.tabMode = TabLayout.MODE_FIXED
        titleView.setTitleLeftIconClickListener {
            // The keyboard is hidden before the screen closes so it does not stay open over the
            // previous screen.
            FormatUtils.Formatter.hideSoftInput(this)
            ActivityCompat.finishAfterTransition(this)
        }
        titleView.setTitleRightClickListener { rentClaimFragment.go2RentClaim() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshClaimed) {
        // Passes true to getClaimRents on the claim fragment whenever a RefreshClaimed event is
        // posted.
        rentClaimFragment.getClaimRents(true)
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    override fun isNeedLec(): View? {
        return null
    }
}
