/*
 * Declares one callback that receives a map of string keys to arbitrary values when an area is
 * picked.
 */
package com.quanoto.bbzf.view.dialogfragment

import java.util.HashMap

interface QueryListner {
    fun onAreaSelected(params: HashMap<String, Any>)
}
