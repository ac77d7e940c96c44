/*
 * Butter Knife binding for TemperatureSettingsView: the constructor fills the view's annotated
 * fields from the inflated layout and routes five clickable views to its handler methods, and
 * unbind clears both. Required lookups throw when an id is absent from the layout or has the wrong
 * type, so layout ids and field types must stay in step with the @BindView and @OnClick ids. Each
 * listener is a DebouncingOnClickListener, which drops a click that arrives right after another
 * one, so a quick double tap doesn't run a handler twice.
 */
package com.lorvivik.thermostat.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class TemperatureSettingsView_ViewBinding implements Unbinder {
  private TemperatureSettingsView target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View temperatureView;

  private View feelTemperatureButton;

  private View backButton;

  private View historyButton;

  private View headerButton;

  public TemperatureSettingsView_ViewBinding(final TemperatureSettingsView target, View source) {
    this.target = target;

    View view;
    target.mGradientBackground = Utils.findRequiredViewAsType(source, R.id.gradient_background, "field 'mGradientBackground'", TemperatureGradientView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    // temperature_view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.temperature_view, "field 'mTemperatureView' and method 'onClickTemperature'");
    target.mTemperatureView = Utils.castView(view, R.id.temperature_view, "field 'mTemperatureView'", TemperatureView.class);
    temperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTemperature();
      }
    });
    target.mFeelTemperatureContainer = Utils.findRequiredViewAsType(source, R.id.feel_temperature_container, "field 'mFeelTemperatureContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.feel_temperature_button, "field 'mFeelTemperatureButton' and method 'onClickFeelTemperature'");
    target.mFeelTemperatureButton = Utils.castView(view, R.id.feel_temperature_button, "field 'mFeelTemperatureButton'", Button.class);
    feelTemperatureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFeelTemperature();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onClickBack'");
    target.mBackButton = Utils.castView(view, R.id.back_button, "field 'mBackButton'", Button.class);
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    target.mKnowMore = Utils.findRequiredViewAsType(source, R.id.know_more, "field 'mKnowMore'", TextView.class);
    // history_button and header_button have handlers but no fields, so there is no cast.
    view = Utils.findRequiredView(source, R.id.history_button, "method 'onClickHistory'");
    historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_button, "method 'onClickHeader'");
    headerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHeader();
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureSettingsView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's bound fields are null, so none of its code that reaches them may run
    // after unbind.
    target.mGradientBackground = null;
    target.mContainer = null;
    target.mTitle = null;
    target.mInfo = null;
    target.mTemperatureView = null;
    target.mFeelTemperatureContainer = null;
    target.mFeelTemperatureButton = null;
    target.mBackButton = null;
    target.mKnowMore = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    feelTemperatureButton.setOnClickListener(null);
    feelTemperatureButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    historyButton.setOnClickListener(null);
    historyButton = null;
    headerButton.setOnClickListener(null);
    headerButton = null;
  }
}
