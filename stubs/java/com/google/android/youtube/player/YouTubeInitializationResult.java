/*
 * Plain stand-in for the YouTube Android Player API, a player host that no registry serves:
 * written for this app from its callers. Why a player could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
  SUCCESS,
  INVALID_APPLICATION_SIGNATURE
}
