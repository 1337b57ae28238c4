// Small working replacement of the Album picker (the app's customised yanzhenjie Album fork; the served Album 2.x
// has another API): opens the album screen for a result and reads
// the chosen image paths from it.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class Album {
    public static void startAlbum(Activity activity, Object options, int requestCode, int toolbarColor, int statusBarColor) {
        start(activity, requestCode, 1, toolbarColor, statusBarColor, 0, 0);
    }

    public static void startAlbum(Activity activity, Object options, int requestCode, int limitCount, int toolbarColor, int statusBarColor) {
        start(activity, requestCode, limitCount, toolbarColor, statusBarColor, 0, 0);
    }

    /** One image, cut to the centre at cropWidth:cropHeight and scaled to at most screenWidth wide. */
    public static void startAlbum(Activity activity, Object options, int requestCode, int toolbarColor, int statusBarColor,
                                  int screenWidth, int cropWidth, int cropHeight) {
        Intent intent = intent(activity, 1, toolbarColor, statusBarColor, cropWidth, cropHeight);
        intent.putExtra(AlbumActivity.EXTRA_MAX_WIDTH, screenWidth);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return data == null ? new ArrayList<String>() : data.getStringArrayListExtra(AlbumActivity.EXTRA_RESULT);
    }

    private static void start(Activity activity, int requestCode, int limit, int toolbarColor, int statusBarColor, int cropWidth, int cropHeight) {
        activity.startActivityForResult(intent(activity, limit, toolbarColor, statusBarColor, cropWidth, cropHeight), requestCode);
    }

    private static Intent intent(Activity activity, int limit, int toolbarColor, int statusBarColor, int cropWidth, int cropHeight) {
        return new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_LIMIT, limit)
                .putExtra(AlbumActivity.EXTRA_TOOLBAR_COLOR, toolbarColor)
                .putExtra(AlbumActivity.EXTRA_STATUS_BAR_COLOR, statusBarColor)
                .putExtra(AlbumActivity.EXTRA_CROP_WIDTH, cropWidth)
                .putExtra(AlbumActivity.EXTRA_CROP_HEIGHT, cropHeight);
    }
}
