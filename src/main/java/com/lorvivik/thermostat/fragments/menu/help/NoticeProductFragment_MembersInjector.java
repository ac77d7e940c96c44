/*
 * Assigns the injected Gson into NoticeProductFragment's package-private field.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import com.google.gson.Gson;

public final class NoticeProductFragment_MembersInjector  {
  @SuppressWarnings("VisibleForTests")
  public static void injectGson(NoticeProductFragment instance, Gson gson
  ) {
    instance.gson = gson;
  }
}
