/*
 * Ties each screen's lifecycle to its helpers. onCreate sets up the presenter, the state layer and
 * event registration before the subclass's own setup, and onDestroy undoes them in reverse order.
 * The other methods are helpers for subclasses: status bar styling, with paddingStatusBar making
 * room for a bar drawn over the content; one reused loading dialog; and state-layer switches that
 * do nothing when there is no layer.
 */
package com.quanoto.bbzf.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.dialog.DialogUtil;
import com.quanoto.bbzf.utils.EmptyLayoutEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the K screens. onCreate sets the layout getLayoutId(), attaches the presenter
 * getPresenter() to getRootView(), puts a state layer in place of isNeedLec() (when not null),
 * registers on the EventBus when isRegistEventBus(), then calls initViewsAndEvents().
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity implements IBaseView {

    /**
     * Null when getPresenter() returns null; every use here checks for that.
     */
    protected P mPresenter;
    private LecLayer lecLayer;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isRegistEventBus();

    /** The view that the empty/error state layer covers, or null. */
    protected abstract View isNeedLec();

    protected abstract P getPresenter();

    protected abstract V getRootView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that getPresenter, getRootView and isNeedLec can reach its
        // views. initViewsAndEvents runs last, once the presenter is attached and the layer is in
        // place.
        setContentView(getLayoutId());
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getRootView());
        }
        lecLayer = LecLayer.wrap(isNeedLec());
        if (isRegistEventBus()) {
            // EventBus refuses to register a class without a public @Subscribe method;
            // onMessageEvent below supplies one for every subclass.
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    public P getMPresenter() {
        return mPresenter;
    }

    /** Delivered on the main thread, only while isRegistEventBus() is true. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter<Object> eventBusCenter) {
    }

    /** A transparent status bar over the content, with dark icons. */
    public void statusBarDark() {
        // setStatusBarColor exists only from API 21, so older systems keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colour 0 is fully transparent, which lets the content show through.
        window.setStatusBarColor(0);
        // LAYOUT_FULLSCREEN draws the content under the status bar, which is why paddingStatusBar
        // is needed. LAYOUT_STABLE keeps the insets fixed while the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons need API 23; before that, the icons stay light on the transparent bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** A status bar of the given colour above the content, with light icons or dark ones. */
    public void statusBarDark(@ColorRes int color, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, color));
        // Starting from 0 clears the fullscreen layout flags that the other statusBarDark may have
        // set, so the content returns below the bar.
        int flags = 0;
        // lightIcons true leaves the light-status flag off, which gives light icons. On API 21 and
        // 22 the icons are light either way.
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Moves the view's content below a status bar drawn over it (see statusBarDark()). */
    public void paddingStatusBar(View view) {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without the system dimen, the height is 0 and the view is left unchanged.
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows. wrap_content and match_parent are negative, so they are left
        // as they are and the added padding shifts the content.
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        // Each call adds the height again, so call this once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void showLoading() {
        showLoading(true);
    }

    /** Shows the loading dialog; a cancelable one closes on back. */
    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        // Showing a dialog on a finishing activity can fail because its window is going away, and
        // an open dialog is not shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setEmptyByType(EmptyLayoutEnum type) {
        if (lecLayer != null) {
            lecLayer.show(type);
        }
    }

    public void setEmptyRes(String text, @DrawableRes int drawableRes) {
        if (lecLayer != null) {
            lecLayer.setEmptyRes(text, drawableRes);
        }
    }

    public void setErrorClickListner(View.OnClickListener listener) {
        if (lecLayer != null) {
            lecLayer.setErrorClickListener(listener);
        }
    }

    public void showCommonView() {
        setEmptyByType(EmptyLayoutEnum.SHOW_CONTENT);
    }

    public void showNoNetView() {
        setEmptyByType(EmptyLayoutEnum.SHOW_NO_NET);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is destroyed, so it does not leak the window.
        dismissLoading();
        // Must return the same value as in onCreate, so that unregistering matches registering.
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
