/*
 * Sets the keyboard manager on a naming fragment; its onViewCreated uses that field to show the
 * keyboard.
 */
package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.datas.KeyboardManager;

public final class NamingThermostatFragment_MembersInjector {
    public static void injectKeyboardManager(NamingThermostatFragment instance,
            KeyboardManager keyboardManager) {
        instance.keyboardManager = keyboardManager;
    }
}
