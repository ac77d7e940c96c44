/*
 * Binds ThermostatDialog to its layout on top of the base bindings: the title view and the delete
 * and rename buttons. The buttons' debounced clicks call the dialog's handlers, and unbind
 * detaches all of them again.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ThermostatDialog target;

  private View deleteButton;

  private View renameButton;

  public ThermostatDialog_ViewBinding(final ThermostatDialog target, View source) {
    super(target, source);

    this.target = target;

    // If text_title is missing or is not a TextView, construction fails with an error naming
    // mTitle.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onClickDelete'");
    deleteButton = view;
    // Debounced, so a rapid double tap emits only one delete signal before the dialog is
    // dismissed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rename, "method 'onClickRename'");
    renameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRename();
      }
    });
  }

  @Override
  public void unbind() {
    ThermostatDialog target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
    renameButton.setOnClickListener(null);
    renameButton = null;

    // The base class bindings are cleared after this class's own.
    super.unbind();
  }
}
