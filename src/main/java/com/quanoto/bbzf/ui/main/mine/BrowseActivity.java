/*
 * Hosts two tabs of browsing history, one for rental listings and one for communities, in a
 * ViewPager linked to a TabLayout. The title list sets both the tab labels and which fragment each
 * page creates. The titles must therefore stay unique and match the strings the pager adapter
 * compares against.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseFragmentPager;

import java.util.ArrayList;
import java.util.List;

public class BrowseActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;

    /**
     * Page titles in tab order; their count sets the number of pages.
     */
    private ArrayList<String> mTitle = new ArrayList<>();
    private String titleRent = "租房";
    private String titleCommuinty = "小区";

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        mTitle.add(titleRent);
        mTitle.add(titleCommuinty);
        // Unselected tabs use the grey color and the selected tab uses the orange one.
        tab.setTabTextColors(ResourceUtil.getColor(R.color.color_black_666), ResourceUtil.getColor(R.color.common_orange));
        BrowsePagerAdapter goodsDetailPagerAdapter = new BrowsePagerAdapter(mTitle, getSupportFragmentManager());
        vp.setAdapter(goodsDetailPagerAdapter);
        // 设置最大缓冲数量
        vp.setOffscreenPageLimit(3);
        tab.setupWithViewPager(vp);
        tab.setTabsFromPagerAdapter(goodsDetailPagerAdapter);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_browse);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBack();
    }

    /**
     * getItem picks the fragment by comparing the page's title string, so a new tab needs both a
     * new title and a matching branch here.
     */
    private class BrowsePagerAdapter extends ABaseFragmentPager<String> {

        public BrowsePagerAdapter(List<String> data, FragmentManager fm) {
            super(data, fm);
        }

        @Override
        public Fragment getItem(int position, String data) {
            if (data.equals(titleRent)) {
                return BrowseRentFragment.newInstance();
            } else if (data.equals(titleCommuinty)) {
                return BrowseCommunityFragment.newInstance();
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getData().get(position);
        }
    }
}
