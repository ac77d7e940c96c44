/*
 * Returns the app's version name as a fixed string.
 */
package com.lorvivik.thermostat.utils;

public final class Version
{
	public static String getVersionName()
	{
		return "1.6.8.4434525";
	}
}
