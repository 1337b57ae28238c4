/*
 * A ViewPager that turns its own pages on a timer and reports its position to a listener.
 * startCarousel waits CHOOSE_TIME ms for no drag, then IndeedStartCarousel moves one page every
 * CHOOSE_TIME ms and wraps to the first page after the last. Touches toggle
 * CustomViewPagerInMain's static scroll switch so an outer pager leaves the gesture to this one. A
 * drag stops the carousel until startCarousel or IndeedStartCarousel is called again, and release
 * cancels both timers.
 */
package com.common.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.nineoldandroids.view.ViewHelper;

import java.lang.reflect.Field;

/**
 * 带有 自动，循环的viewpager
 *
 */
public class AutoViewPager extends ViewPager implements ViewPager.OnPageChangeListener {

	/**
	 * Assigned only by setCurrentAnimTime; its setDuration value applies to a single scroll.
	 */
	private MyScroller mScroller;

	/** 选中了pager */
	private onPageChangeListener onPageChangeListener;
	
	/** 手指离开的计时时间 */
	private final int CHOOSE_TIME = 3000;
	/** 手指离开的任务 */
	private CountDownTimer fingerTimer;
	/**
	 * Set by a drag in onTouchEvent and cleared by the finger timer's tick, which then cancels
	 * that timer so the carousel does not start.
	 */
	boolean isIdle = false;
	/** 轮播时间 */
	private int CAROUSE_TIME = Integer.MAX_VALUE;
	/** 轮播任务 */
	private CountDownTimer carouselTimer;
	/** 轮播的第几个界面 */
	private int VIEW_INDEX = 0;

	public void setOnPageChangeListener(onPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	public AutoViewPager(Context context) {
		super(context);

	}

	public AutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// DOWN switches off the outer pager's interception so this pager keeps the gesture, and UP
		// or CANCEL switches it back; MOVE also cancels the carousel and flags the finger timer.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CustomViewPagerInMain.setCanScroll(false);
			break;
		case MotionEvent.ACTION_MOVE:
			isIdle = true;

			if (carouselTimer != null)
				carouselTimer.cancel();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			CustomViewPagerInMain.setCanScroll(true);
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The switch is set here as well because a DOWN that a child handles reaches this pager
		// only through interception; MOVE is left to onTouchEvent.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CustomViewPagerInMain.setCanScroll(false);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			CustomViewPagerInMain.setCanScroll(true);
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	/** 开启计时, */
	public void startCarousel() {

		if (fingerTimer != null) {
			fingerTimer.cancel();
		}
		// Ticks every 50 ms for 3000 ms, and onFinish starts the carousel only if no tick saw a
		// drag. isIdle is cleared only here, so a drag made before this call also cancels the new
		// timer on its first tick.
		fingerTimer = new CountDownTimer(CHOOSE_TIME, 50) {
			@Override
			public void onTick(long millisUntilFinished) {

				if (isIdle) {
					isIdle = false;
					fingerTimer.cancel();
				}
			}

			@Override
			public void onFinish() {
				IndeedStartCarousel();
			}
		}.start();

	}

	/** 开启计时 */
	public void IndeedStartCarousel() {
		if (carouselTimer != null) {
			carouselTimer.cancel();
		}
		// Counts down CAROUSE_TIME ms (Integer.MAX_VALUE ms is about 24.8 days) and ticks every
		// CHOOSE_TIME ms, moving one page per tick; onFinish does nothing.
		carouselTimer = new CountDownTimer(CAROUSE_TIME, CHOOSE_TIME) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Near the end of the countdown CAROUSE_TIME is set back to Integer.MAX_VALUE for
				// the next IndeedStartCarousel call.
				if (millisUntilFinished <= CHOOSE_TIME) {
					CAROUSE_TIME = Integer.MAX_VALUE;
				}
				// Wraps past the last page, so getAdapter() must be set before the first tick.
				// With 3 pages, VIEW_INDEX 3 becomes 0, page 0 is shown and VIEW_INDEX is left at
				// 1.
				if (VIEW_INDEX >= getAdapter().getCount()) {
					VIEW_INDEX = 0;
				}
				setCurrentItem(VIEW_INDEX++, true);
			}

			@Override
			public void onFinish() {
			}
		}.start();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		// The pager calls this on each scroll frame with the leftmost visible page. VIEW_INDEX
		// therefore follows manual drags and carousel scrolls alike, and the listener may get the
		// same index many times.
		VIEW_INDEX = position;
		
