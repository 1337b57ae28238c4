/*
 * Base fragment that wraps each subclass's content in a MultiStateView, so one screen can switch
 * between content, loading, error and empty states. onCreateView inflates the container and wires
 * the error and empty views to the onReload and onEmptyClick hooks. It also caches their text,
 * image and spinner views and adds the subclass content. onViewCreated then calls initView, and
 * onActivityCreated calls initData, so views are bound before data loads. The show* methods use
 * the cached views and so work only after onCreateView. Subclasses that opt in through
 * isRegistEventBus get EventBusCenter messages on the main thread in onMsgEvent.
 */
package com.common.basic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.bbzf.BibiApp;
import com.common.utils.DeviceUtil;
import com.common.utils.LogUtil;
import com.common.utils.ViewUtil;
import com.common.widget.MultiStateView;
import com.common.widget.MultiStateView.ViewState;
import com.common.widget.progress.RotateLoading;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.base.EventBusCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Holds the content plus the loading, error and empty views; it is null until onCreateView
     * runs, so every show* call needs the view created.
     */
    protected MultiStateView mMultiStateView;
    /**
     * Root layout returned from onCreateView; addHeadView inserts views into it above the state
     * view.
     */
    private LinearLayout mContainer;
    private TextView failureTextView;
    private TextView nodataTextView;
    private ImageView errorView;
    private ImageView emptyView;
    /**
     * Spinner in the loading view; showLoading starts it, and only the error and empty variants
     * that take a message stop it.
     */
    private RotateLoading rotateLoading;
    /**
     * Part of the empty view; showEmpty() and showEmpty(String, int) make it visible, while
     * showEmpty(String) leaves its visibility unchanged.
     */
    private LinearLayout reloadLayout;

    /**
     * Layout resource for the fragment's content; returning 0 makes onCreateView use getFragView
     * instead.
     */
    protected abstract int getContentView();

    /**
     * Receives the root container returned by onCreateView and runs before initData.
     */
    protected abstract void initView(View view);

    /**
     * Runs from onActivityCreated only when there is no saved state, so a restored fragment does
     * not start loading by itself.
     */
    protected abstract void initData();

    /**
     * Runs when the user taps the error view; does nothing by default.
     */
    public void onReload() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a LinearLayout containing the MultiStateView id; otherwise the cast
        // throws or the calls below hit null.
        mContainer = (LinearLayout) onCreateContainerView(inflater, container);
        mMultiStateView = (MultiStateView) mContainer.findViewById(R.id.common_fragment_multiStateView_view);

        // A tap anywhere on the error view triggers onReload, and a tap on the empty view triggers
        // onEmptyClick.
        mMultiStateView.getView(ViewState.ERROR).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        mMultiStateView.getView(ViewState.EMPTY).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEmptyClick();
            }

        });
        // Caches the children of the error, empty and loading views, so the show* methods can
        // change text, images and the spinner without looking them up again.
        this.failureTextView = (TextView) mMultiStateView.getView(ViewState.ERROR).findViewById(R.id.common_errorview_fail);
        this.nodataTextView = (TextView) mMultiStateView.getView(ViewState.EMPTY).findViewById(R.id.common_emptyview_tv);
        this.errorView = (ImageView) mMultiStateView.getView(ViewState.ERROR).findViewById(R.id.common_errorview_reload);
        this.emptyView = (ImageView) mMultiStateView.getView(ViewState.EMPTY).findViewById(R.id.common_emptyview_iv);
        this.reloadLayout = (LinearLayout) mMultiStateView.getView(ViewState.EMPTY).findViewById(R.id.reloadLayout);
        this.rotateLoading = (RotateLoading) mMultiStateView.getView(ViewState.LOADING).findViewById(R.id.comm_loadingProgress);

        View contentView;
        // getContentView is called twice here, so it must return the same value both times.
        if (getContentView() != 0) {
            contentView = inflater.inflate(getContentView(), container, false);
        } else {
            contentView = getFragView();
        }
        if (contentView != null) {
            mMultiStateView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // With neither a layout nor a view, the fragment starts in the empty state.
            mMultiStateView.setViewState(ViewState.EMPTY);
        }

        // Lets both the container and the state view animate child changes, such as a header being
        // added or a state switch.
        mContainer.setLayoutTransition(ViewUtil.getLayoutTransition());
        mMultiStateView.setLayoutTransition(ViewUtil.getLayoutTransition());
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            initData();
        }
    }

    /**
     * Supplies the content view in code when getContentView returns 0; returning null leaves the
     * fragment in the empty state.
     */
    protected View getFragView() {
        return null;
    }

    /**
     * Inserts the view at index 0 of the root container, above the state view; onCreateView must
     * have run first.
     */
    public void addHeadView(View view) {
        mContainer.addView(view, 0);
    }

    /**
     * When the fragment is detached, falls back to the application's running activity; the cast
     * throws if that activity is not a BaseActivity, and the result is null when neither exists.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) (getActivity() != null ? getActivity() : (BibiApp.getRunningActivity() != null ? BibiApp.getRunningActivity() : null));
    }

    /**
     * Can be overridden to supply another root, but the result is still cast to LinearLayout and
     * must contain the MultiStateView id.
     */
    protected View onCreateContainerView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frame_comm_multistateview_frag, container, false);
        return view;
    }

    /**
     * 获取MultiStateView
     *
     * @return
     */
    public MultiStateView getContainer() {
        return mMultiStateView;
    }

    /**
     * 显示内容
     */
    public void showContent() {
        mMultiStateView.setViewState(ViewState.CONTENT);
    }

    /**
     * 显示错误
     */
    public void showError() {
        // Sets a fixed default message; unlike the other error variants, it leaves the spinner
        // running.
        this.failureTextView.setText("\u8bf7\u6c42\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d");
        mMultiStateView.setViewState(ViewState.ERROR);
    }

    /**
     * 显示错误
     */
    public void showError(String errorStr) {
        if (rotateLoading != null)
            rotateLoading.stop();
        this.failureTextView.setText(errorStr);
        mMultiStateView.setViewState(ViewState.ERROR);
    }

    /**
     * 显示错误
     */
    public void showError(String errorStr, int errorImgRes) {
        if (rotateLoading != null)
            rotateLoading.stop();
        // The new image stays on the cached error view for later showError calls that don't set
        // one.
        this.errorView.setImageResource(errorImgRes);
        this.failureTextView.setText(errorStr);
        mMultiStateView.setViewState(ViewState.ERROR);
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        // Shows the reload area without stopping the spinner or changing the text, so a message
        // set earlier stays visible.
        reloadLayout.setVisibility(View.VISIBLE);
        mMultiStateView.setViewState(ViewState.EMPTY);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(String emptyStr) {
        if (rotateLoading != null)
            rotateLoading.stop();
        this.nodataTextView.setText(emptyStr);
        mMultiStateView.setViewState(ViewState.EMPTY);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(String emptyStr, int errorImgRes) {
        if (rotateLoading != null)
            rotateLoading.stop();
        reloadLayout.setVisibility(View.VISIBLE);
        // Here the empty-state views are null-checked, although the other variants use them
        // unchecked.
        if (this.emptyView != null)
            this.emptyView.setImageResource(errorImgRes);
        if (this.nodataTextView != null)
            this.nodataTextView.setText(emptyStr);
        mMultiStateView.setViewState(ViewState.EMPTY);
    }

    /**
     * Puts the drawable above the empty-state text with a 30 dp gap; any exception is logged
     * rather than rethrown.
     */
    public void setEmptyImageSource(Drawable drawable) {
        if (this.nodataTextView != null) {
            try {
                this.nodataTextView.setCompoundDrawablePadding(DeviceUtil.dip2px(30.0F));
                this.nodataTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * Runs when the user taps the empty view; does nothing by default.
     */
    public void onEmptyClick() {
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Throws if called before onCreateView, because rotateLoading is still null then.
        rotateLoading.start();
        mMultiStateView.setViewState(ViewState.LOADING);
    }

    public void setTitle(String title) {
        // Throws NullPointerException when getBaseActivity returns null.
        getBaseActivity().setTitle(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when isRegistEventBus is true, matching the registration in onAttach,
        // so its value must not change in between.
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Calls onResume directly when a hidden fragment is shown, so refresh logic in
            // onResume also runs after a hide and show.
            onResume();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from onAttach to onDestroy, so events can arrive while no view
        // exists.
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Override to return true to receive EventBusCenter events.
     */
    public boolean isRegistEventBus() {
        return false;
    }

    /**
     * Receives each EventBusCenter event on the main thread; does nothing by default.
     */
    public void onMsgEvent(final EventBusCenter eventBusCenter) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter eventBusCenter) {
        onMsgEvent(eventBusCenter);
    }
}
