/*
 * Sets ListDialog.mList from the dialog's view after the parent binding has run, and clears it
 * again before handing unbind to the parent.
 */
package com.lorvivik.thermostat.dialogs;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * Binds the list view on top of the base dialog's bindings.
 */
public class ListDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ListDialog target;

  public ListDialog_ViewBinding(ListDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the view has no R.id.list ListView, so onViewCreated can set the adapter without
    // a null check.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    ListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    super.unbind();
  }
}
