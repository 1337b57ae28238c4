/*
 * Hosts one RentClaimFragment in rentClaimContentFl under the tag "rent" and uses only a generic
 * presenter. The right button in the title bar calls the fragment's go2RentClaim.
 */
package com.quanoto.bbzf.ui.activity

import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.fragment.RentClaimFragment
import kotlinx.android.synthetic.main.activity_rent_claim.*

class RentClaimActivity : BaseActivity<IBaseView,BasePresenter<IBaseView>>() {
    override fun getLayoutId() = R.layout.activity_rent_claim

    override fun getPresenter(): BasePresenter<IBaseView> =BasePresenter()

    override fun isRegistEventBus(): Boolean =false

    override fun getRootView(): IBaseView =this

    // Returning null means no view is given to the base class as a target for its empty layouts.
    override fun isNeedLec(): View?=null

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(titleView)

        // The fragment is looked up by its tag first, so a recreated activity does not put a
        // second copy in the container.
        fragment = supportFragmentManager.findFragmentByTag("rent") as? RentClaimFragment
                ?: RentClaimFragment.newInstance(true)
        // A fragment restored by the fragment manager is reused; only a newly created one is added.
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.rentClaimContentFl, fragment, "rent")
            transaction.commitAllowingStateLoss()
        }

        // show runs in every case, so a reused fragment that was left hidden becomes visible.
        // commitAllowingStateLoss lets the commit run even after state has been saved, but the
        // change may be lost then.
        val transaction1 = supportFragmentManager.beginTransaction()
        transaction1.show(fragment).commitAllowingStateLoss()

        titleView.setTitleRightClickListener(object :CommonTitleView.RightClickListener{
            override fun clickRight() {
                fragment.go2RentClaim()
            }

        })
    }

    // This is assigned in initViewsAndEvents before the click listener is set, so clickRight
    // always finds it set.
    private lateinit var fragment: RentClaimFragment

}
