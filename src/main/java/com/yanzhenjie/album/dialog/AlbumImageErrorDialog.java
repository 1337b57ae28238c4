/*
 * Centered modal dialog that reports an image error and closes on its OK button or the back key.
 * Its layout is set in the constructor so the button can be wired right away.
 */
package com.yanzhenjie.album.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.yanzhenjie.album.R;

public class AlbumImageErrorDialog  extends AppCompatDialog{

    Activity activity;

    public AlbumImageErrorDialog(Activity activity) {
        super(activity, R.style.AlbumDialogStyle_Folder);
        setContentView(R.layout.album_dialog_album_imageerror);
        this.activity = activity;

        // findViewById works here only because setContentView ran on the line before.
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            dismiss();
        }

        return true;
    }
}
