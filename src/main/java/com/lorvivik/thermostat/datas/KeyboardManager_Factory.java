/*
 * Lets Dagger build a KeyboardManager from a provided InputMethodManager, since its constructor is
 * package-private. get returns a new KeyboardManager on every call. newInstance does the same for
 * callers that already hold an InputMethodManager.
 */
package com.lorvivik.thermostat.datas;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyboardManager_Factory implements Factory<KeyboardManager> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public KeyboardManager_Factory(Provider<InputMethodManager> inputMethodManagerProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  @Override
  public KeyboardManager get() {
    return newInstance(inputMethodManagerProvider.get());
  }

  public static KeyboardManager_Factory create(Provider<InputMethodManager> inputMethodManagerProvider) {
    return new KeyboardManager_Factory(inputMethodManagerProvider);
  }

  public static KeyboardManager newInstance(InputMethodManager inputMethodManager) {
    return new KeyboardManager(inputMethodManager);
  }
}
