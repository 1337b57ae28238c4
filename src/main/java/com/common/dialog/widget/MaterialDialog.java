/*
 * Material-style alert dialog built on BaseAlertDialog. The constructor sets default colors and
 * text sizes. onCreateView stacks the title, the content, a thin horizontal divider and the button
 * row into ll_container. setUiBeforShow applies the rounded background and the pressed-state
 * button backgrounds. The button row holds left, a vertical divider, then middle and right, with
 * each button given equal weight.
 */
package com.common.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.common.dialog.widget.internal.BaseAlertDialog;
import com.common.utils.ViewUtil;

/**
 * 参照 MD(Material Design)风格，创建普通对话框
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
	// 分隔线
	View				divider1, divider2;
	/**
	 * ARGB value, so the leading byte makes both dividers partly transparent.
	 */
	protected int	dividerDefault	= Color.parseColor("#8ae5e5e5");

	public MaterialDialog(Context context) {
		super(context);

		// 默认设置
		titleTextColor = Color.parseColor("#000000");
		titleTextSize_SP = 20;

		contentTextColor = Color.parseColor("#8a000000");
		contentTextSize_SP = 16;

		leftBtnTextColor = Color.parseColor("#383838");
		rightBtnTextColor = Color.parseColor("#468ED0");
		middleBtnTextColor = Color.parseColor("#00796B");
		// Dividers are created in the constructor rather than in onCreateView, so
		// setDivider2Visible works even before the view is built.
		divider1 = new View(context);
		divider2 = new View(context);
	}

	/**
	 * Adds views in display order; a view that already has a parent makes addView throw, so this
	 * must run only once per dialog.
	 */
	@Override
	public View onCreateView() {
		// title
		tv_title.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(0));
		tv_title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll_container.addView(tv_title);

		// msg
		tv_content.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
		tv_content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll_container.addView(tv_content);

		// 分割线
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(0.5f));
		divider1.setLayoutParams(lp);
		divider1.setBackgroundColor(dividerDefault);
		ll_container.addView(divider1);

		// 按钮们
		ll_btns.setGravity(Gravity.CENTER_HORIZONTAL);
		ll_btns.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Zero width with weight 1 splits the row evenly among visible buttons; one params object
		// is shared by all three.
		LayoutParams lp_btn = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp_btn.weight = 1;
		tv_btn_left.setLayoutParams(lp_btn);
		tv_btn_right.setLayoutParams(lp_btn);
		tv_btn_middle.setLayoutParams(lp_btn);

		ll_btns.addView(tv_btn_left);

		// 分割线
		lp = new LinearLayout.LayoutParams(dp2px(0.5f), LayoutParams.MATCH_PARENT);
		divider2.setLayoutParams(lp);
		divider2.setBackgroundColor(dividerDefault);
		// divider2 separates only the left button from the rest.
		ll_btns.addView(divider2);

		ll_btns.addView(tv_btn_middle);
		ll_btns.addView(tv_btn_right);
		tv_btn_left.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
		tv_btn_right.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
		tv_btn_middle.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));

		ll_container.addView(ll_btns);
		return ll_container;
	}

	@Override
	public void setUiBeforShow() {
		super.setUiBeforShow();
		// The same radius feeds the container background and all three button selectors, so
		// pressed states follow the rounded corners.
		float radius = dp2px(cornerRadius_DP);
		ll_container.setBackgroundDrawable(ViewUtil.cornerDrawable(bgColor, radius));
		tv_btn_left.setBackgroundDrawable(ViewUtil.btnSelector(radius, bgColor, btnPressColor, -2));
		tv_btn_right.setBackgroundDrawable(ViewUtil.btnSelector(radius, bgColor, btnPressColor, -2));
		tv_btn_middle.setBackgroundDrawable(ViewUtil.btnSelector(radius, bgColor, btnPressColor, -2));
	}

	/**
	 * Takes a View visibility constant such as View.GONE to drop the separator after the left
	 * button.
	 */
	public void setDivider2Visible(int visible){
		divider2.setVisibility(visible);
	}
}
