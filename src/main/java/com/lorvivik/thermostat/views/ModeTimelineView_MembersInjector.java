/*
 * Assigns the injected ThermostatManager to the view's package-private field, which initAttributes
 * requests before reading it.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class ModeTimelineView_MembersInjector {
    public static void injectThermostatManager(ModeTimelineView instance, ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }
}
