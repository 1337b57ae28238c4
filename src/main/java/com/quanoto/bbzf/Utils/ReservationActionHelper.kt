package com.quanoto.bbzf.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.AppointTime
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.mvp.persenter.detailRequest
import com.quanoto.bbzf.ui.activity.InformationInputActivity
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.picker.PickerHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * The actions on a booking shared by the appointment list and detail: cancel with a reason (the
 * input screen, type 1), change the day and slot (picker, then api/updateUserBespeakEdit.do), and
 * an agent's grab (api/brokerGetBespeak.do) or ignore (api/brokerNoBespeak.do).
 */
class ReservationActionHelper private constructor() {

    /** Opens the cancel-with-reason screen. */
    fun cancel(activity: Activity, bean: BespaekBean) {
        InformationInputActivity.start(activity, 1, bean)
    }

    /** Asks first, in the words of the booking's state, then opens the cancel-with-reason screen. */
    fun cancelReservation(activity: Activity, bean: BespaekBean) {
        // Only state "1" gets the waiting-for-an-agent wording; any other state, null included,
        // gets the already-taken wording.
        val content = if ("1" == bean.state) "正在等待经纪人接单，是否确认取消预约?" else "此预约已被经纪人接单，是否确认取消预约?"
        DialogHelper.getInstance().createConfirmDialog(activity, "取消预约", content)
                .setConfirmClick(View.OnClickListener { cancel(activity, bean) })
                .show()
    }

    /** The detail's "修改预约": the same change of day and slot as the list's. */
    fun deleteReservation(activity: Activity, id: Int, callback: ResultCallback<BaseBean<String>>) {
        // Sends the same request as the list does; only the key carried by the loading event
        // differs.
        updateReservationTime(activity, id, callback, "")
    }

    /**
     * Offers the bookable days (today plus config 10003) and the slots of config 10005 (today only
     * those more than an hour ahead); the chosen ones are sent, after event 56 with cacheKey.
     */
    fun updateReservationTime(activity: Activity, id: Int, callback: ResultCallback<BaseBean<String>>, cacheKey: String) {
        val daysCfg = SysConfigManager.getInstance().daysConfig
        val timeCfg = SysConfigManager.getInstance().timeConfig
        // Without both configs there is nothing to offer, so no picker opens and nothing is sent.
        if (daysCfg == null || timeCfg == null) {
            activity.toast("没有配置预约时间")
            return
        }
        val slots = ArrayList<AppointTime>()
        // The time config must have a value, or this throws. Empty pieces, as from ",," or a
        // trailing comma, are dropped.
        for (slot in timeCfg.configValue!!.split(",")) {
            if (!TextUtils.isEmpty(slot)) slots.add(AppointTime(slot))
        }
        val dayList = ArrayList<AppointTime>()
        val hoursList = ArrayList<ArrayList<AppointTime>>()
        // One more than the configured count, for today: a count of 3 gives offsets 0 to 3, so
        // four days.
        val days = DaysConfigParser.Formatter.getDays(daysCfg.configValue, 0) + 1
        // Only the hour of now counts; it is -1 when it can't be read.
        val currentHour = TimeRangeUtils.parseHour(TimeRangeUtils.formatTimestamp(System.currentTimeMillis().toString()).split(":")[0])
        for (idx in 0 until days) {
            dayList.add(AppointTime(TimeRangeUtils.getDayByOffset(idx)))
            // Today keeps a slot only when its hour is at least two past the current one, with
            // minutes ignored: at 14:40, "16:00" stays and "15:00" goes. The other days share the
            // full list.
            hoursList.add(if (idx == 0) ArrayList(slots.filter { TimeRangeUtils.parseHour(it.appointTime.split(":")[0]) - currentHour > 1 }) else slots)
        }
        PickerHelper.instance.createTimePicker(activity, dayList, hoursList, null, "请选择预约时间段", OnOptionsSelectListener { options1, option2, _, _ ->
            val hours = hoursList[options1]
            // Today's list can be empty, so the index is checked before anything is posted or
            // sent.
            if (option2 < 0 || option2 >= hours.size) {
                activity.toast("请选择预约时间段")
                return@OnOptionsSelectListener
            }
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.NEED_SHOW_LOADING_DIALOG, cacheKey))
            // options1 is both the index into dayList and the day offset, so the code sent is the
            // day shown.
            send(APIManager.jyApi.updateUserBespeakEdit(id.toString(), TimeRangeUtils.getDayCode(options1), hours[option2].appointTime), callback)
        }).show()
    }

    /** Type 1 grabs the booking, type 0 ignores it. */
    fun grabReservation(type: Int, id: String?, callback: ResultCallback<BaseBean<String>>) {
        send(if (type == 1) APIManager.jyApi.brokerGetBespeak(id) else APIManager.jyApi.brokerNoBespeak(id), callback)
    }

    /**
     * Success hands the whole bean on; both failure paths hand on only the message, or "" when
     * there is none.
     */
    private fun send(request: Observable<Response<BaseBean<String>>>, callback: ResultCallback<BaseBean<String>>) {
        detailRequest(request, { callback.onResult(it) }, { callback.onResult(it.message ?: "") },
                { callback.onResult(it.message ?: "") })
    }

    /**
     * One shared instance, read as a field from Java or through getInstance.
     */
    companion object {
        @JvmField
        val instance = ReservationActionHelper()

        fun getInstance() = instance
    }
}
