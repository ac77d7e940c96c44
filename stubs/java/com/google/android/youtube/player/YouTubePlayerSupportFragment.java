/*
 * Plain stand-in for the YouTube Android Player API, a player host that no registry serves:
 * written for this app from its callers (on androidx, where the real one sits on the old support
 * Fragment). It plays nothing: the player shows the id of the video it was cued with.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
  private TextView screen;
  private String videoId;

  public static YouTubePlayerSupportFragment newInstance() {
    return new YouTubePlayerSupportFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    screen = new TextView(inflater.getContext());
    screen.setGravity(Gravity.CENTER);
    screen.setText(videoId);
    return screen;
  }

  /** Answers on the main thread, as the real service does once it is bound; a key is needed. */
  @Override public void initialize(String developerKey, OnInitializedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (TextUtils.isEmpty(developerKey)) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
      } else {
        listener.onInitializationSuccess(this, this, false);
      }
    });
  }

  @Override public void cueVideo(String videoId) {
    this.videoId = videoId;
    if (screen != null) {
      screen.setText(videoId);
    }
  }
}
