/*
 * Connects a TemperatureView's twelve view fields to children of the given root view when
 * constructed, and releases them when unbound. Each lookup uses ButterKnife's required-view
 * helpers, which throw if an id is missing or the view has the wrong type. A layout without one of
 * these ids therefore fails at binding time, not later at first use. unbind clears the stored
 * target before nulling the fields, so a second call throws instead of passing quietly.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

/**
 * View binding for {@link TemperatureView}.
 */
public class TemperatureView_ViewBinding implements Unbinder {
  /**
   * Set only until unbind; null afterwards marks the binding as already cleared.
   */
  private TemperatureView target;

  public TemperatureView_ViewBinding(TemperatureView target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the view is missing or is not
    // of the requested type.
    target.mTemperatureGradientView = Utils.findRequiredViewAsType(source, R.id.temperature_chart, "field 'mTemperatureGradientView'", TemperatureGradientView.class);
    target.mTemperatureText = Utils.findRequiredViewAsType(source, R.id.temperature_text, "field 'mTemperatureText'", TextView.class);
    target.mTemperatureFloatText = Utils.findRequiredViewAsType(source, R.id.temperature_dot_text, "field 'mTemperatureFloatText'", TextView.class);
    target.mHumidityText = Utils.findRequiredViewAsType(source, R.id.humidity_value, "field 'mHumidityText'", TextView.class);
    target.mTemperatureIndicator = Utils.findRequiredViewAsType(source, R.id.temperature_indicator, "field 'mTemperatureIndicator'", TemperatureIndicatorView.class);
    // findRequiredView without a type returns a plain View, so no class check is made for this
    // field.
    target.mTextContainer = Utils.findRequiredView(source, R.id.text_container, "field 'mTextContainer'");
    target.mDisconnectedView = Utils.findRequiredView(source, R.id.disconnected, "field 'mDisconnectedView'");
    target.mDisconnectedText = Utils.findRequiredViewAsType(source, R.id.disconnected_text, "field 'mDisconnectedText'", TextView.class);
    target.mConnectedView = Utils.findRequiredView(source, R.id.check, "field 'mConnectedView'");
    target.mArcView = Utils.findRequiredViewAsType(source, R.id.temperature_arc, "field 'mArcView'", ImageView.class);
    target.mTemperatureType = Utils.findRequiredViewAsType(source, R.id.temperature_type, "field 'mTemperatureType'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.humidity_percent, "field 'mHumidity'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureView target = this.target;
    // Reading the target before clearing it lets a repeated unbind be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemperatureGradientView = null;
    target.mTemperatureText = null;
    target.mTemperatureFloatText = null;
    target.mHumidityText = null;
    target.mTemperatureIndicator = null;
    target.mTextContainer = null;
    target.mDisconnectedView = null;
    target.mDisconnectedText = null;
    target.mConnectedView = null;
    target.mArcView = null;
    target.mTemperatureType = null;
    target.mHumidity = null;
  }
}
