/*
 * Starts image capture and checks camera and storage permissions beforehand. On Android N and
 * later it asks the system camera app to write into the given file through a FileProvider content
 * URI and uses CAMERA_REQUEST_CODE. On older versions it opens CameraActivity with cameraCode, so
 * callers must handle both request codes in onActivityResult. isCameraPermission is meant to run
 * first: a false result means a permission request is under way and its outcome arrives in
 * onRequestPermissionsResult under the passed code.
 */
package com.common.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.common.utils.LogUtil;

import java.io.File;

public class CameraHelper {

    /**
     * The two request codes tell the launch paths apart: one for the system camera, one for
     * CameraActivity.
     */
    public static final int CAMERA_REQUEST_CODE = 0x209;
    public static final int cameraCode = 0x208;

    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static void sendCamera(Activity activity, File cameraFile) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match a FileProvider declared for the app and the file must
                // lie in one of its paths, or getUriForFile throws and the catch below only logs
                // it.
                Uri resUri = FileProvider.getUriForFile(activity, "com.quanoto.bbzf.fileprovider", cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, resUri);
                // Read and write grants let the camera app open the content URI and write the
                // photo into it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } else {
                Intent intent = new Intent(activity, CameraActivity.class);
                activity.startActivityForResult(intent, cameraCode);
            }
        } catch (Exception mE) {
            LogUtil.e("CameraHelper", mE.getMessage());
        }
    }


    /**
     * 相机权限申请，申请到了继续下一步操作，申请不到，弹出系统dialog提醒
     *
     * @param activity
     */
    public static boolean isCameraPermission(Activity activity, int code) {
        boolean mIsPermission = true;
        // Below Marshmallow permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int mStroagePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int mCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (mStroagePermission != PackageManager.PERMISSION_GRANTED || mCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // All three permissions are requested together, even though only write storage and
                // camera are checked above.
                ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA_AND_STORAGE, code);
                mIsPermission = false;
            }
        }
        return mIsPermission;
    }


}
