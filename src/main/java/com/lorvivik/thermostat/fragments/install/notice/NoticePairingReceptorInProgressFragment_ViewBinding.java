/*
 * Binds the pairing-in-progress screen's two ImageViews by id, after the base binding has run, and
 * clears them on unbind. Unbind nulls both fields, then unbinds the base, and a second call throws
 * IllegalStateException.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticePairingReceptorInProgressFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticePairingReceptorInProgressFragment target;

  public NoticePairingReceptorInProgressFragment_ViewBinding(NoticePairingReceptorInProgressFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: construction throws if either id is missing or the view found is
    // not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAnimRadioWave = Utils.findRequiredViewAsType(source, R.id.anim_radio_wave, "field 'mAnimRadioWave'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticePairingReceptorInProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mAnimRadioWave = null;

    super.unbind();
  }
}
