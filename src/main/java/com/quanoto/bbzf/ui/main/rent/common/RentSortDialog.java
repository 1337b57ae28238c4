/*
 * Bottom dialog offering seven sort choices, each bound to a fixed code from 1 to 7.
 * setUiBeforShow colours the choice matching heightLink orange; a code outside 1–7 highlights
 * nothing. Each choice then reports its code to ResultCallback and dismisses the dialog. The
 * callback is invoked without a null check, so callers must pass one.
 */
package com.quanoto.bbzf.ui.main.rent.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.dialog.widget.base.BottomBaseDialog;
import com.common.utils.ResourceUtil;
import com.quanoto.bbzf.R;

/**
 * 租房排序选择
 */
public class RentSortDialog extends BottomBaseDialog<RentSortDialog> {

    /**
     * Bound in declaration order to codes 1 through 7, both for highlighting and for the value
     * reported on click.
     */
    private TextView MRPX, ZXSJ, YJDY, YGDD, YDDG, YXDD, YDDX;

    private Context mContext;

    private String provinceCode;

    /**
     * Code of the currently active sort. The default of 1 is always replaced by the constructor
     * argument.
     */
    private int heightLink = 1;

    private ResultCallback resultCallback;

    public RentSortDialog(Context context, int heightLink, ResultCallback resultCallback) {
        super(context);
        this.heightLink = heightLink;
        this.resultCallback = resultCallback;
        initData();
    }

    public void initData() {
    }

    @Override
    public View onCreateView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_rent_sort, null);
        MRPX = (TextView) contentView.findViewById(R.id.MRPX);
        ZXSJ = (TextView) contentView.findViewById(R.id.ZXSJ);
        YJDY = (TextView) contentView.findViewById(R.id.YJDY);
        YGDD = (TextView) contentView.findViewById(R.id.YGDD);
        YDDG = (TextView) contentView.findViewById(R.id.YDDG);
        YXDD = (TextView) contentView.findViewById(R.id.YXDD);
        YDDX = (TextView) contentView.findViewById(R.id.YDDX);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {

        // Only the view whose code equals heightLink turns orange; the others keep their layout
        // colour.
        switch (heightLink) {
            case 1:
                MRPX.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 2:
                ZXSJ.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 3:
                YJDY.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 4:
                YGDD.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 5:
                YDDG.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 6:
                YXDD.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
            case 7:
                YDDX.setTextColor(ResourceUtil.getColor(R.color.common_orange));
                break;
        }

        MRPX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the choice while the dialog is
                // still showing.
                resultCallback.onResult(1);
                dismiss();
            }
        });
        ZXSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(2);
                dismiss();
            }
        });
        YJDY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(3);
                dismiss();
            }
        });
        YGDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(4);
                dismiss();
            }
        });
        YDDG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(5);
                dismiss();
            }
        });
        YXDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(6);
                dismiss();
            }
        });
        YDDX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.onResult(7);
                dismiss();
            }
        });
    }

    public interface ResultCallback {
        /**
         * @param type 选中的排序类型(1-7)
         */
        void onResult(int type);
    }


}
