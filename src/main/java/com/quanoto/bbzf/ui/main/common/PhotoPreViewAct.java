/*
 * A caller builds the launch Intent with getPhotoPreIntent, passing image addresses and a start
 * index. initData reads these back, fills a PhotoPagerAdapter and opens the pager at that index.
 * The title shows the current page as "n/total" and updates on each page selection, and tapping a
 * photo closes the screen. getIntentData must run before the adapter is built because it sets
 * sidList.
 */
package com.quanoto.bbzf.ui.main.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.basic.BaseActivity;
import com.common.utils.ViewUtil;
import com.common.widget.viewpager.HackyViewPager;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.main.common.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class PhotoPreViewAct extends BaseActivity {

    private static final String TAG = "PicViewPagerActivity";
    public static final String EXTRA_IMAGE = "PreView:image";
    private PhotoPagerAdapter spAdapter;
    @BindView(R.id.viewpager)
    HackyViewPager mViewPager;

    public ArrayList<String> sidList;
    private int position;
    private int initCurrent;
        /**
         * The extra keys "position" and "imgs" must match the ones read in getIntentData. The
         * image list travels as a Serializable ArrayList.
         */
        public static Intent getPhotoPreIntent(Context activity,ArrayList<String> images,int position){
     Intent intent = new Intent(activity, PhotoPreViewAct.class);
     intent.putExtra("position", position);
     intent.putExtra("imgs", images);
         return intent;

  }
    private void getIntentData() {
     position = getIntent().getIntExtra("position", 0);
     // initCurrent keeps the starting index, while position is overwritten on each page selection.
     initCurrent = position;
     sidList = (ArrayList<String>) getIntent().getSerializableExtra("imgs");
 }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_act_preview);
    }

    @Override
    protected void initData() {
        initToolbar();
        // This title is temporary; the page count replaces it once the pager settles on its first
        // page.
        setTitle("预览图片");
        getIntentData();
        spAdapter = new PhotoPagerAdapter(sidList, this);
        spAdapter.setmClickPhotoListener(new PhotoPagerAdapter.ClickPhotoListener() {

            @Override
            public void onClickPhoto() {
                finish();
            }
        });

        mViewPager.setAdapter(spAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                position = arg0;
                // The index is zero-based, so selecting page 0 of 5 images shows "1/5".
                setTitle(position + 1 + "/" + sidList.size());
            }
        });

        // page 0 does not fire onPageSelected, so set its title here
        if (initCurrent == 0) {
            setTitle("1" + "/" + sidList.size());
        }
        // For a nonzero start index, this scroll triggers onPageSelected, which sets the title to
        // the matching count.
        mViewPager.setCurrentItem(initCurrent, true);
        mViewPager.setLayoutTransition(ViewUtil.getLayoutTransition());
    }


}
