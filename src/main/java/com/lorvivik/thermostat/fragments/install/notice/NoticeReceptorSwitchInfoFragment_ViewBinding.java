/*
 * Fills the switch-info fragment's mInfo text view from the layout after the base binding runs,
 * and unbind nulls it before letting the base clear its own fields.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NoticeReceptorSwitchInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NoticeReceptorSwitchInfoFragment target;

  public NoticeReceptorSwitchInfoFragment_ViewBinding(NoticeReceptorSwitchInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the info id is missing or the view found is not a TextView.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeReceptorSwitchInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;

    super.unbind();
  }
}
