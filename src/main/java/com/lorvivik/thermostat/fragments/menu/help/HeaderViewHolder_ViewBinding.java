/*
 * Binds HeaderViewHolder's required logo after the parent binding has set the title, description,
 * index and divider. Unbind clears the logo and then hands on to the parent.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class HeaderViewHolder_ViewBinding extends DefaultViewHolder_ViewBinding {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(@NonNull HeaderViewHolder target, @NonNull View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed logo view throws here, so bind can use mLogo without a null
    // check.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;

    super.unbind();
  }
}
