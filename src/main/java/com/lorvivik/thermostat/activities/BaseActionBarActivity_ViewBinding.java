/*
 * Looks up the toolbar in the given view when constructed and writes it into the activity's field.
 * unbind clears that field once; after that, the binding can no longer be used.
 */
package com.lorvivik.thermostat.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * Binds the toolbar; the subclass bindings extend this one.
 */
public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;

    // Throws instead of returning null when the view has no R.id.toolbar of type Toolbar, so
    // setSupportActionBar never receives a missing toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // A second unbind fails here, because target is cleared before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
