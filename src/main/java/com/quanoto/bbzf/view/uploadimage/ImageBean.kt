package com.quanoto.bbzf.view.uploadimage

/**
 * One cell of an image grid: a picture's address and its kind (IMAGE_TYPE_ICON, _NET or _LOCAL of
 * UploadImageView / VerifyUploadImageView). Equal by value, so the add icon can be found and removed.
 */
data class ImageBean(var url: String, var type: Int)
