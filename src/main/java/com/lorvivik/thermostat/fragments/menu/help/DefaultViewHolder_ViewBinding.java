/*
 * Adds DefaultViewHolder's title, description and index bindings on top of the divider set by the
 * parent binding. On unbind it clears them before the parent clears its own.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DefaultViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private DefaultViewHolder target;

  @UiThread
  public DefaultViewHolder_ViewBinding(@NonNull DefaultViewHolder target, @NonNull View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave a field null when the layout has no such view, which is why bind
    // checks each one. A view with the id but another type still fails the cast.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mIndex = Utils.findOptionalViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mIndex = null;

    super.unbind();
  }
}
