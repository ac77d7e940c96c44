/*
 * Binds the day view of ProgrammingFragment. The constructor stores the required view found under
 * programming_day_programming in the fragment's field. unbind clears that field before the base
 * binding releases its state, and refuses a second call.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.DayProgrammingView;

public class ProgrammingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingFragment target;

  public ProgrammingFragment_ViewBinding(ProgrammingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDayProgrammingView = Utils.findRequiredViewAsType(source, R.id.programming_day_programming, "field 'mDayProgrammingView'", DayProgrammingView.class);
  }

  @Override
  public void unbind() {
    ProgrammingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayProgrammingView = null;

    super.unbind();
  }
}
