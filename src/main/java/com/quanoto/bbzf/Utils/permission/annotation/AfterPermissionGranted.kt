package com.quanoto.bbzf.utils.permission.annotation

/**
 * Marks the method PermissionHelper calls when all the permissions asked with this request code were granted.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AfterPermissionGranted(val value: Int)
