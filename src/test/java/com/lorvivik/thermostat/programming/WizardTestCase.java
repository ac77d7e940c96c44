/*
 * Gives the programming wizard tests helpers that find each step, fill it in, press the toolbar
 * button and read results back from the server's JSON state. Subclasses must set main and wizard
 * first. step and next look up views in main, and the current step in wizard's child fragment
 * manager under fragment_container. Each interaction first waits for its target to appear, so
 * calls must follow the wizard's own order of steps.
 */
package com.lorvivik.thermostat.programming;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationActivateDeviceFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingGeolocationModeFragment;
import com.lorvivik.thermostat.fragments.install.programming.ProgrammingWakeUpFragment;
import com.lorvivik.thermostat.pairing.FlowTestCase;
import com.lorvivik.thermostat.views.NumberPicker;

/**
 * Answers the programming wizard's steps as a user does: pickers turned to a quarter hour (26 is
 * 06:30), yes/no taps, and the step's button in the toolbar.
 */
public abstract class WizardTestCase extends FlowTestCase {
  /**
   * Activity hosting the wizard; the subclass sets it before any step or next call.
   */
  protected FragmentActivity main;
  protected ProgrammingFragment wizard;

  /**
   * Takes a quarter-hour value for the wake-up step's time_picker, for example 26 for 06:30.
   */
  protected void wakeUpAt(int quarterHour) {
    pick(step(ProgrammingWakeUpFragment.class), R.id.time_picker, quarterHour);
  }

  /** The geolocation questions: on weekdays, at weekends, and whether this phone takes part. */
  protected void geolocation(boolean week, boolean weekEnd, boolean thisPhone) {
    // Goes through three screens in order: the intro, the mode checkboxes, then the device step.
    // Checkboxes are tapped only for true answers. The device toggle is tapped only for false,
    // because it starts switched on.
    next(step(ProgrammingGeolocationFragment.class));
    ProgrammingGeolocationModeFragment mode = step(ProgrammingGeolocationModeFragment.class);
    if (week) tap(mode, R.id.week_check);
    if (weekEnd) tap(mode, R.id.weekend_check);
    next(mode);
    ProgrammingGeolocationActivateDeviceFragment device = step(ProgrammingGeolocationActivateDeviceFragment.class);
    if (!thisPhone) tap(device, R.id.geolocation_activate_device);
    next(device);
  }

  /** Turns a time picker to the value and goes on. */
  protected void pick(Fragment step, int pickerId, int value) {
    ((NumberPicker) step.getView().findViewById(pickerId)).setValue(value);
    next(step);
  }

  /**
   * Waits until fragment_container holds a fragment of the given type, lets 300 frames pass, then
   * looks the fragment up again and casts it. If another step is shown, the wait keeps polling.
   */
  protected <F extends Fragment> F step(Class<F> type) {
    waitUntil(type.getSimpleName(), () -> type.isInstance(wizard.getChildFragmentManager().findFragmentById(R.id.fragment_container)));
    frames(main, 300);
    return type.cast(wizard.getChildFragmentManager().findFragmentById(R.id.fragment_container));
  }

  /** The step's button in the toolbar. */
  protected void next(Fragment step) {
    // On each poll the button is looked up again inside the toolbar, and it must be shown before
    // it is clicked. The step argument only names the wait.
    View[] button = new View[1];
    waitUntil("the toolbar button of " + step.getClass().getSimpleName(),
        () -> (button[0] = main.findViewById(R.id.toolbar).findViewById(R.id.next_button)) != null && button[0].isShown());
    button[0].performClick();
  }

  protected void next() {
    next(wizard.getChildFragmentManager().findFragmentById(R.id.fragment_container));
  }

  /**
   * Searches the thermostats array by id in order. An unknown id throws AssertionError instead of
   * returning null.
   */
  protected JsonObject thermostat(String id) {
    for (JsonElement thermostat : api.state().getAsJsonArray("thermostats")) {
      if (thermostat.getAsJsonObject().get("id").getAsString().equals(id)) return thermostat.getAsJsonObject();
    }
    throw new AssertionError("no thermostat " + id);
  }

  /** A day of the first week programming on the server, as "time mode" pairs. */
  protected String day(String thermostatId, String name) {
    synchronized (api.state()) {
      JsonObject week = thermostat(thermostatId).getAsJsonArray("week_programmings").get(0).getAsJsonObject();
      // Joins the slots, so 00:00 sleep then 06:30 at_home give "[00:00 sleep, 06:30 at_home]". An
      // empty day gives just "]", because the opening bracket is only added with the first slot.
      StringBuilder out = new StringBuilder();
      for (JsonElement slot : week.getAsJsonArray(name)) {
        out.append(out.length() == 0 ? "[" : ", ").append(slot.getAsJsonObject().get("time").getAsString())
            .append(' ').append(slot.getAsJsonObject().get("type").getAsString());
      }
      return out.append(']').toString();
    }
  }
}
