/*
 * Binds the sudden-drop row holder's single text view from the sudden_drop_text id and clears it
 * again in unbind, which throws if called a second time.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DrawerDerogationContentView$ContentListAdapter$SuddenDropViewHolder_ViewBinding implements Unbinder {
  private DrawerDerogationContentView.ContentListAdapter.SuddenDropViewHolder target;

  public DrawerDerogationContentView$ContentListAdapter$SuddenDropViewHolder_ViewBinding(
      DrawerDerogationContentView.ContentListAdapter.SuddenDropViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated row lacks this id or the view is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.sudden_drop_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerDerogationContentView.ContentListAdapter.SuddenDropViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
