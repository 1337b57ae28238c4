package com.quanoto.bbzf.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.common.utils.ToastUtil
import com.quanoto.bbzf.api.MySubscriber
import com.quanoto.bbzf.api.ServiceManager
import com.quanoto.bbzf.api.basemodel.BaseEntity
import com.quanoto.bbzf.ui.main.common.net.CommonManager
import com.quanoto.bbzf.ui.main.showroom.IMManager
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse

/**
 * The K screens' way to reach the other side of a booking: chat and video through IMManager (each
 * checked against the blacklist there), and a phone call checked against the blacklist here
 * (10012: I blocked them, 10013: they blocked me) before the dialler opens.
 */
class BrokerContactHelper private constructor() {

    /** The one-to-one chat with this user. */
    fun chat(context: Context, userId: String) {
        IMManager.startP2PSession(context, userId)
    }

    /**
     * Another name for chat; it opens the same session.
     */
    fun startChat(context: Context, userId: String) = chat(context, userId)

    fun sendMessage(context: Context, userId: String) = chat(context, userId)

    /** A video viewing call to this user; extraData is the booking's card (buildVideoUrl/shareHouse). */
    fun startVideo(context: Context, userId: String, displayName: String, extraData: String, bespeakNo: String) {
        IMManager.videoCall(context, userId, displayName, extraData, bespeakNo)
    }

    /**
     * Named sendMessage, but it starts a video call exactly like startVideo.
     */
    fun sendMessage(context: Context, userId: String, displayName: String, extraData: String, bespeakNo: String) =
            startVideo(context, userId, displayName, extraData, bespeakNo)

    /** The booking's card that goes with a video call. */
    fun buildVideoUrl(house: LookHouse): String = IMManager.packingExtraData(house)

    /**
     * Another name for buildVideoUrl; it gives the same card.
     */
    fun shareHouse(house: LookHouse): String = buildVideoUrl(house)

    /** Asks, then opens the dialler with this number, unless either side has blocked the other. */
    fun call(context: Context, phone: String, userId: String) {
        // The dialler is reached only from onNext, after the blacklist answer arrives.
        ServiceManager.getHttpTool(CommonManager::class.java).isBlackList(userId, "")
                .subscribe(object : MySubscriber<BaseEntity>() {
                    override fun onNext(entity: BaseEntity) {
                        // Any other code, success included, lets the call go ahead.
                        when (entity.error_code) {
                            10012 -> ToastUtil.show("你已拉黑对方，不能拨打电话")
                            10013 -> ToastUtil.show("你已被对方拉黑，不能拨打电话")
                            else -> DialogHelper.getInstance().createConfirmDialog(context, "提示", "确认拨打电话$phone")
                                    .setConfirm("拨打", View.OnClickListener {
                                        // ACTION_DIAL only fills in the number and the user still
                                        // presses call, so no CALL_PHONE permission is needed.
                                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                                        // The context need not be an Activity, and starting from a
                                        // non-Activity context requires NEW_TASK.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(intent)
                                    })
                                    .show()
                        }
                    }
                })
    }

    /**
     * Another name for call; brokerId is the user checked against the blacklist.
     */
    fun callBroker(context: Context, phone: String, brokerId: String) = call(context, phone, brokerId)

    companion object {
        private val instance = BrokerContactHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
