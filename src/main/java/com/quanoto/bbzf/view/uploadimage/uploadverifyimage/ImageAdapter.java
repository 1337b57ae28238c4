/*
 * Backs a grid or list of verification photos held as ImageBean items. Items of the icon type
 * render as an "add" tile, and every other item renders as a thumbnail with a delete button. A
 * delete tap shows a confirm dialog, and on confirm the position is passed to the registered
 * OnCclickAction.
 */
package com.quanoto.bbzf.view.uploadimage.uploadverifyimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoto.android.common.utils.ImageLoadedrManager;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.utils.DialogHelper;
import com.quanoto.bbzf.view.uploadimage.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by setImages. A null list is treated as empty by getCount and getItem.
     */
    private List<ImageBean> images = new ArrayList<>();


    private OnCclickAction onCclickAction;
    private LayoutInflater inflater;


    public void setImages(List<ImageBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private Context mContext;

    public ImageAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public ImageBean getItem(int position) {
        return images != null ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItem(position).getType() == VerifyUploadImageView.Companion.getIMAGE_TYPE_ICON()) {
            return View.inflate(mContext, R.layout.item_uplaod_verify_add, null);
        }

        convertView = View.inflate(mContext, R.layout.item_verify_image, null);
        MyViewHolder viewHolder = new MyViewHolder();
        viewHolder.iv_show = convertView.findViewById(R.id.iv_show);
        viewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
        convertView.setTag(viewHolder);

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping delete does nothing and no dialog appears.
                if (onCclickAction != null) {

                    DialogHelper.Companion.getInstance()
                            .createConfirmDialog(mContext, "您确认删除此照片吗？")
                            .setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Uses the position captured when this row was built, so the
                                    // owner must refresh the adapter after removing the item.
                                    onCclickAction.onClickDelete(position);
                                }
                            }).show();
                }
            }
        });

        ImageBean item = getItem(position);
        viewHolder.iv_delete.setVisibility(View.VISIBLE);
        if (getItem(position).getType() == VerifyUploadImageView.Companion.getIMAGE_TYPE_LOCAL()) {
            ImageLoadedrManager.getInstance().displayRoundImage(mContext, "file://" + item.getUrl(), viewHolder.iv_show,5);
        } else {
            ImageLoadedrManager.getInstance().displayRoundImage(mContext, item.getUrl(), viewHolder.iv_show,5);
        }
        return convertView;
    }

    public void setOnCclickAction(OnCclickAction onCclickAction) {
        this.onCclickAction = onCclickAction;
    }

    class MyViewHolder {

        ImageView iv_show, iv_delete;
    }


    public interface OnCclickAction {

        void onClickDelete(int position);

    }

}
