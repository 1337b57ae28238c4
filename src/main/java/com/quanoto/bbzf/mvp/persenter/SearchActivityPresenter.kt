package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.SearchContract

/**
 * Suggests communities, trade areas, metro lines and stations of the selected city whose name holds the
 * typed text (api/basic/getLikeNameData.do).
 */
class SearchActivityPresenter : BasePresenter<SearchContract.View>() {

    fun search(text: String) {
        // Nothing is sent for empty text, so the last suggestions stay on screen.
        if (text.isEmpty()) {
            return
        }
        // With no city selected the request still goes out, with a blank city id.
        val cityId = BaseContext.instance.selectedCity?.cityId ?: ""
        APIManager.jyApi.getLikeNameData(cityId, text).callBack({
            mRootView?.afterTextChange(it.data ?: ArrayList())
        })
    }
}
