/*
 * Required lookups for background and container fail on a missing or mistyped view, while top,
 * bottom and halo are optional and may stay null. The target is found with a plain lookup and no
 * type check, so a layout without that id leaves mTarget null and lets getTarget fall back to
 * createTarget. The got-it click is wired only when that button exists.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.CircleFeatureDialogBackground;
import com.lorvivik.thermostat.views.HaloFeatureTargetFrameLayout;

/**
 * Binds the base dialog's views to layout ids and clears them again in unbind().
 */
public class BaseFeatureDialog_ViewBinding implements Unbinder {
  private BaseFeatureDialog target;

  private View gotItView;

  public BaseFeatureDialog_ViewBinding(final BaseFeatureDialog target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", CircleFeatureDialogBackground.class);
    target.mTarget = source.findViewById(R.id.target);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mTop = Utils.findOptionalViewAsType(source, R.id.top, "field 'mTop'", ViewGroup.class);
    target.mBottom = Utils.findOptionalViewAsType(source, R.id.bottom, "field 'mBottom'", ViewGroup.class);
    target.mHaloFeatureTargetFrameLayout = Utils.findOptionalViewAsType(source, R.id.halo_target, "field 'mHaloFeatureTargetFrameLayout'", HaloFeatureTargetFrameLayout.class);
    View view;
    view = source.findViewById(R.id.button_got_it);
    if (view != null) {
      gotItView = view;
      // Debounced listener that forwards to onClickGotIt, which dismisses the dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickGotIt();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseFeatureDialog target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mTarget = null;
    target.mContainer = null;
    target.mTop = null;
    target.mBottom = null;
    target.mHaloFeatureTargetFrameLayout = null;

    if (gotItView != null) {
      gotItView.setOnClickListener(null);
      gotItView = null;
    }
  }
}
