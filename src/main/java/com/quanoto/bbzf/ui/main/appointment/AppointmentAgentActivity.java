/*
 * Shows the agent's appointments as six status tabs over a ViewPager of AppointmentAgentFragment
 * pages, reusing the customer screen's layout. initData builds the label list, hands it to the
 * pager adapter, ties the TabLayout to the pager and opens the tab given by the currentItem extra.
 * The adapter maps each position to a fragment with a fixed set of four arguments.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.basic.BaseActivity;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.base.adapter.ABaseFragmentPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的预约 - A
 */
public class AppointmentAgentActivity extends BaseActivity {

    @BindView(R.id.appointmentTab)
    TabLayout appointmentTab;
    @BindView(R.id.appointmentViewPager)
    ViewPager appointmentViewPager;

    private ArrayList<String> orderTypes = new ArrayList<>();
    private int currentItem = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitle("我的预约");
        // A missing extra falls back to tab 0, 全部.
        currentItem = getIntent().getIntExtra("currentItem", 0);

        orderTypes.add("全部");
        orderTypes.add("待看房");
        orderTypes.add("待评级");
        orderTypes.add("已看房");
        orderTypes.add("已取消");
        orderTypes.add("已失效");
        appointmentTab.setTabTextColors(ResourceUtil.getColor(R.color.color_black_666), ResourceUtil.getColor(R.color.common_orange));
        AppointmentAgentPagerAdapter goodsDetailPagerAdapter =
                new AppointmentAgentPagerAdapter(orderTypes, getSupportFragmentManager());
        appointmentViewPager.setAdapter(goodsDetailPagerAdapter);
        // Three pages on each side stay alive; with six tabs, all of them are kept when tab 2 or 3
        // is showing.
        appointmentViewPager.setOffscreenPageLimit(3);
        appointmentTab.setupWithViewPager(appointmentViewPager);
        appointmentTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        appointmentTab.setTabsFromPagerAdapter(goodsDetailPagerAdapter);
        appointmentViewPager.setCurrentItem(currentItem);
    }

    /**
     * currentItem indexes the six labels, 0 to 5; for example 3 opens 已看房.
     */
    public static Intent getAppointmentAgentIntent(Context context, int currentItem) {
        Intent intent = new Intent(context, AppointmentAgentActivity.class);
        intent.putExtra("currentItem", currentItem);
        return intent;
    }

    private class AppointmentAgentPagerAdapter extends ABaseFragmentPager<String> {

        public AppointmentAgentPagerAdapter(List<String> data, android.support.v4.app.FragmentManager fm) {
            super(data, fm);
        }

        @Override
        public Fragment getItem(int position, String data) {
            // Positions 2 and 3 both pass first argument 3 and differ only in the fourth, 1 for
            // 待评级 and 2 for 已看房; positions past 5 return null.
            return position == 0 ? AppointmentAgentFragment.newInstance(0, 0, 0, 0) :
                    position == 1 ? AppointmentAgentFragment.newInstance(2, 0, 0, 0) :
                            position == 2 ? AppointmentAgentFragment.newInstance(3, 0, 0, 1) :
                                    position == 3 ? AppointmentAgentFragment.newInstance(3, 0, 0, 2) :
                                            position == 4 ? AppointmentAgentFragment.newInstance(4, 0, 0, 0) :
                                                    position == 5 ? AppointmentAgentFragment.newInstance(6, 0, 0, 0) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getData().get(position);
        }
    }
}