		if(onPageChangeListener != null){
			onPageChangeListener.onSelectPage(position);
		}
	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * 主要应用在ViewPager上，用于控制滑动速度
	 * 
	 */
	public class MyScroller extends Scroller {

		public MyScroller(Context context) {
			super(context);
		}

		public MyScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		private int animTime = 0;

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {

			// A duration from setDuration replaces the pager's own and is then cleared, so it
			// covers the next scroll only; 0 keeps the pager's duration.
			if (animTime == 0) {
				super.startScroll(startX, startY, dx, dy, duration);
			} else {
				super.startScroll(startX, startY, dx, dy, animTime);
			}
			animTime = 0;
		}

		public void setDuration(int animTime) {
			this.animTime = animTime;
		}

	}

	/**
	 * 获取ViewPager的mScroller属性.后续可以设置此属性控制ViewPager的滑动速度.ViewPager动画结束时间.
	 */
	public void setCurrentAnimTime() {
		Field mField;
		try {
			// Swaps ViewPager's private scroller field by reflection so MyScroller, with an
			// accelerating curve, drives page scrolls; if the lookup or the set fails, the trace
			// is printed and the default scroller stays.
			mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			mScroller = new MyScroller(getContext(), new AccelerateInterpolator());
			mField.set(this, mScroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
		super.setPageTransformer(reverseDrawingOrder, pageTransformer);
	}

	/**
	 * 释放内存
	 */
	public void release() {
		// Stops pending ticks so no further page moves happen; the timer objects stay and are
		// replaced on the next start call.
		if (fingerTimer != null)
			fingerTimer.cancel();
		if (carouselTimer != null)
			carouselTimer.cancel();
	}

	/**
	 * 深度的viewpager动画效果
	 */
	@SuppressLint("NewApi")
	public class DepthPageTransformer implements PageTransformer {

		private static final float MIN_SCALE = 0.75f;

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
									// This page is way off-screen to the left.
				ViewHelper.setAlpha(view, 0);

			} else if (position <= 0) { // [-1,0]
										// Use the default slide transition when
										// moving to the left page
				ViewHelper.setAlpha(view, 1);
				ViewHelper.setTranslationX(view, 0);
				ViewHelper.setScaleX(view, 1);
				ViewHelper.setScaleY(view, 1);

			} else if (position <= 1) { // (0,1]
										// Fade the page out.
				ViewHelper.setAlpha(view, 1 - position);

				// Counteract the default slide transition
				ViewHelper.setTranslationX(view, pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
				// At position 0.5 the page gets alpha 0.5, a shift of half its width to the left,
				// and scale 0.75 + 0.25 × 0.5 = 0.875.
				ViewHelper.setScaleX(view, scaleFactor);
				ViewHelper.setScaleY(view, scaleFactor);

			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				ViewHelper.setAlpha(view, 0);
			}
		}

	}

	@SuppressLint("NewApi")
	public class RotateDownPageTransformer implements PageTransformer {

		private static final float ROT_MAX = 20.0f;
		private float mRot;

		@Override
		public void transformPage(View view, float position) {
		}
	}

	/**
	 * 适配主页 选中了回调接口
	 * 
	 */
	public interface onPageChangeListener {
		/**
		 * Receives the position from every onPageScrolled call, not only when a page is selected.
		 */
		void onSelectPage(int selectedPageIndex);
	}
}
