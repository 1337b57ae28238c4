package com.quanoto.bbzf.utils.permission.annotation

/**
 * Marks the method PermissionHelper calls when a permission asked with this request code was refused for good (never ask again).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AfterPermissionFailed(val value: Int)
