/*
 * Hosts a tabbed list of a broker's customers, with one AgentMyCustomerFragment per rating filter,
 * wired to a TabLayout through AgentMyCustomerPagerAdapter. The opening tab comes from the
 * "currentItem" extra, and the title's left icon closes the screen. It uses a plain BasePresenter,
 * so paging and tab switching are its only logic.
 */
package com.quanoto.bbzf.ui.activity

import android.support.design.widget.TabLayout
import android.view.View
import com.quanoto.app.bbzf.view.CommonTitleView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.adapter.AgentMyCustomerPagerAdapter
import com.quanoto.bbzf.ui.fragment.AgentMyCustomerFragment
import kotlinx.android.synthetic.main.activity_agent_my_customer.*

/**
 * 经纪人我的客户
 */
class AgentMyCustomerActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {
    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    private var currentItem: Int = 0
    override fun initViewsAndEvents() {
        this.statusBarDark()
        this.paddingStatusBar(titleView)
        currentItem = intent.getIntExtra("currentItem", 0)
        // Titles and pages are matched by index: "全部" pairs with the empty filter and "未评级" pairs
        // with "0", so both lists must change together.
        val data = arrayListOf("全部", "A级", "B级", "C级", "未评级")
        val pages = arrayListOf(
                AgentMyCustomerFragment.newInstance(""),
                AgentMyCustomerFragment.newInstance("A"),
                AgentMyCustomerFragment.newInstance("B"),
                AgentMyCustomerFragment.newInstance("C"),
                AgentMyCustomerFragment.newInstance("0"))
        mycuseomerTab.setBackgroundColor(resources.getColor(R.color.white))
        mycuseomerTab.setTabTextColors(resources.getColor(R.color.color_black_333), resources.getColor(R.color.common_orange))
        val adapter = AgentMyCustomerPagerAdapter(this@AgentMyCustomerActivity, pages, data)
        mycuseomerViewPager.adapter = adapter
        // A limit of 5 covers all four neighbours of any of the five pages, so every fragment
        // stays alive across tab switches.
        mycuseomerViewPager.offscreenPageLimit = 5
        mycuseomerTab.setupWithViewPager( mycuseomerViewPager)
        mycuseomerTab.tabGravity = TabLayout.GRAVITY_CENTER
        // This is set after setupWithViewPager so the tab strip follows the page; the default of 0
        // opens the "全部" tab.
        mycuseomerViewPager.currentItem = currentItem

        titleView.setTitleLeftIconClickListener(object : CommonTitleView.LeftIconClickListener {
            override fun clickLeftIcon() {
                finish()
            }
        })
    }

    override fun isNeedLec(): View? = null

    override fun getLayoutId(): Int = R.layout.activity_agent_my_customer

    override fun isRegistEventBus(): Boolean = false
}
