/*
 * Binds the title and picker views of ProgrammingBackWorkFragment from its layout and clears both
 * fields on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.NumberPicker;

public class ProgrammingBackWorkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingBackWorkFragment target;

  public ProgrammingBackWorkFragment_ViewBinding(ProgrammingBackWorkFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or holds another view type, so layout and
    // fields must match.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.picker_title, "field 'mTitle'", TextView.class);
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    ProgrammingBackWorkFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPicker = null;

    super.unbind();
  }
}
