/*
 * Plain stand-in for the YouTube Android Player API, a player host that no registry serves:
 * written for this app from its callers. The player that a provider hands to its listener.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
  /** Loads the video's thumbnail and waits for play. */
  void cueVideo(String videoId);

  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }
}
