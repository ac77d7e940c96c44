/*
 * Connects ReceptorDialog to its layout. On top of the base bindings, it looks up the title view
 * and the three buttons and routes their clicks to the dialog's handlers. unbind undoes this, so
 * neither side keeps references to the other.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ReceptorDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ReceptorDialog target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View deleteButton;

  private View identifyButton;

  private View renameButton;

  public ReceptorDialog_ViewBinding(final ReceptorDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming mTitle if the layout lacks text_title or
    // if that view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onClickDelete'");
    deleteButton = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has handled
    // the first, so a quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_identify, "method 'onClickIdentify'");
    identifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickIdentify();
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
    ReceptorDialog target = this.target;
    // A second unbind call fails here. target is cleared first, so this check also holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
    identifyButton.setOnClickListener(null);
    identifyButton = null;
    renameButton.setOnClickListener(null);
    renameButton = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
