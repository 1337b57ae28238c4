/*
 * Shows the user's favourites as a two-page tabbed screen. initData fills the title list with the
 * two title strings and builds a fragment pager adapter from that list. It then wires the pager to
 * the TabLayout and swaps each tab's default view for an inflated custom view carrying the same
 * title. The adapter picks each page's fragment by comparing its title with the two title fields,
 * so mTitle, those fields and the tab order must stay in step.
 */
package com.quanoto.bbzf.ui.main.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseFragmentPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rentClaimVp)
    ViewPager rentClaimVp;
    /**
     * Page titles in tab order. The list is both the adapter's data and the text source for the
     * custom tab views, and it is filled only in initData.
     */
    private ArrayList<String> mTitle = new ArrayList<>();
    private String titleRent = "租房";
    private String titleCommuinty = "小区";

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        mTitle.add(titleRent);
        mTitle.add(titleCommuinty);
        // The first color is for unselected tab text and the second is for the selected tab.
        tab.setTabTextColors(ResourceUtil.getColor(R.color.color_black_666), ResourceUtil.getColor(R.color.common_orange));
        CollectPagerAdapter goodsDetailPagerAdapter = new CollectPagerAdapter(mTitle, getSupportFragmentManager());
        rentClaimVp.setAdapter(goodsDetailPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        rentClaimVp.setOffscreenPageLimit(2);
        tab.setupWithViewPager(rentClaimVp);
        tab.setTabsFromPagerAdapter(goodsDetailPagerAdapter);
        // This must run after the tabs exist, because it calls getTabAt(i) for every title and
        // uses the result without a null check.
        setUpTabBadge();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBack();
    }

    private void setUpTabBadge() {
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tabItem = tab.getTabAt(i);
            View customView = tabItem.getCustomView();

            if (null != customView) {
                ViewParent parent = customView.getParent();

                if (null != parent) {
                    ViewGroup group = (ViewGroup) parent;
                    // A view can have only one parent, so any existing custom view is detached
                    // before the tab gets a new one.
                    group.removeView(customView);
                }
            }

            tabItem.setCustomView(getTabItemView(i));
        }

        // Marks the custom view of the currently selected tab as selected, so the custom view
        // matches the tab's state from the start.
        tab.getTabAt(tab.getSelectedTabPosition()).getCustomView().setSelected(true);

    }

    public View getTabItemView(int position) {
        // The view is inflated with no parent and is attached later when the tab adopts it through
        // setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_with_line, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(mTitle.get(position));
        return view;
    }

    private class CollectPagerAdapter extends ABaseFragmentPager<String> {
        public CollectPagerAdapter(List<String> data, FragmentManager fm) {
            super(data, fm);
        }

        @Override
        public Fragment getItem(int position, String data) {
            // Matching is by string equality with the title fields: "租房" yields the rent fragment,
            // "小区" yields the community one, and any other title yields null.
            return data.equals(titleRent) ? CollectRentFragment.newInstance()
                    : data.equals(titleCommuinty) ? CollectCommunityFragment.newInstance() :
                    null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getData().get(position);
        }
    }

}
