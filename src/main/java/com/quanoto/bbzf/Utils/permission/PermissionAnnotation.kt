package com.quanoto.bbzf.utils.permission

/**
 * Marks the methods of a target that belong to a permission request code (value): granted, denied, or denied with
 * "never ask again".
 */
class PermissionAnnotation {
    /**
     * PermissionHelper reads the AfterPermission* annotations of the annotation package, not these
     * nested ones.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class PermissionGranted(val value: Int)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class PermissionDenied(val value: Int)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class PermissionNeverAsk(val value: Int)
}
