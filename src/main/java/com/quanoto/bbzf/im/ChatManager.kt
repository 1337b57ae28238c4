package com.quanoto.bbzf.im

import android.content.Context
import com.quanoto.bbzf.BibiApp

/** The context the IM side works in: the application's. */
object ChatManager {

    /**
     * Lets Java call ChatManager.getContext() without going through INSTANCE.
     */
    @JvmStatic
    fun getContext(): Context = BibiApp.getAppContext()
}
