/*
 * A ViewPager whose touch interception is governed by one static switch shared by every instance;
 * AutoViewPager turns it off while a finger is down on it.
 */
package com.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可通过静态开关 setCanScroll 全局禁止拦截触摸事件的ViewPager。
 */
public class CustomViewPagerInMain extends ViewPager {
	
	public static boolean isCanScroll = true;

	public CustomViewPagerInMain(Context context) {
		super(context);
	}
	
	public static boolean isCanScroll(){
		return isCanScroll;
	}
	
	public static void setCanScroll(boolean IsCanScroll){
		isCanScroll = IsCanScroll;
	}
	
	public CustomViewPagerInMain(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		// With the switch off this pager never steals a gesture, and if the super call throws
		// IllegalArgumentException the event is also not intercepted.
		if(isCanScroll){
			try {
				flag = super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
}
