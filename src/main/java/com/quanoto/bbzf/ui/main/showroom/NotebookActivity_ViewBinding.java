/*
 * Butter Knife binding that assigns NotebookActivity's ten view fields from its layout and clears
 * them again. The one-argument constructor binds against the window decor view, and the
 * two-argument one looks up each id under the given source view. unbind works once: it drops
 * target first, so a second call throws IllegalStateException, then nulls every bound field.
 */
package com.quanoto.bbzf.ui.main.showroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.imageview.RoundImageView;
import com.quanoto.bbzf.R;
import com.quanoto.bbzf.ui.widget.LinesEditView;
import com.quanoto.bbzf.ui.widget.TitleBarView;

public class NotebookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private NotebookActivity target;

  @UiThread
  public NotebookActivity_ViewBinding(NotebookActivity target) {
    // Uses the decor view as the root, so every id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotebookActivity_ViewBinding(NotebookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.notebook_container_ll, "field 'containerLl'", LinearLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.comm_title_bar, "field 'titleBarView'", TitleBarView.class);
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_houseTitle_tv, "field 'houseTitleTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_villageName_tv, "field 'villageNameTv'", TextView.class);
    target.acreageTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_acreage_tv, "field 'acreageTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_houseType_tv, "field 'houseTypeTv'", TextView.class);
    target.housePriceTv = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_housePrice_tv, "field 'housePriceTv'", TextView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.view_house_base_info_iv, "field 'roundImageView'", RoundImageView.class);
    target.linesEditView = Utils.findRequiredViewAsType(source, R.id.notebook_lev, "field 'linesEditView'", LinesEditView.class);
    target.commitB = Utils.findRequiredViewAsType(source, R.id.notebook_commit, "field 'commitB'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotebookActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLl = null;
    target.titleBarView = null;
    target.houseTitleTv = null;
    target.villageNameTv = null;
    target.acreageTv = null;
    target.houseTypeTv = null;
    target.housePriceTv = null;
    target.roundImageView = null;
    target.linesEditView = null;
    target.commitB = null;
  }
}
