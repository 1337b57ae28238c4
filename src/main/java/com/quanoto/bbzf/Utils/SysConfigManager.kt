package com.quanoto.bbzf.utils

import com.common.utils.GsonUtil
import com.common.utils.PreferenceUtil
import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.api.MySubscriber
import com.quanoto.bbzf.api.ServiceManager
import com.quanoto.bbzf.api.basemodel.BaseListResp
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.mvp.model.bean.IndexADBean
import com.quanoto.bbzf.ui.main.common.CommonHelper
import com.quanoto.bbzf.ui.main.common.bean.SysConfigure
import com.quanoto.bbzf.ui.main.common.net.CommonManager
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.history.CityDataCallback
import com.quanoto.bbzf.utils.dataBase.history.CityTable
import org.greenrobot.eventbus.EventBus
import com.quanoto.bbzf.ui.main.common.bean.CityData as JCityData

/**
 * The system configuration, the open cities and the selected city as the K screens read them. The values come
 * from the data CommonHelper loads (CommonHelper.initCommon) and the city list cached in Room.
 */
class SysConfigManager private constructor() {

    private var lastCityCallback: CityDataCallback<CityData>? = null
    private var indexAD: IndexADBean.ScreenInfo? = null
    /** The application run that has offered the located city. */
    private var locationDialogShown: Any? = null

    val sysConfigure: SysConfigure?
        get() = CommonHelper.getSysConfigureByCall()

    fun getServicePhoneConfigure(): SysConfigure? = CommonHelper.getSysConfigureByCall()

    val daysConfig: SysConfigure?
        get() = CommonHelper.getSysConfigureByAppointmentDay()

    val timeConfig: SysConfigure?
        get() = CommonHelper.getSysConfigureByAppointmentTime()

    /** The most listings an agent may claim. */
    fun getMaxClaimCount(): Int = CommonHelper.getSysConfigureByAgentRentNumber()

    /**
     * JvmName keeps this getter from clashing on the JVM with getMaxClaimCount; Java calls
     * maxClaimCount().
     */
    val maxClaimCount: Int
        @JvmName("maxClaimCount") get() = getMaxClaimCount()

    /** Minutes around a booked slot in which an agent may start the video viewing. */
    fun getAgentVideoMinutes(): Int = CommonHelper.getSysConfigureByAgentVideoTime()

    /** Minutes around a booked slot in which a renter may start the video viewing. */
    fun getClientVideoMinutes(): Int = CommonHelper.getSysConfigureByClientVideoTime()

    /**
     * The video lead uses the renter's minutes.
     */
    fun getVideoLeadMinutes(): Int = getClientVideoMinutes()

    /**
     * The grab lead uses the agent's minutes.
     */
    fun getGrabLeadMinutes(): Int = getAgentVideoMinutes()

    /** The id of the city the app shows. */
    val cityCode: String?
        get() = BibiApp.getInstance().selectedCity?.cityId

    /** Points the city data (areas, trades, metro lines) at this city; true when it changed and is reloading. */
    fun setCityCode(code: String): Boolean {
        // The same city id means no reload, and false.
        if (code == CommonHelper.getLocationCityId()) {
            return false
        }
        val city = JCityData()
        city.cityId = code
        // The name is the selected city's, not looked up from code.
        city.cityName = BibiApp.getInstance().selectedCity?.cityName
        CommonHelper.setLocationCity(city)
        // Loads only after the new city is set, so the reloaded data is that city's.
        CommonHelper.initCommon()
        return true
    }

    /** The open cities, from the Room cache, else from the server (then cached). */
    fun loadCityData(callback: CityDataCallback<CityData>) {
        // Kept so that retry repeats the load with the same callback.
        lastCityCallback = callback
        val context = BibiApp.getAppContext()
        DataBaseHelper.query(context, CityTable::class.java) { cached ->
            if (cached.isNotEmpty()) {
                callback.onSuccess(cached.toMutableList())
                return@query
            }
            ServiceManager.getHttpTool(CommonManager::class.java).getOpenCityData()
                .subscribe(object : MySubscriber<BaseListResp<JCityData>>() {
                    override fun onNext(resp: BaseListResp<JCityData>) {
                        // A failed or empty answer reaches onError and leaves the cache untouched.
                        if (!resp.isSuccess || resp.data == null) {
                            callback.onError()
                            return
                        }
                        // Converts between the two CityData types through JSON, so fields carry
                        // over only where their names match.
                        val cities = resp.data.map { GsonUtil.getGson().fromJson(GsonUtil.objectToString(it), CityData::class.java) }
                        // Both writes go to the one database thread in this order. The callback
                        // below does not wait for them.
                        DataBaseHelper.deleteAll(context, CityTable::class.java)
                        DataBaseHelper.update(context, CityTable::class.java, cities)
                        callback.onSuccess(cities.toMutableList())
                    }

                    override fun onError(e: Throwable) {
                        // The base handling runs before the callback hears of the error.
                        super.onError(e)
                        callback.onError()
                    }
                })
        }
    }

    fun retry() {
        lastCityCallback?.let { loadCityData(it) }
    }

    /** The city the screens show from now on; the home screen reloads (event 38). */
    fun setSelectedCity(city: CityData) {
        BibiApp.getInstance().selectedCity = city
        // A city without an id changes no city data, but the event is still posted.
        city.cityId?.let { setCityCode(it) }
        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_SELECTED_CITY))
    }

    fun switchCity(city: CityData) = setSelectedCity(city)

    /** Whether to offer the located city: once a run, when it is known and is not the selected one. */
    fun isShowLocationDialog(): Boolean {
        val located = BibiApp.getInstance().locationCity ?: return false
        // Compared by identity with the application object, so a new run offers again.
        if (locationDialogShown === BibiApp.getInstance() || located.cityId == BibiApp.getInstance().selectedCity?.cityId) {
            return false
        }
        // Marked before returning, so a second call in the same run gets false.
        locationDialogShown = BibiApp.getInstance()
        return true
    }

    /** The home pop-up notice, when there is one not shown before (event 68 when it arrives). */
    fun loadIndexAD() {
        APIManager.jyApi.getScreenAds("10002").callBack { resp ->
            indexAD = resp.data?.firstOrNull()
            if (indexAD != null) {
                EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.GET_INDEX_AD_SUCCESS))
            }
        }
    }

    fun getIndexADBean(): IndexADBean? {
        val ad = indexAD ?: return null
        // Worked out on every call: 0 when this id was shown before, else 1. A notice without an
        // id is always 1.
        ad.status = if (ad.id != null && PreferenceUtil("ad").get("shown" + ad.id, false)) 0 else 1
        return IndexADBean(ad)
    }

    fun markADShown() {
        // A notice without an id is never marked.
        indexAD?.id?.let { PreferenceUtil("ad").set("shown$it", true) }
    }

    companion object {
        private val instance = SysConfigManager()

        @JvmStatic
        fun getInstance(): SysConfigManager = instance
    }
}
