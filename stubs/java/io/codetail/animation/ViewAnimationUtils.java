/*
 * Stand-in for CircularReveal (com.github.ozodrukh:CircularReveal), which no registry serves:
 * written for this app from its callers. Hands on to Android's own circular reveal.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {
  private ViewAnimationUtils() {
  }

  public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
    return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
  }
}
