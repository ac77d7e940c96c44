/*
 * Extends the base binding with the required content view, keeping its own target reference so a
 * repeated unbind is caught here, and clearing mContent before the base fields.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DerogationPanelFeatureDialog_ViewBinding extends BaseFeatureDialog_ViewBinding {
  private DerogationPanelFeatureDialog target;

  public DerogationPanelFeatureDialog_ViewBinding(DerogationPanelFeatureDialog target,
      View source) {
    super(target, source);

    this.target = target;

    // Bound after super, so mContent exists by the time onViewCreated calls setTargetMargins.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DerogationPanelFeatureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    // The base unbind runs last and performs its own already-cleared check.
    super.unbind();
  }
}
