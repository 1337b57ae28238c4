/*
 * Shows a tabbed filter panel that switches among up to three TwoListDialogFragment children
 * (area, subway, near) in one container, driven by a radio group. initView attaches any children
 * that already exist, then checks the area tab. Each radio change hides and resets every child,
 * then either shows the cached child or has manager build one and adds it in the same transaction.
 * As an Observer, update turns a tab number into a radio id and dismisses. onDismiss then
 * re-checks that id, resets manager and the children, and may post a FilterStateEvent.
 */
package com.quanoto.bbzf.view.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.quanoto.bbzf.R
import com.quanoto.bbzf.utils.FilterStateEvent
import com.quanoto.bbzf.utils.QueryManager
import org.greenrobot.eventbus.EventBus
import java.util.Observable
import java.util.Observer

/**
 * Tab开头的弹出框 TabDialogFragment
 */
class TabDialogFragment(
        type: Int, var decorView: View, openSecondList: Boolean,
        //是否是嵌入式
        embbed: Boolean = false
) : FilterBaseDilogFragment(type, decorView, openSecondList, embbed), Observer {

    //选中的项
    var checkedId = R.id.area_btn
    //标记宿主Activity是否被销毁
    var activityStoped: Boolean = false

    /**
     * Set in initView. It stays null until then, so onDismiss skips re-checking the tab.
     */
    var group: RadioGroup? = null
    var areaDialog: TwoListDialogFragment? = null
    var subwayDialog: TwoListDialogFragment? = null
    var nearDialog: TwoListDialogFragment? = null
    /**
     * Holds whichever child was most recently shown or added.
     */
    var lastDialog: TwoListDialogFragment? = null

    override fun onCheckItem() {
    }

    override fun clearSelected() {

    }

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        // RadioGroup.check fires the change listener only when the id differs from the current
        // one, so re-checking can switch the visible tab. This is skipped once the host activity
        // is marked stopped.
        if (!activityStoped) {
            group?.apply {
                check(checkedId)
            }
        }
        manager?.reset()
        //恢复初始状态
        areaDialog?.restoreStatus()
        subwayDialog?.restoreStatus()
        nearDialog?.restoreStatus()
        //如果没有展示出来的时候就发出状态通知
        manager?.apply {
            // The event is posted only when manager reports no tab open.
            if (currentTab() == QueryManager.DialogTab.none()) {
                EventBus.getDefault().post(FilterStateEvent())
            }
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_fragment_3tabs, container, false)
        // Marks manager busy when the view is built. Nothing in this class clears it.
        manager?.setBusy(true)
        root.apply {
            // The listener is registered before the group.check(area_btn) call below, so that
            // first check already runs this code.
            findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId0 ->
                val transaction = childFragmentManager.beginTransaction()
                // Hiding every child first leaves at most one visible after this transaction.
                hide(transaction)
                when (checkedId0) {
                    R.id.area_btn -> {
                        synchronized(this@TabDialogFragment) {
                            areaDialog?.let {
                                transaction.show(it)
                                lastDialog = areaDialog
                            }
                                    ?: manager?.showAreaDialog(decorView, childFragmentManager) { dialogFragment ->
                                        if (childFragmentManager.findFragmentByTag(QueryManager.DialogTab.area().toString()) == null) {
                                            transaction?.add(R.id.fragment_container, dialogFragment, QueryManager.DialogTab.area().toString())
                                            areaDialog = dialogFragment
                                            lastDialog = areaDialog as TwoListDialogFragment
                                        }
                                    }

                        }
                    }
                    R.id.sub_btn -> {
                        synchronized(this@TabDialogFragment) {
                            subwayDialog?.let {
                                transaction.show(it)
                                lastDialog = subwayDialog
                            }
                                    ?: manager?.showSubwayDialog(decorView, childFragmentManager) { dialogFragment ->
                                        transaction?.add(R.id.fragment_container, dialogFragment, QueryManager.DialogTab.subway().toString())
                                        subwayDialog = dialogFragment
                                        lastDialog = subwayDialog as TwoListDialogFragment
                                    }
                        }

                    }
                    R.id.near_btn -> {
                        synchronized(this@TabDialogFragment) {
                            nearDialog?.let {
                                transaction.show(it)
                                lastDialog = nearDialog
                            }
                                    ?: manager?.showNearDialog(decorView, childFragmentManager) { dialogFragment ->
                                        transaction?.add(R.id.fragment_container, dialogFragment, QueryManager.DialogTab.near().toString())
                                        nearDialog = dialogFragment
                                        lastDialog = nearDialog as TwoListDialogFragment
                                    }
                        }

                    }
                }
                // Commits all hides, shows and adds in one step, allowing state loss so it does
                // not fail after state has been saved.
                transaction?.commitAllowingStateLoss()
            }
            group = findViewById(R.id.radio_group)
            // Subway and near are added hidden and area is added visible. When all three exist,
            // lastDialog ends as areaDialog.
            val transaction = childFragmentManager.beginTransaction()
            subwayDialog?.apply {
                transaction?.add(R.id.fragment_container, this, QueryManager.DialogTab.subway().toString())
                transaction?.hide(this)
                lastDialog = subwayDialog
            }
            nearDialog?.apply {
                transaction?.add(R.id.fragment_container, this, QueryManager.DialogTab.near().toString())
                transaction?.hide(this)
                lastDialog = nearDialog
            }
            areaDialog?.apply {
                transaction?.add(R.id.fragment_container, this, QueryManager.DialogTab.area().toString())
                lastDialog = areaDialog
            }
            // After this commit, checking area_btn triggers the listener, which hides everything
            // and shows or builds the area child.
            transaction.commitAllowingStateLoss()
            //设置初始状态为area
            group?.check(R.id.area_btn)
        }
        return root
    }

    /**
     * 隐藏所有的Dialog
     */
    private fun hide(transaction: FragmentTransaction?) {
        // restoreStatus on each child resets its state whenever the tab changes or the panel is
        // closed.
        areaDialog?.let {
            transaction?.hide(it)
            it.restoreStatus()
        }
        subwayDialog?.let {
            transaction?.hide(it)
            it.restoreStatus()
        }
        nearDialog?.let {
            transaction?.hide(it)
            it.restoreStatus()
        }

    }

    /**
     * Only Int arguments are handled. An Int matching no tab leaves checkedId unchanged but still
     * dismisses the dialog.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is Int) {
            when (arg) {
                QueryManager.DialogTab.area() -> {
                    checkedId = R.id.area_btn
                }
                QueryManager.DialogTab.subway() -> {
                    checkedId = R.id.sub_btn
                }
                QueryManager.DialogTab.near() -> {
                    checkedId = R.id.near_btn
                }
            }
            // dismiss leads to onDismiss, which applies the new checkedId to the radio group.
            dismiss()
        }

    }
}
