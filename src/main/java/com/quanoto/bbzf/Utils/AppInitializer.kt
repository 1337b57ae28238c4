package com.quanoto.bbzf.utils

import android.content.Context
import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.ui.main.common.CommonHelper

/** What the main screen loads once it is up: the shared data (codes, settings, cities, areas) and the pop-up notice. */
class AppInitializer private constructor() {

    /** force: reload even when this run has loaded it already. */
    fun init(context: Context, force: Boolean) {
        // Compared by identity with the application instance. A new process has a new instance, so
        // this loads once per run unless forced.
        if (initialized === BibiApp.getInstance() && !force) {
            return
        }
        initialized = BibiApp.getInstance()
        val code = SysConfigManager.getInstance().cityCode
        // With no kept city code, or when setCityCode returns false, the shared data is loaded
        // through initCommon.
        if (code == null || !SysConfigManager.getInstance().setCityCode(code)) {
            CommonHelper.initCommon()
        }
        SysConfigManager.getInstance().loadIndexAD()
    }

    /** The application run that has loaded it. */
    private var initialized: Any? = null

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
