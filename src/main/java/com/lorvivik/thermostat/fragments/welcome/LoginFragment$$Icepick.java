/*
 * Copies the nine @State fields of a LoginFragment into a Bundle and back, each stored under its
 * own field name as key through the Icepick helper H. save runs the superclass save first and then
 * writes the fields. restore ignores a null bundle; otherwise it reads the fields and then runs
 * the superclass restore.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment$$Icepick<T extends LoginFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * The helper is built once per class from the class-name prefix and the shared BUNDLERS map,
   * which nothing in this class fills.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorvivik.thermostat.fragments.welcome.LoginFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field at its current value, such as mCurrentState at its initial
    // 0.
    if (state == null) return;
    target.mCurrentState = H.getInt(state, "mCurrentState");
    target.mRegisterShowPassword = H.getBoolean(state, "mRegisterShowPassword");
    target.mEmail = H.getString(state, "mEmail");
    target.mRegisterPassword = H.getString(state, "mRegisterPassword");
    target.mRegisterFirstName = H.getString(state, "mRegisterFirstName");
    target.mRegisterLastName = H.getString(state, "mRegisterLastName");
    target.mRegisterPhone = H.getString(state, "mRegisterPhone");
    target.mRegisterAddress = H.getString(state, "mRegisterAddress");
    target.mRegisterCountry = H.getString(state, "mRegisterCountry");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mCurrentState", target.mCurrentState);
    H.putBoolean(state, "mRegisterShowPassword", target.mRegisterShowPassword);
    H.putString(state, "mEmail", target.mEmail);
    H.putString(state, "mRegisterPassword", target.mRegisterPassword);
    H.putString(state, "mRegisterFirstName", target.mRegisterFirstName);
    H.putString(state, "mRegisterLastName", target.mRegisterLastName);
    H.putString(state, "mRegisterPhone", target.mRegisterPhone);
    H.putString(state, "mRegisterAddress", target.mRegisterAddress);
    H.putString(state, "mRegisterCountry", target.mRegisterCountry);
  }
}
