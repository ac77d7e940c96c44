/*
 * Static setters that write each injected dependency (Gson, User, TelephonyManager,
 * AppRatingManager) into the matching field of a HelpFragment. This works because those fields are
 * package-private and this class sits in the same package.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import com.google.gson.Gson;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.TelephonyManager;
import com.lorvivik.thermostat.models.user.User;

public final class HelpFragment_MembersInjector  {
  @SuppressWarnings("VisibleForTests")
  public static void injectGson(HelpFragment instance, Gson gson
  ) {
    instance.gson = gson;
  }

  @SuppressWarnings("VisibleForTests")
  public static void injectUser(HelpFragment instance, User user
  ) {
    instance.user = user;
  }

  @SuppressWarnings("VisibleForTests")
  public static void injectTelephonyManager(HelpFragment instance, TelephonyManager telephonyManager
  ) {
    instance.telephonyManager = telephonyManager;
  }

  @SuppressWarnings("VisibleForTests")
  public static void injectAppRatingManager(HelpFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
