/*
 * Sets the weather row holder's ThermostatManager, which its bind method reads for the
 * thermostat's time zone.
 */
package com.lorvivik.thermostat.fragments.coaching;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class CoachingDetailsFragment_ListDetailsWeatherViewHolder_MembersInjector {
    public static void injectThermostatManager(CoachingDetailsFragment.ListDetailsWeatherViewHolder instance, ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }
}
