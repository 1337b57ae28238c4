/*
 * Binds the detail activity's fields to views in its layout and sends clicks on the chat and house
 * areas to onViewClicked. Construction looks up every view by id, assigns it into the activity's
 * fields and attaches debounced click listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may be called only once per binding.
 */
package com.quanoto.bbzf.ui.main.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.common.widget.listview.CustomListView;
import com.quanoto.bbzf.R;

public class AppointmentAgentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses that to reject a second call.
     */
    private AppointmentAgentDetailActivity target;

    /**
     * These two views are kept because the binding attaches listeners to them, and unbind needs
     * them to remove those listeners.
     */
    private View viewToChat;
    private View viewRentRl;

    @UiThread
    public AppointmentAgentDetailActivity_ViewBinding(AppointmentAgentDetailActivity target) {
        // For an activity, lookups start from the window's decor view, so every view in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentAgentDetailActivity_ViewBinding(final AppointmentAgentDetailActivity target,
                                                      View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the named type. The quoted field text
        // only serves to name the field in the failure message.
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.appointmentAgentDetailType = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailType, "field 'appointmentAgentDetailType'", TextView.class);
        target.appointmentAgentDetailId = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailId, "field 'appointmentAgentDetailId'", TextView.class);
        target.appointmentAgentDetailName = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailName, "field 'appointmentAgentDetailName'", TextView.class);
        target.appointmentAgentDetailTime = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailTime, "field 'appointmentAgentDetailTime'", TextView.class);
        target.agentDetailCardBg = Utils.findRequiredViewAsType(source, R.id.agent_detail_cardBg,
                "field 'agentDetailCardBg'", RelativeLayout.class);
        target.appointmentAgentDetailImg = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailImg, "field 'appointmentAgentDetailImg'", RoundImageView.class);
        target.appointmentAgentDetailTitle = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailTitle, "field 'appointmentAgentDetailTitle'", TextView.class);
        target.appointmentAgentDetailArea = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailArea, "field 'appointmentAgentDetailArea'", TextView.class);
        target.appointmentAgentDetailSquare = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailSquare, "field 'appointmentAgentDetailSquare'", TextView.class);
        target.appointmentAgentDetailHouseType = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailHouseType, "field 'appointmentAgentDetailHouseType'", TextView.class);
        target.appointmentAgentDetailMoney = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailMoney, "field 'appointmentAgentDetailMoney'", TextView.class);
        // The view is found and cast in separate steps so that the raw view can be stored and
        // given a listener. The description names both the field and the click method that depend
        // on it.
        View view = Utils.findRequiredView(source, R.id.appointmentAgentDetailToChat,
                "field 'appointmentAgentDetailToChat' and method 'onViewClicked'");
        target.appointmentAgentDetailToChat = Utils.castView(view, R.id.appointmentAgentDetailToChat,
                "field 'appointmentAgentDetailToChat'", LinearLayout.class);
        viewToChat = view;
        // The debouncing listener drops a click that arrives too soon after the previous one.
        // Rapid taps therefore do not open the chat or the house screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appointmentAgentDetailList = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailList, "field 'appointmentAgentDetailList'", CustomListView.class);
        target.appointmentAgentDetailListLin = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailListLin, "field 'appointmentAgentDetailListLin'",
                LinearLayout.class);
        target.appointmentAgentDetailBtn1 = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailBtn1, "field 'appointmentAgentDetailBtn1'", TextView.class);
        target.appointmentAgentDetailBtns = Utils.findRequiredViewAsType(source,
                R.id.appointmentAgentDetailBtns, "field 'appointmentAgentDetailBtns'", RelativeLayout.class);
        // The local variable is reused for the second clickable view after the first one has been
        // stored in viewToChat.
        view = Utils.findRequiredView(source, R.id.appointmentAgentDetailRentRl,
                "field 'appointmentAgentDetailRentRl' and method 'onViewClicked'");
        target.appointmentAgentDetailRentRl = Utils.castView(view, R.id.appointmentAgentDetailRentRl,
                "field 'appointmentAgentDetailRentRl'", RelativeLayout.class);
        viewRentRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentAgentDetailActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means a later access on the activity gets null rather than a stale
        // view from an earlier layout.
        target.bg = null;
        target.appointmentAgentDetailType = null;
        target.appointmentAgentDetailId = null;
        target.appointmentAgentDetailName = null;
        target.appointmentAgentDetailTime = null;
        target.agentDetailCardBg = null;
        target.appointmentAgentDetailImg = null;
        target.appointmentAgentDetailTitle = null;
        target.appointmentAgentDetailArea = null;
        target.appointmentAgentDetailSquare = null;
        target.appointmentAgentDetailHouseType = null;
        target.appointmentAgentDetailMoney = null;
        target.appointmentAgentDetailToChat = null;
        target.appointmentAgentDetailList = null;
        target.appointmentAgentDetailListLin = null;
        target.appointmentAgentDetailBtn1 = null;
        target.appointmentAgentDetailBtns = null;
        target.appointmentAgentDetailRentRl = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which still
        // reference the activity through target.
        viewToChat.setOnClickListener(null);
        viewToChat = null;
        viewRentRl.setOnClickListener(null);
        viewRentRl = null;
    }
}
