/*
 * Binds each annotated field of MainProgrammingEditionPagerPieFragment to its view by id and
 * attaches a click listener to each of the five buttons that calls the matching fragment method.
 * Each button view is also kept in a field of its own, so unbind can detach its listener. unbind
 * nulls the fragment's fields and then calls the base unbind.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.views.DayProgrammingView;

public class MainProgrammingEditionPagerPieFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind call detectable.
   */
  private MainProgrammingEditionPagerPieFragment target;

  /**
   * Each button view is kept separately because unbind clears the target's fields before it
   * removes the click listeners.
   */
  private View addButton;

  private View deleteButton;

  private View duplicateButton;

  private View cancelButton;

  private View validButton;

  public MainProgrammingEditionPagerPieFragment_ViewBinding(
      final MainProgrammingEditionPagerPieFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has another type; the quoted text
    // names the field in that error.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_programming_pie_container, "field 'mContainer'", LinearLayout.class
            );
    target.mDayProgrammingView = Utils.findRequiredViewAsType(source, R.id.dayProgrammingView, "field 'mDayProgrammingView'", DayProgrammingView.class
            );
    View view;
    // A single lookup serves both the field assignment and the click binding, and the description
    // names both for error messages.
    view = Utils.findRequiredView(source, R.id.main_programming_pie_add, "field 'mAddButton' and method 'add'");
    target.mAddButton = Utils.castView(view, R.id.main_programming_pie_add, "field 'mAddButton'", Button.class);
    addButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_programming_pie_delete, "field 'mDeleteButton' and method 'delete'");
    target.mDeleteButton = Utils.castView(view, R.id.main_programming_pie_delete, "field 'mDeleteButton'", Button.class);
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_programming_pie_duplicate, "field 'mDuplicateButton' and method 'duplicate'");
    target.mDuplicateButton = Utils.castView(view, R.id.main_programming_pie_duplicate, "field 'mDuplicateButton'", Button.class);
    duplicateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.duplicate();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_programming_pie_cancel, "field 'mCancelButton' and method 'cancel'");
    target.mCancelButton = Utils.castView(view, R.id.main_programming_pie_cancel, "field 'mCancelButton'", Button.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_programming_pie_valid, "field 'mValidButton' and method 'valid'");
    target.mValidButton = Utils.castView(view, R.id.main_programming_pie_valid, "field 'mValidButton'", Button.class);
    validButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valid();
      }
    });
    target.mAddDeleteDuplicateGroup = Utils.findRequiredViewAsType(source, R.id.main_programming_pie_add_delete_duplicate, "field 'mAddDeleteDuplicateGroup'", ViewGroup.class
            );
  }

  @Override
  public void unbind() {
    MainProgrammingEditionPagerPieFragment target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's null check on mDayProgrammingView relies on
    // after the view is gone.
    target.mContainer = null;
    target.mDayProgrammingView = null;
    target.mAddButton = null;
    target.mDeleteButton = null;
    target.mDuplicateButton = null;
    target.mCancelButton = null;
    target.mValidButton = null;
    target.mAddDeleteDuplicateGroup = null;

    // Clearing each listener stops the button views from holding references to the fragment.
    addButton.setOnClickListener(null);
    addButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    duplicateButton.setOnClickListener(null);
    duplicateButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    validButton.setOnClickListener(null);
    validButton = null;

    super.unbind();
  }
}
