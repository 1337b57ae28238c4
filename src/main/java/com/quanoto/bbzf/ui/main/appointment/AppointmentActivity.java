/*
 * Shows the customer's appointments as eight tabs, one per status label, backed by a ViewPager of
 * AppointmentFragment pages. initData fills the label list, builds the pager adapter from it,
 * links the TabLayout to the pager and selects the tab passed in through the currentItem extra.
 * The adapter turns each tab position into a fragment with its own fixed set of four arguments.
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
 * Description：我的预约 - C
 */
public class AppointmentActivity extends BaseActivity {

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
        // Defaults to 0, the 全部 tab, when the launching intent carries no currentItem.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        orderTypes.add("全部");
        orderTypes.add("待接单");
        orderTypes.add("待看房");
        orderTypes.add("待记录");
        orderTypes.add("待评论");
        orderTypes.add("已看房");
        orderTypes.add("已取消");
        orderTypes.add("已失效");
        appointmentTab.setTabTextColors(ResourceUtil.getColor(R.color.color_black_666), ResourceUtil.getColor(R.color.common_orange));
        // The adapter must be attached before setupWithViewPager, since the tabs are built from
        // the adapter's page titles.
        AppointmentPagerAdapter goodsDetailPagerAdapter =
                new AppointmentPagerAdapter(orderTypes, getSupportFragmentManager());
        appointmentViewPager.setAdapter(goodsDetailPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        appointmentViewPager.setOffscreenPageLimit(3);
        appointmentTab.setupWithViewPager(appointmentViewPager);
        appointmentTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        appointmentTab.setTabsFromPagerAdapter(goodsDetailPagerAdapter);
        appointmentViewPager.setCurrentItem(currentItem);
    }

    /**
     * currentItem is the tab index, 0 to 7 in label order; for example 2 opens 待看房.
     */
    public static Intent getAppointmentIntent(Context context, int currentItem) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra("currentItem", currentItem);
        return intent;
    }


    private class AppointmentPagerAdapter extends ABaseFragmentPager<String> {

        public AppointmentPagerAdapter(List<String> data, android.support.v4.app.FragmentManager fm) {
            super(data, fm);
        }

        @Override
        public Fragment getItem(int position, String data) {
            // Positions 0 to 7 match the eight labels; positions 3, 4 and 5 share first argument 3
            // and differ in the second and third, e.g. position 4 passes (3, 1, 2, 0). Any other
            // position returns null.
            return position == 0 ? AppointmentFragment.newInstance(0, 0, 0, 0) :
                    position == 1 ? AppointmentFragment.newInstance(1, 0, 0, 0) :
                            position == 2 ? AppointmentFragment.newInstance(2, 0, 0, 0) :
                                    position == 3 ? AppointmentFragment.newInstance(3, 0, 1, 0) :
                                            position == 4 ? AppointmentFragment.newInstance(3, 1, 2, 0) :
                                                    position == 5 ? AppointmentFragment.newInstance(3, 2, 2, 0) :
                                                            position == 6 ? AppointmentFragment.newInstance(4, 0, 0, 0) :
                                                                    position == 7 ? AppointmentFragment.newInstance(6, 0, 0, 0) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from the label list, so its order must match the position
            // mapping above.
            return getData().get(position);
        }
    }
}
