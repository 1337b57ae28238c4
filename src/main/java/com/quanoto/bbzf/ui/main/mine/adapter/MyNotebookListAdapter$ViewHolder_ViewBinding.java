/*
 * Connects a MyNotebookListAdapter.ViewHolder to ten views of one row: a container, seven
 * TextViews, a detail button and a RoundImageView. The constructor looks each one up by id under
 * the row. unbind nulls all of them and the binding's target, after which a second unbind throws.
 */
package com.quanoto.bbzf.ui.main.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class MyNotebookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyNotebookListAdapter.ViewHolder target;

  @UiThread
  public MyNotebookListAdapter$ViewHolder_ViewBinding(MyNotebookListAdapter.ViewHolder target, View source) {
    this.target = target;

    // itemLl and noteDetailB are looked up without a type check, since the holder declares them as
    // plain View. Any view type with these ids is accepted.
    target.itemLl = Utils.findRequiredView(source, R.id.item_house_showroom_item_ll, "field 'itemLl'");
    target.beginDatetimeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_beginDatetime_tv, "field 'beginDatetimeTv'", TextView.class);
    target.brokerTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_broker_tv, "field 'brokerTv'", TextView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_villageName_tv, "field 'villageNameTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_housePrice_tv, "field 'housePriceTv'", TextView.class);
    target.noteDetailB = Utils.findRequiredView(source, R.id.note_detailB, "field 'noteDetailB'");
    // The image is cast to RoundImageView, so the layout must use that class or a subclass for
    // this id.
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.item_house_showroom_room_iv, "field 'roundImageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotebookListAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLl = null;
    target.beginDatetimeTv = null;
    target.brokerTv = null;
    target.houseTitleTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.villageNameTv = null;
    target.housePriceTv = null;
    target.noteDetailB = null;
    target.roundImageView = null;
  }
}
