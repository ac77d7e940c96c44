/*
 * Looks up the day label, both arrow buttons, their containers and the ViewPager in the given
 * layout, assigns each to MainProgrammingEditionFragment's fields, and sends arrow clicks to
 * previous() and next(). Every lookup fails if its view is missing, and the label and pager
 * lookups also fail on a wrong type. unbind nulls the fields, then removes the arrow listeners
 * through its own references, and throws if called twice.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MainProgrammingEditionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainProgrammingEditionFragment target;

  private View leftButtonView;

  private View rightButtonView;

  public MainProgrammingEditionFragment_ViewBinding(final MainProgrammingEditionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_previous, "field 'mLeftButton' and method 'previous'");
    target.mLeftButton = view;
    leftButtonView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mRightButton' and method 'next'");
    target.mRightButton = view;
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    // The containers are bound as plain Views; onViewCreated casts their layout params to
    // MarginLayoutParams.
    target.mLeftButtonContainer = Utils.findRequiredView(source, R.id.button_left_container, "field 'mLeftButtonContainer'");
    target.mRightButtonContainer = Utils.findRequiredView(source, R.id.button_right_container, "field 'mRightButtonContainer'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainProgrammingEditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayText = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mLeftButtonContainer = null;
    target.mRightButtonContainer = null;
    target.mViewPager = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    super.unbind();
  }
}
