/*
 * Stand-in for Icepick (frankiesardo:icepick), which no registry serves: written for this app
 * from its callers. Puts a value of a type that Bundle does not know into a Bundle and back.
 */
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
  void put(String key, T value, Bundle bundle);

  T get(String key, Bundle bundle);
}
