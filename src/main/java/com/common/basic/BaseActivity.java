/*
 * Wraps each subclass screen's layout in a MultiStateView so the screen can switch between its
 * content, a loading spinner, an error view and an empty view. onCreate runs a fixed order: the
 * subclass's setContentView(), view binding, optional EventBus registration, then initData().
 * setContentView(int) builds the wrapper and keeps references to the views inside each state. The
 * show* methods then only switch the visible state and fill in text or images. A loading dialog
 * and a DialogHelper are created lazily on first use. onDestroy undoes the binding, the
 * registration and any showing dialog.
 */
package com.common.basic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.dialog.DialogHelper;
import com.common.dialog.DialogUtil;
import com.common.widget.MultiStateView;
import com.common.widget.MultiStateView.ViewState;
import com.common.widget.progress.RotateLoading;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.base.EventBusCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the J screens: onCreate calls setContentView() (the subclass then sets its layout, which
 * is shown inside a MultiStateView like BaseFragment's), binds the ButterKnife views, registers on
 * the EventBus when isRegistEventBus(), then calls initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created on the first getDialogHelper() call and reused after that.
     */
    private DialogHelper dialogHelper;
    /**
     * Created by the first showLoadingDialog() call and reused, so repeated calls never stack
     * dialogs.
     */
    private Dialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Set only by setContentView(int), so every show* method needs a layout that was set through
     * that overload.
     */
    protected MultiStateView mMultiStateView;
    /**
     * These views are looked up inside the error, empty and loading views; findViewById gives null
     * when a state layout lacks the id.
     */
    private TextView failureTextView;
    private TextView nodataTextView;
    private ImageView errorView;
    private ImageView emptyView;
    private RotateLoading rotateLoading;
    private LinearLayout reloadLayout;

    protected abstract void setContentView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because binding looks up views in the layout that this
        // call sets.
        setContentView();
        unbinder = ButterKnife.bind(this);
        // onDestroy checks the same method, so it must return the same value for the whole life of
        // the activity, or unregistering will not match registering.
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; super.setContentView at the end attaches it as the window
        // content.
        View container = inflater.inflate(R.layout.frame_comm_multistateview_frag, null);
        mMultiStateView = (MultiStateView) container.findViewById(R.id.common_fragment_multiStateView_view);
        // MultiStateView treats a child added through addView as its content view, so the subclass
        // layout becomes the CONTENT state.
        mMultiStateView.addView(inflater.inflate(layoutResID, mMultiStateView, false),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // These are null if the wrapper's MultiStateView declares no error or empty layout; the
        // lookups below would then throw.
        View error = mMultiStateView.getView(ViewState.ERROR);
        View empty = mMultiStateView.getView(ViewState.EMPTY);
        // A tap anywhere on the error view calls onReload, which does nothing unless a subclass
        // overrides it.
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        failureTextView = (TextView) error.findViewById(R.id.common_errorview_fail);
        errorView = (ImageView) error.findViewById(R.id.common_errorview_reload);
        nodataTextView = (TextView) empty.findViewById(R.id.common_emptyview_tv);
        emptyView = (ImageView) empty.findViewById(R.id.common_emptyview_iv);
        reloadLayout = (LinearLayout) empty.findViewById(R.id.reloadLayout);
        rotateLoading = (RotateLoading) mMultiStateView.getView(ViewState.LOADING).findViewById(R.id.comm_loadingProgress);
        // The wrapper, not the subclass layout, becomes the window's content.
        super.setContentView(container);
    }

    public Context getContext() {
        return this;
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper();
        }
        return dialogHelper;
    }

    /** The toolbar with id toolbar in the layout, if any, becomes the action bar. */
    protected void initToolbar() {
        // Does nothing when the layout has no view with id toolbar, because the overload returns
        // on null.
        initToolbar(null, (Toolbar) findViewById(R.id.toolbar));
    }

    /** The toolbar becomes the action bar; its navigation button calls onBack(). */
    protected void initToolbar(RelativeLayout toolbarContent, Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; the listener below sends its clicks to onBack instead of the default
        // up navigation.
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * By default the toolbar's navigation button just finishes the screen; override it to
     * intercept that button.
     */
    public void onBack() {
        finish();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this);
        }
        // Not shown while the activity is finishing, and not shown a second time while it is
        // already visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        // Does nothing if no dialog was ever created or it is hidden; onDestroy relies on this.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onReload() {
    }

    public void showContent() {
        // Only this method null-checks the spinner; the other show methods assume the loading view
        // contains it.
        if (rotateLoading != null)
            rotateLoading.stop();
        mMultiStateView.setViewState(ViewState.CONTENT);
    }

    public void showLoading() {
        rotateLoading.start();
        mMultiStateView.setViewState(ViewState.LOADING);
    }

    public void showError() {
        // Falls back to a fixed built-in message.
        showError("\u8bf7\u6c42\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d");
    }

    public void showError(String errorStr) {
        // Stopped so the spinner does not keep animating while its view is hidden.
        rotateLoading.stop();
        failureTextView.setText(errorStr);
        mMultiStateView.setViewState(ViewState.ERROR);
    }

    public void showError(String errorStr, int errorImgRes) {
        // The image is not reset afterwards, so later showError(String) calls keep showing it.
        errorView.setImageResource(errorImgRes);
        showError(errorStr);
    }

    public void showEmpty() {
        rotateLoading.stop();
        // Made visible on every call, so the reload area always shows in the empty state.
        reloadLayout.setVisibility(View.VISIBLE);
        mMultiStateView.setViewState(ViewState.EMPTY);
    }

    public void showEmpty(String emptyStr) {
        // The text stays for later calls of plain showEmpty().
        nodataTextView.setText(emptyStr);
        showEmpty();
    }

    public void showEmpty(String emptyStr, int emptyImgRes) {
        emptyView.setImageResource(emptyImgRes);
        showEmpty(emptyStr);
    }

    /**
     * Override it to return true to receive onMsgEvent.
     */
    public boolean isRegistEventBus() {
        return false;
    }

    public void onMsgEvent(EventBusCenter eventBusCenter) {
    }

    /** Delivered on the main thread to onMsgEvent, only while isRegistEventBus() is true. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusCenter eventBusCenter) {
        onMsgEvent(eventBusCenter);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: dismiss the dialog, unregister from EventBus, unbind views, then let the
        // superclass finish.
        dismissDialog();
        if (isRegistEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
