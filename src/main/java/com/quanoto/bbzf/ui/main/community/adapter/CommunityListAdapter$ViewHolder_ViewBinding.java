/*
 * Attaches the four views of a community list row to a CommunityListAdapter.ViewHolder and later
 * detaches them. The constructor finds each view by id under the source view and stores it in the
 * holder's field. unbind drops the holder reference and nulls those fields, and it works only once
 * per binding.
 */
package com.quanoto.bbzf.ui.main.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;

public class CommunityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.ViewHolder target;

  @UiThread
  public CommunityListAdapter$ViewHolder_ViewBinding(CommunityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, and the
    // quoted field name goes into the message. The layout must therefore contain all four ids.
    target.communityImage = Utils.findRequiredViewAsType(source, R.id.communityImage, "field 'communityImage'", RoundImageView.class);
    target.communityTitle = Utils.findRequiredViewAsType(source, R.id.communityTitle, "field 'communityTitle'", TextView.class);
    target.communityArea = Utils.findRequiredViewAsType(source, R.id.communityArea, "field 'communityArea'", TextView.class);
    target.communityContent = Utils.findRequiredViewAsType(source, R.id.communityContent, "field 'communityContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityImage = null;
    target.communityTitle = null;
    target.communityArea = null;
    target.communityContent = null;
  }
}
