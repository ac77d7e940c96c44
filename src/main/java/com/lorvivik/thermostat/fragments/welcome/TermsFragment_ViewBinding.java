/*
 * After the parent binding, puts the required TextView with id text into the fragment's mText.
 * unbind nulls it before the parent unbinds, and once target is cleared, a further unbind throws.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class TermsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TermsFragment target;

  public TermsFragment_ViewBinding(TermsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    super.unbind();
  }
}
