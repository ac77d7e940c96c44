/*
 * Binds ButtonViewHolder's required text view and sends taps on the whole row view to onClick, on
 * top of the base divider binding.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ButtonViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private ButtonViewHolder target;

  private View view2131362554;

  @UiThread
  public ButtonViewHolder_ViewBinding(final ButtonViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // Kept so unbind can remove the listener from the same view.
    view2131362554 = source;
    // The row itself is the click target, so a row disabled in bind gets no clicks. The debouncing
    // listener also drops a second tap that arrives before the first is handled.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    // The listener is removed before the reference is dropped, and the parent binding clears the
    // divider last.
    view2131362554.setOnClickListener(null);
    view2131362554 = null;

    super.unbind();
  }
}
