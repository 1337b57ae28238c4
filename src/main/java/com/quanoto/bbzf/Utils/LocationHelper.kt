package com.quanoto.bbzf.utils

import com.baidu.location.LocationClient
import com.quanoto.bbzf.ui.main.location.bean.LocationModel

/**
 * Location for the K list screens: a Baidu client that hands each fix to the request's listener.
 */
object LocationHelper {

    interface Listener {
        fun onLocation(model: LocationModel)
    }

    /**
     * Holds only the listener; start() wraps it for the client of ui.main.location.LocationHelper.
     */
    class Request(val listener: Listener)

    /** The client for the request; the caller starts and stops it. */
    fun start(request: Request): LocationClient =
            com.quanoto.bbzf.ui.main.location.LocationHelper.getLocationClient(
                    com.quanoto.bbzf.ui.main.location.LocationHelper.MyLocationListener { request.listener.onLocation(it) })
}
