/*
 * A support-library Fragment base that ties an MVP presenter, an optional state layer, EventBus
 * registration and a single lazy load to the fragment lifecycle. onViewCreated attaches the
 * presenter, wraps the state layer and registers before handing over to the subclass's setup, and
 * onDestroyView unregisters and detaches. Three visibility callbacks all go through one guard, so
 * lazyLoad fires from whichever of them first finds the fragment on screen. The status-bar and
 * loading helpers act only when the host is a BaseActivity, and do nothing otherwise.
 */
package com.quanoto.bbzf.base;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.bbzf.utils.EmptyLayoutEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the K fragments, as BaseActivity for screens: the layout getLayoutId(), the presenter,
 * the state layer over isNeedLec(), the EventBus when isRegistEventBus(), then initViewsAndEvents().
 * lazyLoad() runs once, the first time the fragment is shown to the user. Status bar and loading
 * calls go to the hosting BaseActivity.
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends Fragment implements IBaseView {

    protected P mPresenter;
    private LecLayer lecLayer;
    /**
     * Set once lazyLoad has run and never cleared, so a fragment whose view is destroyed and
     * recreated on the same instance does not load a second time.
     */
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initViewsAndEvents();

    protected abstract void lazyLoad();

    protected abstract boolean isRegistEventBus();

    /** The view that the empty/error state layer covers, or null. */
    protected abstract View isNeedLec();

    protected abstract P getPresenter();

    protected abstract V getRootView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPresenter() may return null. When it does not, the presenter is attached before
        // initViewsAndEvents, so setup code can already call into it.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getRootView());
        }
        // The wrap happens after inflation, so the named view already has a parent. A null result
        // leaves every state setter below as a no-op.
        lecLayer = LecLayer.wrap(isNeedLec());
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfShown();
    }

    private void loadIfShown() {
        // All four conditions must hold together. For example, in a ViewPager the hint stays false
        // until the page is selected, so onResume alone does nothing and the later
        // setUserVisibleHint(true) triggers the load. The flag is set before lazyLoad so a nested
        // callback cannot load twice.
        if (!loaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    public P getMPresenter() {
        return mPresenter;
    }

    /** The fragment's view; it must have been created. */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view.");
        }
        return view;
    }

    /** Delivered on the main thread, only while isRegistEventBus() is true. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter<Object> eventBusCenter) {
    }

    /**
     * This is null when there is no host activity or the host is not a BaseActivity, and the
     * forwarding methods below then skip silently.
     */
    private BaseActivity<?, ?> baseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity<?, ?>) getActivity() : null;
    }

    public void statusBarDark() {
        if (baseActivity() != null) {
            baseActivity().statusBarDark();
        }
    }

    public void statusBarDark(@ColorRes int color, boolean lightIcons) {
        if (baseActivity() != null) {
            baseActivity().statusBarDark(color, lightIcons);
        }
    }

    public void showLoading() {
        if (baseActivity() != null) {
            baseActivity().showLoading();
        }
    }

    public void dismissLoading() {
        if (baseActivity() != null) {
            baseActivity().dismissLoading();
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

    /**
     * This reuses the state layer's error page, with its text switched to the no-network message.
     */
    public void showNoNetView() {
        setEmptyByType(EmptyLayoutEnum.SHOW_NO_NET);
    }

    @Override
    public void onDestroyView() {
        // isRegistEventBus() must answer the same here as in onViewCreated, so that every register
        // is paired with an unregister.
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Detaching here pairs with the attach in onViewCreated, so a recreated view gets a fresh
        // attach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
