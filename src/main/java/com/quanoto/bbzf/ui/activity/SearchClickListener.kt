/*
 * On click, registers an empty OnSearchListener with ActivityStackManager. It then opens
 * SearchActivity with the returned key and the community-only flag, so the search screen can look
 * up that listener.
 */
package com.quanoto.bbzf.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quanoto.bbzf.utils.ActivityStackManager
import com.quanoto.bbzf.utils.OnSearchListener

/** Opens the search screen limited to the agent's communities (the claim screens' search box). */
class SearchClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val key = ActivityStackManager.getInstance().addListener(object : OnSearchListener() {})
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra(ActivityStackManager.listenerKey, key)
        intent.putExtra(ActivityStackManager.communityOnlyKey, true)
        activity.startActivity(intent)
    }
}
