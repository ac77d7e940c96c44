/*
 * Scales a color's red, green and blue channels by a factor and keeps its alpha unchanged.
 */
package com.lorvivik.thermostat.utils;

import android.graphics.Color;

public class ColorUtils
{
	public static int scaleBrightness(int color, float brightness)
	{
		int alpha = Color.alpha(color);
		// Each channel is rounded and later capped at 255; e.g. red 200 at brightness 1.5 gives
		// 300, stored as 255.
		int red = Math.round(Color.red(color) * brightness);
		int green = Math.round(Color.green(color) * brightness);
		int blue = Math.round(Color.blue(color) * brightness);

		return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
	}
}
