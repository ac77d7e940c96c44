/*
 * Binds the title text and time picker of ProgrammingSleepFragment from its view and nulls them
 * again on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.NumberPicker;

public class ProgrammingSleepFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingSleepFragment fragment;

  public ProgrammingSleepFragment_ViewBinding(ProgrammingSleepFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    // Each lookup fails with a message naming the field if the view is missing or has another
    // type.
    fragment.mTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'mTitle'", TextView.class);
    fragment.mPicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    ProgrammingSleepFragment fragment = this.fragment;
    // Unbinding twice throws; the fragment reference is cleared before its fields so that this
    // check works.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mTitle = null;
    fragment.mPicker = null;
    super.unbind();
  }
}
