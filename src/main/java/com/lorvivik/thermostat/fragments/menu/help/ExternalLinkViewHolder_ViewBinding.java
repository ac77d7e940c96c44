/*
 * Binds ExternalLinkViewHolder's required button and sends its taps to onClick, after the parent
 * binding has set title, description, index and divider. Unbind removes the listener and clears
 * the button before handing on to the parent.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ExternalLinkViewHolder_ViewBinding extends DefaultViewHolder_ViewBinding {
  private ExternalLinkViewHolder target;

  private View view2131361914;

  @UiThread
  public ExternalLinkViewHolder_ViewBinding(final ExternalLinkViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this description when the layout lacks the button, so the holder's constructor
    // can read the button's background without a null check.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    // Kept so unbind can detach the listener from the same view.
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExternalLinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;

    view2131361914.setOnClickListener(null);
    view2131361914 = null;

    super.unbind();
  }
}
