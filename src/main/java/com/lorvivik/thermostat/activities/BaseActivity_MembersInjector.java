package com.lorvivik.thermostat.activities;

import com.lorvivik.thermostat.datas.KeyboardManager;

/**
 * Writes the keyboard manager straight into BaseActivity's package-visible field; every activity
 * injector calls this first.
 */
public final class BaseActivity_MembersInjector {
  public static void injectKeyboardManager(BaseActivity instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }
}
