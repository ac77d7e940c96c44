/*
 * Stand-in for EasingInterpolator (com.daasuu:EasingInterpolator), which no registry serves:
 * written for this app from its callers. The easing curves that the app names.
 */
package com.daasuu.ei;

public enum Ease {
  QUAD_IN,
  QUAD_OUT,
  SINE_IN,
  SINE_OUT,
  BACK_OUT
}
