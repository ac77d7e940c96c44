/*
 * Decides when to show the rating dialog from counters kept in SharedPreferencesManager, and
 * resets the opening count once the dialog is shown.
 */
package com.lorvivik.thermostat.datas;

import androidx.fragment.app.FragmentManager;

import com.lorvivik.thermostat.dialogs.RatingDialog;

public class AppRatingManager {
  private final SharedPreferencesManager preferences;

  public AppRatingManager(SharedPreferencesManager preferences) {
    this.preferences = preferences;
  }

  private boolean shouldShowRating() {
    return this.preferences.getRatingOpeningCount() >= 3 && !this.preferences.isRatingDone();
  }

  public void showRatingDialog(FragmentManager fragmentManager) {
    // Skipped once the fragment state is saved, because showing a dialog then throws; the count is
    // kept for a later try.
    if(!fragmentManager.isStateSaved() && this.shouldShowRating()) {
      RatingDialog.newInstance().show(fragmentManager, RatingDialog.class.getName());
      this.preferences.clearRatingOpeningCount();
    }
  }
}
