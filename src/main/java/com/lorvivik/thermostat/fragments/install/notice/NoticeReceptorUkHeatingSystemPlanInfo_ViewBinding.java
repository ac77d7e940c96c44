/*
 * Attaches the y_plan_text, c_plan_text and s_plan_text views to the fragment after the base
 * notice binding runs. Each lookup throws if its id is absent or the view is not a TextView, so
 * the layout must contain all three.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public final class NoticeReceptorUkHeatingSystemPlanInfo_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticeReceptorUkHeatingSystemPlanInfo target;

  public NoticeReceptorUkHeatingSystemPlanInfo_ViewBinding(
      NoticeReceptorUkHeatingSystemPlanInfo target, View source) {
    super(target, source);

    this.target = target;

    target.yPlanText = Utils.findRequiredViewAsType(source, R.id.y_plan_text, "field 'yPlanText'", TextView.class);
    target.cPlanText = Utils.findRequiredViewAsType(source, R.id.c_plan_text, "field 'cPlanText'", TextView.class);
    target.sPlanText = Utils.findRequiredViewAsType(source, R.id.s_plan_text, "field 'sPlanText'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeReceptorUkHeatingSystemPlanInfo target = this.target;
    // unbind works only once: the fields are nulled here before the base clears its part.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yPlanText = null;
    target.cPlanText = null;
    target.sPlanText = null;

    super.unbind();
  }
}
