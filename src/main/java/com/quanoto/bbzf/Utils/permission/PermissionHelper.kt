/*
 * Asks for runtime permissions for an activity or support fragment and sends the answer back by
 * reflection. PermissionBuilder requests only the permissions still missing, or reports them
 * granted at once. The target must forward its own onRequestPermissionsResult here. Both paths end
 * in invoke, and the request code is the only link between a request and its answer.
 */
package com.quanoto.bbzf.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionDenied
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionFailed
import com.quanoto.bbzf.utils.permission.annotation.AfterPermissionGranted

/**
 * Asks for runtime permissions and reports the outcome to the methods of the activity or fragment
 * annotated with AfterPermissionGranted / AfterPermissionDenied / AfterPermissionFailed and the
 * request code. The target passes its onRequestPermissionsResult on to onRequestPermissionsResult.
 */
object PermissionHelper {

    fun with(activity: Activity) = PermissionBuilder.from(activity)

    fun onRequestPermissionsResult(target: Any, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty array arrives when the system dialog was interrupted, and then no annotated
        // method is called.
        if (permissions.isEmpty()) return
        // A permission without a matching grant result counts as refused. For example, permissions
        // [A, B] with grantResults [GRANTED] refuse B.
        val refused = permissions.filterIndexed { i, _ -> i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED }
        when {
            refused.isEmpty() -> invoke(target, AfterPermissionGranted::class.java, requestCode)
            // The rationale check returns false once "never ask again" was chosen. So the Failed
            // method runs only when every refused permission is blocked that way.
            refused.any { canAskAgain(target, it) } -> invoke(target, AfterPermissionDenied::class.java, requestCode)
            else -> invoke(target, AfterPermissionFailed::class.java, requestCode)
        }
    }

    /**
     * Any other kind of target yields false, which leads to the Failed method.
     */
    private fun canAskAgain(target: Any, permission: String) = when (target) {
        is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(target, permission)
        is Fragment -> target.shouldShowRequestPermissionRationale(permission)
        else -> false
    }

    private fun invoke(target: Any, annotation: Class<out Annotation>, requestCode: Int) {
        // methods lists public members only, inherited ones included, so a private annotated
        // method is never found.
        for (method in target.javaClass.methods) {
            val code = when (val a = method.getAnnotation(annotation)) {
                is AfterPermissionGranted -> a.value
                is AfterPermissionDenied -> a.value
                is AfterPermissionFailed -> a.value
                else -> continue
            }
            if (code == requestCode) {
                // The method is called without arguments, so the annotated method must take none.
                // Every matching method runs.
                method.invoke(target)
            }
        }
    }

    class PermissionBuilder private constructor(private val activity: Activity?, private val fragment: Fragment?) {

        private var requestCode = 0
        private var permissions: Array<out String> = emptyArray()

        fun requestCode(requestCode: Int): PermissionBuilder {
            this.requestCode = requestCode
            return this
        }

        fun permissions(vararg permissions: String): PermissionBuilder {
            this.permissions = permissions
            return this
        }

        /**
         * Without its own JVM name, this overload would clash with the vararg one, because both
         * compile to a String array parameter.
         */
        @JvmName("permissionArray")
        fun permissions(permissions: Array<String>) = permissions(*permissions)

        /** Asks for the permissions not yet granted; with none left, reports them granted at once. */
        fun request() {
            val target: Any = activity ?: fragment!!
            // requireContext throws if the fragment is not attached.
            val context = activity ?: fragment!!.requireContext()
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }.toTypedArray()
            when {
                missing.isEmpty() -> invoke(target, AfterPermissionGranted::class.java, requestCode)
                // The answer then lists only the missing permissions, so
                // onRequestPermissionsResult judges just those.
                activity != null -> ActivityCompat.requestPermissions(activity, missing, requestCode)
                else -> fragment!!.requestPermissions(missing, requestCode)
            }
        }

        companion object {
            fun from(activity: Activity) = PermissionBuilder(activity, null)

            fun from(fragment: Fragment) = PermissionBuilder(null, fragment)
        }
    }
}
