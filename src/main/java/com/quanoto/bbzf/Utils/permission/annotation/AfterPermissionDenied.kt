package com.quanoto.bbzf.utils.permission.annotation

/**
 * Marks the method PermissionHelper calls when a permission asked with this request code was refused, and may be asked again.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AfterPermissionDenied(val value: Int)
