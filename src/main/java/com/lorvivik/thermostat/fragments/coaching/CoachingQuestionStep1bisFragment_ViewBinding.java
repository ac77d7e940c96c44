/*
 * Binds the four buttons and two dividers of CoachingQuestionStep1bisFragment from its layout.
 * Each button's click goes to the matching handler through a debouncing listener. The button views
 * are also kept in this object's own fields, so unbind can remove the listeners as well as null
 * the fragment's fields.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingQuestionStep1bisFragment_ViewBinding extends BaseCoachingQuestionFragment_ViewBinding {
  private CoachingQuestionStep1bisFragment target;

  /**
   * Held only so unbind can detach the click listener; the other three view fields serve the same
   * purpose.
   */
  private View pelletsButtonView;

  private View radiatorsButtonView;

  private View floorButtonView;

  private View radiatorsFloorButtonView;

  public CoachingQuestionStep1bisFragment_ViewBinding(CoachingQuestionStep1bisFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Dividers have no click handler, so a plain required lookup is enough.
    target.mPelletsDivider = Utils.findRequiredView(source, R.id.coaching_question_step1bis_pellets_divider, "field 'mPelletsDivider'");
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    View view = Utils.findRequiredView(source, R.id.coaching_question_step1bis_pellets_btn, "field 'mPelletsButton' and method 'onClickPellets'");
    // castView throws if the view is not a Button.
    target.mPelletsButton = Utils.castView(view, R.id.coaching_question_step1bis_pellets_btn, "field 'mPelletsButton'", Button.class);
    pelletsButtonView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClickPellets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPellets();
      }
    });
    // The local view variable is reused for each button in turn.
    view = Utils.findRequiredView(source, R.id.coaching_question_step1bis_radiators_btn, "field 'mRadiatorsButton' and method 'onClickRadiators'");
    target.mRadiatorsButton = Utils.castView(view, R.id.coaching_question_step1bis_radiators_btn, "field 'mRadiatorsButton'", Button.class);
    radiatorsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRadiators();
      }
    });
    view = Utils.findRequiredView(source, R.id.coaching_question_step1bis_floor_btn, "field 'mFloorButton' and method 'onClickFloor'");
    target.mFloorButton = Utils.castView(view, R.id.coaching_question_step1bis_floor_btn, "field 'mFloorButton'", Button.class);
    floorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFloor();
      }
    });
    // The divider is bound between the floor and radiators-and-floor buttons, independently of
    // them.
    target.mRadiatorsFloorDivider = Utils.findRequiredView(source, R.id.coaching_question_step1bis_radiators_floor_divider, "field 'mRadiatorsFloorDivider'");
    view = Utils.findRequiredView(source, R.id.coaching_question_step1bis_radiators_floor_btn, "field 'mRadiatorsFloorButton' and method 'onClickRadiatorsFloor'");
    target.mRadiatorsFloorButton = Utils.castView(view, R.id.coaching_question_step1bis_radiators_floor_btn, "field 'mRadiatorsFloorButton'", Button.class);
    radiatorsFloorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRadiatorsFloor();
      }
    });
  }

  @Override
  public void unbind() {
    CoachingQuestionStep1bisFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPelletsDivider = null;
    target.mPelletsButton = null;
    target.mRadiatorsButton = null;
    target.mFloorButton = null;
    target.mRadiatorsFloorDivider = null;
    target.mRadiatorsFloorButton = null;

    // Listeners are removed so the buttons no longer call into the fragment after unbinding.
    pelletsButtonView.setOnClickListener(null);
    pelletsButtonView = null;
    radiatorsButtonView.setOnClickListener(null);
    radiatorsButtonView = null;
    floorButtonView.setOnClickListener(null);
    floorButtonView = null;
    radiatorsFloorButtonView.setOnClickListener(null);
    radiatorsFloorButtonView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
