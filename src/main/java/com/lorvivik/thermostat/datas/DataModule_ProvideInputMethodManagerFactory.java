/*
 * Supplies the system InputMethodManager via the instance method
 * DataModule.createInputMethodManager, holding the module object and a Context provider; the
 * context is resolved again on every get.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideInputMethodManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvideInputMethodManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  public static InputMethodManager provideInputMethodManager(DataModule instance, Context context) {
    // getSystemService can return null; checkNotNullFromProvides turns that into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createInputMethodManager(context));
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }
}
