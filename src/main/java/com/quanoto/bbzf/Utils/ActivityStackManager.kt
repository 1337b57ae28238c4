package com.quanoto.bbzf.utils

/**
 * Hands a search listener from the screen that opens SearchActivity to SearchActivity: the opener registers it
 * and passes its key in the intent (listenerKey); release() drops them when the opener leaves.
 */
class ActivityStackManager private constructor() {

    private val listeners = HashMap<String, OnSearchListener>()

    fun addListener(listener: OnSearchListener): String {
        // The identity hash is the key, so adding the same listener twice gives one entry under
        // one key.
        val key = System.identityHashCode(listener).toString()
        listeners[key] = listener
        return key
    }

    /**
     * null for an unknown key or after release.
     */
    fun findListener(key: String): OnSearchListener? = listeners[key]

    /**
     * Drops every registered listener, not only one opener's.
     */
    fun release() = listeners.clear()

    companion object {
        const val listenerKey = "search_listener_key"
        const val communityOnlyKey = "search_community_only"

        private val instance = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance
    }
}
