/*
 * Shows either the browsing history or the favourites as two swipeable tabs, one for rentals and
 * one for communities. newInstance starts the screen with a "type" extra, and initViewsAndEvents
 * reads it to choose the title and the matching pair of fragments. titles and fragments are filled
 * in the same order, so index 0 is always the rental page and index 1 the community page for the
 * tabs, the pager and the adapter alike. Two listeners keep the TabLayout and the ViewPager in
 * step in both directions.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.adapter.MainFragmentStatePagerAdapter
import com.quanoto.bbzf.ui.fragment.BrowseCommunityFragment
import com.quanoto.bbzf.ui.fragment.BrowseRentFragment
import com.quanoto.bbzf.ui.fragment.CollectCommunityFragment
import com.quanoto.bbzf.ui.fragment.CollectRentFragment
import kotlinx.android.synthetic.main.activity_browse_and_collect.*

class BrowseAndCollectActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    //标题
    private val titles: ArrayList<String> = ArrayList()
    //fragment
    private val fragments: ArrayList<Fragment> = ArrayList()
    // 主框架fragment的托管适配器
    private var mainAdapter: MainFragmentStatePagerAdapter? = null
    // Set in initViewsAndEvents from type, then added to fragments, which keeps its own reference.
    private var mRentFragment: Fragment? = null // 租房
    private var mCommunityFragment: Fragment? = null // 小区
    private var type: Int = 0 // 浏览历史 or 我的收藏　默认浏览

    /**
     * 获取Presenter实例
     */
    override fun getPresenter(): BasePresenter<IBaseView> {
        // A plain base presenter, since this screen has no data logic of its own.
        return BasePresenter()
    }

    /**
     * 获取View实例
     */
    override fun getRootView(): IBaseView {
        return this
    }

    /**
     * BaseActivity通过回调此方法获取当前xml布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_browse_and_collect
    }

    /**
     * 初始化控件和事件回调
     */
    override fun initViewsAndEvents() {
        statusBarDark()// 状态栏黑字,默认
        //topView 加上状态栏高度的PaddingTop
        paddingStatusBar(titleView)
        // A missing extra falls back to 0, so the screen opens as browsing history.
        type = intent.getIntExtra("type", 0)
        // Only 0 and 1 assign the two fragments, and the non-null assertions below need one of
        // them.
        when (type) {
            0 -> {
                titleView.setTitleMsg(R.string.browsing_history)
                mRentFragment = BrowseRentFragment()
                mCommunityFragment = BrowseCommunityFragment()
            }
            1 -> {
                titleView.setTitleMsg(R.string.me_collect)
                mRentFragment = CollectRentFragment()
                mCommunityFragment = CollectCommunityFragment()
            }
        }
        // The order here must match the order of the fragments added next, because the tab at
        // position i switches the pager to fragments[i].
        titles.add("租房")
        titles.add("小区")
        fragments.add(mRentFragment!!)
        fragments.add(mCommunityFragment!!)
        // 为每个标题创建自定义的 Tab
        for (i in 0 until titles.size) {
            val tabItemView: View = View.inflate(this, R.layout.tablayout_browse_title, null)
            val textTabTitle: TextView = tabItemView.findViewById(R.id.tv_item_browse_title)
            textTabTitle.text = titles[i]
            // Tabs are appended in loop order, so each tab's position equals its index in titles.
            tab_title.addTab(tab_title.newTab().setCustomView(tabItemView))
        }
        // The adapter gets the same two lists, so page i shows fragments[i] under titles[i].
        mainAdapter = MainFragmentStatePagerAdapter(this, fragments, titles)
        vp_borwse.adapter = mainAdapter
        // 设置 ViewPage 滑动的监听
        vp_borwse.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_title))
        // 设置 Tab 被选择的监听
        tab_title.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // This handles taps, while the page-change listener above handles swipes. After a
            // swipe to page 1, this sets currentItem to 1 again, which the pager already shows.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                vp_borwse.currentItem = position
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
    }

    /**
     * 若需要eventBus则返回true
     */
    override fun isRegistEventBus(): Boolean {
        return false
    }

    /**
     * 若需要双击状态栏lvListview有回归顶部效果,则返回lvListView或者recycleView对象
     */
    override fun isNeedLec(): View? {
        return null
    }

    /*******************
     * 调用总入口
     */
    companion object {
        /**
         * Starts the activity rather than returning an instance; type 0 means browsing history and
         * 1 means favourites.
         */
        fun newInstance(context: Context, type: Int = 0) {
            // type 0  浏览历史   ，1  我的收藏
            val intent = Intent(context, BrowseAndCollectActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
