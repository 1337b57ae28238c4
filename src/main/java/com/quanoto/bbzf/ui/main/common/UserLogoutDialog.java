/*
 * A dialog on BottomBaseDialog with two buttons from dialog_user_logout: cancel only closes it,
 * while user_quit calls the caller's onQuit and then closes it. onCreateView finds both buttons
 * and setUiBeforShow wires their clicks.
 */
package com.quanoto.bbzf.ui.main.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.dialog.widget.base.BottomBaseDialog;
import com.quanoto.bbzf.R;

public class UserLogoutDialog extends BottomBaseDialog<UserLogoutDialog> {

    private Context mContext;
    private ResultCallback callback;

    private TextView user_quit, cancel;

    public UserLogoutDialog(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
        initData();
    }

    public void initData() {

    }

    @Override
    public View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_user_logout, null);

        user_quit = view.findViewById(R.id.user_quit);
        cancel = view.findViewById(R.id.cancel);

        return view;
    }

    @Override
    public void setUiBeforShow() {

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        user_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; onQuit runs before dismiss, and the cancel button
                // never calls it.
                if (callback != null) {
                    callback.onQuit();
                }
                dismiss();
            }
        });
    }

    public interface ResultCallback {
        void onQuit();
    }
}
