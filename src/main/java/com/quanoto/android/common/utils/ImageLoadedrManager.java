package com.quanoto.android.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Loads pictures into image views through Glide. */
public class ImageLoadedrManager {

    private static final ImageLoadedrManager INSTANCE = new ImageLoadedrManager();

    public static ImageLoadedrManager getInstance() {
        return INSTANCE;
    }

    /** Loads url at width x height, showing placeholderRes while loading and on failure. */
    public void loadImage(Context context, String url, int width, int height, ImageView imageView, int placeholderRes) {
        // Decoded at width x height; centerCrop fills that size and trims the overflow.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(width, height).centerCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Same as loadImage.
     */
    public void displayImage(Context context, String url, int width, int height, ImageView imageView, int placeholderRes) {
        loadImage(context, url, width, height, imageView, placeholderRes);
    }

    /** Loads url with its corners rounded by radius pixels. */
    public void displayRoundImage(Context context, String url, ImageView imageView, int radius) {
        // A null or empty url leaves the view as it is: nothing is loaded and no placeholder is
        // shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // No placeholder or error image here.
        Glide.with(context).load(url).apply(new RequestOptions().transform(new RoundedCorners(radius))).into(imageView);
    }

    /** A round crop for avatars. */
    public static class AvatarTransformation extends CircleCrop {
        public AvatarTransformation(Context context) {
        }
    }
}
