package com.common.widget.viewpager;

import android.support.v4.view.ViewPager;

/**
 * 页面指示器接口,是ViewPager的补充
 * <p>
 * 
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * 绑定ViewPager
	 * 
	 * @param view
	 */
	void setViewPager(ViewPager view);

	/**
	 * ViewPager设置查看信息的项
	 * 
	 * @param view
	 * @param initialPosition
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * 设置当前项
	 * 
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * 设置页面改变监听器
	 * 
	 * @param listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 通知数据变化
	 */
	void notifyDataSetChanged();
}
