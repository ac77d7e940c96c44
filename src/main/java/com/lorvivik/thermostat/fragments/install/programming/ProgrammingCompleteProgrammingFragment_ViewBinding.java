/*
 * Binds the week list of ProgrammingCompleteProgrammingFragment from its layout and clears the
 * field on unbind.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.WeekProgrammingRecyclerView;

public class ProgrammingCompleteProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingCompleteProgrammingFragment target;

  public ProgrammingCompleteProgrammingFragment_ViewBinding(
      ProgrammingCompleteProgrammingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.list view or that view is not a
    // WeekProgrammingRecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", WeekProgrammingRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgrammingCompleteProgrammingFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    super.unbind();
  }
}
