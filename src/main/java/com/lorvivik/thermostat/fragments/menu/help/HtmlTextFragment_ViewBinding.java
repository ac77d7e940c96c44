/*
 * ButterKnife binding for HtmlTextFragment: after the base binding runs, the required text view is
 * looked up and stored in mText. unbind nulls it and then lets the base clear its own fields.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class HtmlTextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HtmlTextFragment target;

  @UiThread
  public HtmlTextFragment_ViewBinding(HtmlTextFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlTextFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    super.unbind();
  }
}
