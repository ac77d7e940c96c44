/*
 * Stand-in for Icepick (frankiesardo:icepick), which no registry serves: written for this app
 * from its callers. The checked-in $$Icepick classes extend Injector.Object (fragments, dialogs)
 * or Injector.View (views) and read and write their fields through a Helper.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class Injector {

  /** Saves into and restores from the Bundle that the host hands in. */
  public static class Object<T> extends Injector {
    public void restore(T target, Bundle state) {
    }

    public void save(T target, Bundle state) {
    }
  }

  /** Wraps the view's own state, with the parent's state inside it. */
  public static class View<T> extends Injector {
    public Parcelable restore(T target, Parcelable state) {
      return state;
    }

    public Parcelable save(T target, Parcelable state) {
      return state;
    }
  }

  /** Reads and writes fields under keys that start with the generated class's name. */
  public static class Helper {
    private static final String PARENT = "$$PARENT";

    private final String baseKey;
    private final Map<String, Bundler<?>> bundlers;

    public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
      this.baseKey = baseKey;
      this.bundlers = bundlers;
    }

    public boolean getBoolean(Bundle state, String key) {
      return state.getBoolean(baseKey + key);
    }

    public void putBoolean(Bundle state, String key, boolean value) {
      state.putBoolean(baseKey + key, value);
    }

    public int getInt(Bundle state, String key) {
      return state.getInt(baseKey + key);
    }

    public void putInt(Bundle state, String key, int value) {
      state.putInt(baseKey + key, value);
    }

    public String getString(Bundle state, String key) {
      return state.getString(baseKey + key);
    }

    public void putString(Bundle state, String key, String value) {
      state.putString(baseKey + key, value);
    }

    public ArrayList<String> getStringArrayList(Bundle state, String key) {
      return state.getStringArrayList(baseKey + key);
    }

    public void putStringArrayList(Bundle state, String key, ArrayList<String> value) {
      state.putStringArrayList(baseKey + key, value);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state, String key) {
      return state.getParcelableArrayList(baseKey + key);
    }

    public void putParcelableArrayList(Bundle state, String key, ArrayList<? extends Parcelable> value) {
      state.putParcelableArrayList(baseKey + key, value);
    }

    public Parcelable getParent(Bundle state) {
      return state.getParcelable(baseKey + PARENT);
    }

    public Bundle putParent(Parcelable parentState) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(baseKey + PARENT, parentState);
      return bundle;
    }
  }
}
