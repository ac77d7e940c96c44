package com.lorvivik.thermostat.utils;

import android.content.res.Resources;

/**
 * Sizes of the system bars, for views that place popups by their position on screen.
 */
public final class StatusNavigationBarHelper
{
	/**
	 * Height in pixels of the system status bar, taken from the framework dimension. 0 when the
	 * framework does not define it.
	 */
	public static int getStatusBarHeight(Resources resources)
	{
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
	}
}
