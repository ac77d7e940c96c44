/*
 * Makes the whole survey row clickable and sends clicks to the holder's onClick through
 * ButterKnife's debouncing listener, which suppresses clicks that follow too closely. unbind
 * removes the listener and clears the target, and a second call throws.
 */
package com.lorvivik.thermostat.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * View binding for {@link WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolderSurvey}.
 */
public class WeekProgrammingRecyclerView$WeekProgrammingAdapter$ViewHolderSurvey_ViewBinding implements Unbinder {
  private WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolderSurvey target;

  /**
   * The row root that got the listener, kept so unbind can detach it.
   */
  private View clickView;

  public WeekProgrammingRecyclerView$WeekProgrammingAdapter$ViewHolderSurvey_ViewBinding(final WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolderSurvey target,
      View source) {
    this.target = target;

    View view;
    view = source;
    this.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WeekProgrammingRecyclerView.WeekProgrammingAdapter.ViewHolderSurvey target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
