/*
 * Stand-in for EasingInterpolator (com.daasuu:EasingInterpolator), which no registry serves:
 * written for this app from its callers. An animation interpolator that follows an Ease curve.
 */
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
  private static final float BACK_OVERSHOOT = 1.70158f;

  private final Ease ease;

  public EasingInterpolator(Ease ease) {
    this.ease = ease;
  }

  @Override public float getInterpolation(float t) {
    switch (ease) {
      case QUAD_IN:
        return t * t;
      case QUAD_OUT:
        return -t * (t - 2);
      case SINE_IN:
        return (float) (1 - Math.cos(t * Math.PI / 2));
      case SINE_OUT:
        return (float) Math.sin(t * Math.PI / 2);
      case BACK_OUT:
        float u = t - 1;
        return u * u * ((BACK_OVERSHOOT + 1) * u + BACK_OVERSHOOT) + 1;
      default:
        return t;
    }
  }
}
