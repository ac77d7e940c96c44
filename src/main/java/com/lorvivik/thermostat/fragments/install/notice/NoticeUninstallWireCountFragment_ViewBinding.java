/*
 * Looks up the title, the radio group and three wire labels of NoticeUninstallWireCountFragment,
 * all required, after the inherited BaseNoticeFragment bindings, and sets them back to null on
 * unbind.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticeUninstallWireCountFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeUninstallWireCountFragment target;

  public NoticeUninstallWireCountFragment_ViewBinding(NoticeUninstallWireCountFragment target,
                                                      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or is not of the stated type, so a layout mismatch
    // shows up at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mWire2 = Utils.findRequiredViewAsType(source, R.id.text_view_wire_2, "field 'mWire2'", TextView.class);
    target.mWire3 = Utils.findRequiredViewAsType(source, R.id.text_view_wire_3, "field 'mWire3'", TextView.class);
    target.mWire4 = Utils.findRequiredViewAsType(source, R.id.text_view_wire_4, "field 'mWire4'", TextView.class);
  }

  @Override
  public void unbind() {
    final NoticeUninstallWireCountFragment target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRadioGroup = null;
    target.mWire2 = null;
    target.mWire3 = null;
    target.mWire4 = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
