/*
 * Binds the loader view of WaitingDialog after the base bindings, and on unbind releases it before
 * them.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.LoaderView;

public class WaitingDialog_ViewBinding extends BaseDialog_ViewBinding {
  private WaitingDialog target;

  public WaitingDialog_ViewBinding(WaitingDialog target, View source) {
    super(target, source);

    this.target = target;

    // Requires a LoaderView with id loader_view; otherwise construction throws with an error
    // naming mLoaderView.
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'mLoaderView'", LoaderView.class);
  }

  @Override
  public void unbind() {
    WaitingDialog target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderView = null;

    super.unbind();
  }
}
