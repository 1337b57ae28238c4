/*
 * Holds static helpers and values shared across the app. These are two global flags, request codes
 * for image picking, cropping and photo results, a stream reader, a random permutation builder and
 * a long-click listener.
 */
package com.common.utils;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ApplicationUtils {

    private static String TAG = ApplicationUtils.class.getSimpleName();
    public static boolean isfavDateChange = false;
    public static boolean isServiceStart = false;

    /**
     * Gets the main looper through the application context that ToolsUtil holds.
     */
    public static Looper getMainLooper() {
        return ToolsUtil.getApplicationContext().getMainLooper();
    }



    public static final int RESULT_LOAD_IMAGE = 27;

    public static final int RESULT_CROPPER_IMAGE = 28;
    public static final int RESULT_TAKE_PHOTO = 29;


    /**
     * Reads in 1 KB chunks until read returns -1 at end of stream. It does not close the stream,
     * so the caller must do that.
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        while (true) {
            int len = is.read(buffer);
            if (len == -1) {
                break;
            }
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * Returns a random permutation of the strings "0" to length-1, found by rejection: it draws
     * values in 1..length and skips any already chosen. Zero marks a free slot in radnum, which
     * works because draws never yield 0. For length 3 the result could be "2","0","1"; length 0
     * gives an empty list.
     */
    public static ArrayList<String> haveRandom(int length){
        ArrayList <String> random = new ArrayList<String>();
        int radnum[] = new int[length];
        boolean flag = true;
        int temp = 0;
        flag = true;
        for(int i = 0;i < length;){
            // Math.random() is in [0,1), so temp falls in 1..length.
            temp = (int)(Math.random()*length+1);
            for(int j = 0;j < radnum.length;j++){
                if(radnum[j] == temp){
                    flag = false;break;
                }
            }
            if(flag){
                radnum[i] = temp;
                random.add((temp-1)+"");
                i++;
            }
            flag = true;
        }
        return random;
    }



    /**
     * A long-click listener that keeps an activity and a login flag.
     */
    public static class HideTestLogListener implements android.view.View.OnLongClickListener {
        Activity mActivity;
        public boolean isLogin=false;

        public HideTestLogListener(Activity activity) {
            this.mActivity = activity;
        }

        public HideTestLogListener(Activity activity,Boolean isLogin) {
            this.mActivity = activity;
            this.isLogin=isLogin;
        }

        @Override
        public boolean onLongClick(View v) {
                    // Returning false leaves the long click unconsumed, so ordinary click handling
                    // still runs.
                    return false;
        }
    }
}
