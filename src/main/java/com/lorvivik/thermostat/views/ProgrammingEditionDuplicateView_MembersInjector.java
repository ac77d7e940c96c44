/*
 * Assigns the injected ThermostatManager to the view's package-private field, which
 * getCheckSelector reads for the tint color.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class ProgrammingEditionDuplicateView_MembersInjector {
    public static void injectThermostatManager(ProgrammingEditionDuplicateView instance, ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }
}
