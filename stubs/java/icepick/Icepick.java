/*
 * Stand-in for Icepick (frankiesardo:icepick), which no registry serves: written for this app
 * from its callers. Finds the checked-in <Class>$$Icepick injector of the target (or of its
 * nearest superclass that has one) and lets it save and restore the @State fields.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
  private static final String TAG = "Icepick";
  private static final Injector.Object<Object> NO_OBJECT_INJECTOR = new Injector.Object<>();
  private static final Injector.View<Object> NO_VIEW_INJECTOR = new Injector.View<>();
  private static final Map<Class<?>, Injector> INJECTORS = new HashMap<>();
  private static boolean debug;

  private Icepick() {
  }

  public static void setDebug(boolean debug) {
    Icepick.debug = debug;
  }

  public static <T> void saveInstanceState(T target, Bundle state) {
    if (state != null) {
      Icepick.<T>objectInjector(target).save(target, state);
    }
  }

  public static <T> void restoreInstanceState(T target, Bundle state) {
    if (state != null) {
      Icepick.<T>objectInjector(target).restore(target, state);
    }
  }

  public static <T extends android.view.View> Parcelable saveInstanceState(T target, Parcelable state) {
    return Icepick.<T>viewInjector(target).save(target, state);
  }

  public static <T extends android.view.View> Parcelable restoreInstanceState(T target, Parcelable state) {
    return Icepick.<T>viewInjector(target).restore(target, state);
  }

  @SuppressWarnings("unchecked")
  private static <T> Injector.Object<T> objectInjector(Object target) {
    Injector injector = injectorFor(target.getClass(), NO_OBJECT_INJECTOR);
    return (Injector.Object<T>) injector;
  }

  @SuppressWarnings("unchecked")
  private static <T> Injector.View<T> viewInjector(Object target) {
    Injector injector = injectorFor(target.getClass(), NO_VIEW_INJECTOR);
    return (Injector.View<T>) injector;
  }

  private static synchronized Injector injectorFor(Class<?> type, Injector none) {
    Injector injector = INJECTORS.get(type);
    if (injector != null) {
      return injector;
    }
    injector = none;
    // The walk stops at any class whose name starts with android, androidx ones included, and goes
    // on through java classes up to Object, while Icepick stops at the android. and java.
    // packages.
    for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
      try {
        injector = (Injector) Class.forName(c.getName() + "$$Icepick").getDeclaredConstructor().newInstance();
        break;
      } catch (ClassNotFoundException e) {
        // no @State field at this level: look at the superclass
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create the state injector of " + c.getName(), e);
      }
    }
    if (debug) {
      Log.d(TAG, type.getName() + " uses " + injector.getClass().getName());
    }
    INJECTORS.put(type, injector);
    return injector;
  }
}
