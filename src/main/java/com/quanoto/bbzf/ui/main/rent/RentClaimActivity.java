/*
 * Hosts a RentClaimFragment in a frame and forwards taps on the rentClaimSave view to the
 * fragment's startToRentClaimList. initData sets up the toolbar first and then calls showFragment,
 * which fills the fragment field. onViewClicked depends on that field, so showFragment must have
 * run before any click arrives.
 */
package com.quanoto.bbzf.ui.main.rent;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.quanoto.bbzf.R;

public class RentClaimActivity extends BaseActivity {
    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;
    @BindView(R.id.rentClaimContentFl)
    FrameLayout rentClaimContentFl;
    @BindView(R.id.rentClaimSave)
    TextView rentClaimSave;
    /**
     * Set only in showFragment and used by the click handler; it is null until showFragment runs.
     */
    private RentClaimFragment fragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_claim);
    }

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);
        showFragment();
    }


    @OnClick(R.id.rentClaimSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rentClaimSave:
                // Despite the view's name, this opens the claim picker through the fragment
                // instead of saving anything.
                fragment.startToRentClaimList();
                break;
            default:
                break;
        }
    }

    private void showFragment() {

        // A fragment restored by the fragment manager is reused; otherwise a new instance is
        // created and the add branch runs.
        fragment = (RentClaimFragment) getSupportFragmentManager().findFragmentByTag("rent");
        if (fragment == null) {
            fragment = RentClaimFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.add(R.id.rentClaimContentFl, fragment, "rent");
            // commitAllowingStateLoss lets the add go through even after the activity's state is
            // saved, at the cost of the transaction being dropped if the state is restored later.
            ft.commitAllowingStateLoss();
        }
        // A separate show transaction runs on both paths, so a fragment restored in a hidden state
        // is made visible again.
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }
}
