/*
 * Binds six day toggle buttons from an inflated layout into a ProgrammingEditionDuplicateView and
 * sends a click on any of them to the target's single click() method. The constructor looks up
 * each view by id, stores it in the target field, keeps its own reference to it and attaches a
 * debouncing listener. unbind() must be called at most once; it clears the target fields and
 * detaches every listener, which is why the views are kept here separately from the target's
 * fields.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ProgrammingEditionDuplicateView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is what marks the bindings as cleared.
   */
  private ProgrammingEditionDuplicateView target;

  /**
   * Each viewDayN field holds the same view as the target's matching button field, so the listener
   * can still be removed after the target field has been nulled.
   */
  private View viewDay1;

  private View viewDay2;

  private View viewDay3;

  private View viewDay4;

  private View viewDay5;

  private View viewDay6;

  /**
   * Every one of the six lookups is required: a missing id or a view that is not a ToggleButton
   * makes the constructor throw. The description strings are used only in those error messages.
   */
  public ProgrammingEditionDuplicateView_ViewBinding(final ProgrammingEditionDuplicateView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description in its message, when
    // source has no view with this id.
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_1, "field 'mDay1Button' and method 'click'");
    // castView checks that the found view is a ToggleButton and throws if it is not, so a layout
    // change to another widget type fails here at bind time.
    target.mDay1Button = Utils.castView(view, R.id.programming_duplicate_options_day_1, "field 'mDay1Button'", ToggleButton.class);
    viewDay1 = view;
    // All six listeners call the same target.click() without passing the view, so the target
    // cannot tell from the call which day was pressed. DebouncingOnClickListener drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_2, "field 'mDay2Button' and method 'click'");
    target.mDay2Button = Utils.castView(view, R.id.programming_duplicate_options_day_2, "field 'mDay2Button'", ToggleButton.class);
    viewDay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_3, "field 'mDay3Button' and method 'click'");
    target.mDay3Button = Utils.castView(view, R.id.programming_duplicate_options_day_3, "field 'mDay3Button'", ToggleButton.class);
    viewDay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_4, "field 'mDay4Button' and method 'click'");
    target.mDay4Button = Utils.castView(view, R.id.programming_duplicate_options_day_4, "field 'mDay4Button'", ToggleButton.class);
    viewDay4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_5, "field 'mDay5Button' and method 'click'");
    target.mDay5Button = Utils.castView(view, R.id.programming_duplicate_options_day_5, "field 'mDay5Button'", ToggleButton.class);
    viewDay5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.programming_duplicate_options_day_6, "field 'mDay6Button' and method 'click'");
    target.mDay6Button = Utils.castView(view, R.id.programming_duplicate_options_day_6, "field 'mDay6Button'", ToggleButton.class);
    viewDay6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammingEditionDuplicateView target = this.target;
    // A second unbind() call fails here rather than dereferencing the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay1Button = null;
    target.mDay2Button = null;
    target.mDay3Button = null;
    target.mDay4Button = null;
    target.mDay5Button = null;
    target.mDay6Button = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the target alive.
    viewDay1.setOnClickListener(null);
    viewDay1 = null;
    viewDay2.setOnClickListener(null);
    viewDay2 = null;
    viewDay3.setOnClickListener(null);
    viewDay3 = null;
    viewDay4.setOnClickListener(null);
    viewDay4 = null;
    viewDay5.setOnClickListener(null);
    viewDay5 = null;
    viewDay6.setOnClickListener(null);
    viewDay6 = null;
  }
}
