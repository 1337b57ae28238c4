// Small working replacement of Anko's find (org.jetbrains.anko, not served): the typed
// findViewById the code calls. Kotlin, because it is a reified inline extension.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
