/*
 * load() makes a new LocationClient on each call and handles only its first fix. located() is the
 * one place that stores the city and posts events, on success and on failure. A GPS or network fix
 * is turned into a city by CommonHelper.getLocationCity. Its result is then copied into this
 * package's CityData. The shared state is BibiApp's locationCity and selectedCity, the latter
 * written through SysConfigManager.
 */
package com.quanoto.bbzf.utils

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.common.utils.GsonUtil
import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.ui.main.common.CommonHelper
import com.quanoto.bbzf.utils.dataBase.history.CityDataCallback
import org.greenrobot.eventbus.EventBus
import com.quanoto.bbzf.ui.main.common.bean.CityData as JCityData

/**
 * Locates the phone once the screen is up: the located city is kept (event 36, then 67 for the switch prompt), or
 * event 37 when there is no location. With no city chosen yet, the located city is chosen, else Beijing as the
 * J version does (CommonHelper.getLocationCityId).
 */
class PostLoadHelper private constructor() {

    fun load() {
        val client = LocationClient(BibiApp.getAppContext())
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Stops at the first callback, so one load() handles one fix.
                client.stop()
                // Any other location type is treated as no location.
                if (location.locType != BDLocation.TypeGpsLocation && location.locType != BDLocation.TypeNetWorkLocation) {
                    located(null)
                    return
                }
                CommonHelper.getLocationCity(location.latitude.toString(), location.longitude.toString(),
                    object : com.common.callback.ResultCallback<JCityData>() {
                        override fun onResult(result: JCityData) {
                            // A Gson round trip copies fields by name between the two CityData
                            // classes; fields whose names differ stay unset.
                            located(GsonUtil.getGson().fromJson(GsonUtil.objectToString(result), CityData::class.java))
                        }
                    })
            }
        })
        client.start()
    }

    private fun located(city: CityData?) {
        if (city != null) {
            BibiApp.getInstance().locationCity = city
            // A city already chosen is kept; the located city only fills an empty choice.
            if (BibiApp.getInstance().selectedCity == null) {
                SysConfigManager.getInstance().setSelectedCity(city)
            }
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOCATION_SUCCESS))
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOCATION_SAVE_LOCAL_SUCCESS))
            return
        }
        // Posted before any fallback, so listeners see the failure even if no city gets chosen.
        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.LOCATION_FAILING))
        if (BibiApp.getInstance().selectedCity == null) {
            SysConfigManager.getInstance().loadCityData(object : CityDataCallback<CityData> {
                override fun onSuccess(list: MutableList<CityData>?) {
                    // If no city matches or the list fails to load (onError does nothing),
                    // selectedCity stays null.
                    list?.firstOrNull { it.cityId == CommonHelper.getLocationCityId() }
                        ?.let { SysConfigManager.getInstance().setSelectedCity(it) }
                }

                override fun onError() {
                }
            })
        }
    }

    companion object {
        /**
         * One shared helper; the client lives only inside each load() call.
         */
        private val instance = PostLoadHelper()

        @JvmStatic
        fun getInstance(): PostLoadHelper = instance
    }
}
