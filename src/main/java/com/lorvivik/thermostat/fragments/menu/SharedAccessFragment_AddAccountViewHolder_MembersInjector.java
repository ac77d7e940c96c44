/*
 * Assigns an injected ThermostatManager to AddAccountViewHolder's package-private field, which is
 * why this helper sits in the same package.
 */
package com.lorvivik.thermostat.fragments.menu;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class SharedAccessFragment_AddAccountViewHolder_MembersInjector {
    public static void injectThermostatManager(SharedAccessFragment.AddAccountViewHolder instance,
                                               ThermostatManager thermostatManager) {
        instance.thermostatManager = thermostatManager;
    }
}
