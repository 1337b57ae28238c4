/*
 * Loads images from a URL into an ImageView through Glide and chooses which fallback drawables to
 * apply. The first two loaders take the application context from ToolsUtil, so their requests
 * follow the application's lifecycle rather than a screen's. The other two take the caller's
 * context.
 */
package com.common.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.utils.ToolsUtil;
import com.quanoto.bbzf.R;

public class GlideClient {


    public static String testImg = "https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png";

    /**
     * A failed load shows the fixed house background drawable, and nothing is shown while the load
     * is in progress.
     */
    public static void load(String url, ImageView imageView){

        Glide.with(ToolsUtil.getApplicationContext())
                .load(url)
                .apply(new RequestOptions().error(R.drawable.house_defalut_bg))
                .into(imageView);
    }

    /**
     * The errorImg drawable is shown both during loading and after a failure.
     */
    public static void load(String url, ImageView imageView , int errorImg){

        Glide.with(ToolsUtil.getApplicationContext())
                .load(url)
                .apply(new RequestOptions().placeholder(errorImg).error(errorImg))
                .into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView , int errorImg){

        // A resource id of 0 means no error drawable, so no RequestOptions are applied.
        if (errorImg == 0) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(errorImg))
                    .into(imageView);
        }

    }


    /**
     * This behaves like the three-argument loader but is bound to the given context.
     */
    public static void loadLauncherPage(Context context, String url, ImageView imageView , int errorImg){

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(errorImg).error(errorImg))
                .into(imageView);
    }

}
