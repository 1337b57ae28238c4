/*
 * Shows a two-page screen where a TabLayout over a ViewPager switches between a claimed page and a
 * released page, and a save button is forwarded to the claimed page. initData builds the title
 * list, hands it to the adapter, and ties the tabs to the pager so tab labels come from
 * getPageTitle. The adapter chooses each page by comparing its title with the two title strings.
 * getItem and instantiateItem both store the claim page in rentClaimFragment, the shared state
 * that onViewClicked relies on.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.basic.BaseFragment;
import com.common.utils.ResourceUtil;
import com.common.widget.actionbar.AsToolbar;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseFragmentPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的认领
 */

public class RentClaimTabActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rentClaimTopRl)
    RelativeLayout rentClaimTopRl;
    @BindView(R.id.rentClaimTab)
    TabLayout rentClaimTab;
    @BindView(R.id.rentClaimVp)
    ViewPager rentClaimVp;
    @BindView(R.id.rentClaimSave)
    TextView rentClaimSave;


    /**
     * Written by the adapter and read by onViewClicked; getItem builds it at most once while it is
     * null.
     */
    private RentClaimFragment rentClaimFragment;


    /**
     * Page titles in page order; they are the adapter's data and the keys getItem matches against.
     */
    private ArrayList<String> mTitle = new ArrayList<>();
    /**
     * Used both as tab text and as the key getItem compares with equals, so the two strings must
     * stay different from each other.
     */
    private String titleClaim = "我认领的";
    private String titleRelease = "我发布的";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_claim_tab);
    }

    @Override
    protected void initData() {
        AsToolbar.paddingStatusBar(rentClaimTopRl);

        // Add order fixes page order: position 0 is the claim page and position 1 the release
        // page.
        mTitle.add(titleClaim);
        mTitle.add(titleRelease);

        // The first colour is for unselected tabs and the second for the selected tab.
        rentClaimTab.setTabTextColors(ResourceUtil.getColor(R.color.color_black_666), ResourceUtil.getColor(R.color.common_orange));
        GoodsDetailPagerAdapter goodsDetailPagerAdapter = new GoodsDetailPagerAdapter(mTitle, getSupportFragmentManager());

        rentClaimVp.setAdapter(goodsDetailPagerAdapter);
        // A limit of 3 is more than the two pages, so once loaded both stay attached and neither
        // is rebuilt when swiping.
        rentClaimVp.setOffscreenPageLimit(3);

        // setupWithViewPager builds the tabs from getPageTitle and keeps tab and page selection in
        // step; the next line fills tabs from the same adapter again.
        rentClaimTab.setupWithViewPager(rentClaimVp);
        rentClaimTab.setTabsFromPagerAdapter(goodsDetailPagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.back, R.id.rentClaimSave})
    public void onViewClicked(View view) {
        // One handler serves both bound ids, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.rentClaimSave:
                // rentClaimFragment is set in instantiateItem, which also covers fragments restored by
                // the pager. If this click comes before the pager has created that page, the field is still null.
                rentClaimFragment.startToRentClaimList();
                break;
        }
    }


    /**
     * Adapter whose data is the title list; getPageTitle reads titles back through getData().
     */
    private class GoodsDetailPagerAdapter extends ABaseFragmentPager<String> {

        public GoodsDetailPagerAdapter(List<String> data, FragmentManager fm) {
            super(data, fm);
        }

        @Override
        public Fragment getItem(int position, String data) {
            // Example: with data equal to titleClaim the first branch runs, and a second request
            // reuses the stored fragment instead of making a new one.
            if (data.equals(titleClaim)) {
                if (rentClaimFragment == null) {
                    rentClaimFragment = RentClaimFragment.newInstance();
                }
                return rentClaimFragment;
            } else if (data.equals(titleRelease)) {
                // Each call makes a new RentReleaseFragment, and nothing in this class keeps a
                // reference to it.
                return RentReleaseFragment.newInstance();
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Whatever instance the superclass returns replaces the field, so onViewClicked
            // reaches the page actually shown and not only one that getItem built.
            Object item = super.instantiateItem(container, position);
            if (item instanceof RentClaimFragment) {
                rentClaimFragment = (RentClaimFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are the adapter data itself; for example, position 1 shows titleRelease.
            return getData().get(position);
        }
    }


}
