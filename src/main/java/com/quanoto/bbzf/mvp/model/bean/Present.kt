/*
 * Wraps one presentCode, which Gson reads from the JSON key presentCode.
 */
package com.quanoto.bbzf.mvp.model.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Present(@field:SerializedName("presentCode") var presentCode: String):Serializable
