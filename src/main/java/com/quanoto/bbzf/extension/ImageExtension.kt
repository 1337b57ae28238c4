package com.quanoto.bbzf.extension

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Loads url, with an optional placeholder and error picture. */
fun ImageView.loadImage(context: Context, url: String?, placeholder: Int = 0, error: Int = placeholder) {
    // error defaults to placeholder, so a single id covers both loading and failure.
    Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(this)
}

/** Loads url at width x height with its corners rounded by radius pixels. */
fun ImageView.loadCircleImage(context: Context, url: String?, radius: Int, width: Int, height: Int) {
    // CenterCrop comes first so the corners are rounded on the final crop. radius is raised to 1
    // because RoundedCorners rejects a radius of 0 or less.
    Glide.with(context).load(url)
        .apply(RequestOptions().override(width, height).transforms(CenterCrop(), RoundedCorners(Math.max(radius, 1))))
        .into(this)
}

fun ImageView.loadCircleImage(context: Context, url: String?, radius: Int) {
    Glide.with(context).load(url).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Math.max(radius, 1)))).into(this)
}

/**
 * Without its own JVM name this would clash with the extension above, which compiles to the same
 * static signature.
 */
@JvmName("loadCircleImageInto")
fun loadCircleImage(imageView: ImageView, context: Context, url: String?, radius: Int, width: Int, height: Int) =
    imageView.loadCircleImage(context, url, radius, width, height)

/** Loads url cropped to a circle (avatars), with placeholder while loading and on failure. */
fun ImageView.loadRoundImage(context: Context, url: String?, placeholder: Int, width: Int = 0, height: Int = 0) {
    var options = RequestOptions().transform(CircleCrop()).placeholder(placeholder).error(placeholder)
    // Both sizes must be positive, so the defaults of 0 leave the size to the view.
    if (width > 0 && height > 0) {
        options = options.override(width, height)
    }
    Glide.with(context).load(url).apply(options).into(this)
}
