package com.quanoto.bbzf.utils

import android.content.Context
import android.widget.ImageView
import com.quanoto.bbzf.extension.loadImage
import com.youth.banner.loader.ImageLoader

/**
 * Loads each banner page's picture (an image URL) with Glide.
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // The text form of any path object is loaded, and a null path is passed on as null.
        imageView.loadImage(context, path?.toString())
    }
}
