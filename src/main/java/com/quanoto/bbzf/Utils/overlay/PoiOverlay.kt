package com.quanoto.bbzf.utils.overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.search.poi.PoiResult

/**
 * Puts the places of a nearby search on the map, one marker with the given icon per place.
 */
class PoiOverlay(private val map: BaiduMap?, private val icon: BitmapDescriptor?) {

    /**
     * Stays null until setData is called.
     */
    private var result: PoiResult? = null

    fun setData(result: PoiResult) {
        this.result = result
    }

    /**
     * Each call adds a new set of markers; markers from earlier calls stay on the map.
     */
    fun addToMap() {
        // Without data set, nothing is added.
        for (poi in result?.allPoi ?: return) {
            // A place without a location is skipped, since a marker needs a position.
            if (poi.location != null) {
                map?.addOverlay(MarkerOptions().position(poi.location).icon(icon))
            }
        }
    }
}
