package com.quanoto.bbzf.extension

import android.app.Activity
import android.content.Intent
import com.quanoto.bbzf.ui.activity.SearchActivity
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.OnSearchListener

/**
 * Opens the search screen; the choice made there comes back to the listener.
 */
fun Activity.goSearch(listener: OnSearchListener) {
    val intent = Intent(this, SearchActivity::class.java)
    // A listener cannot travel in an Intent, so the key returned by addListener is passed instead.
    intent.putExtra(ActivityStackManager.listenerKey, ActivityStackManager.getInstance().addListener(listener))
    startActivity(intent)
}
