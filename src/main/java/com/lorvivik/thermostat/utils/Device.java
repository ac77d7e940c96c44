package com.lorvivik.thermostat.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Identity of this phone towards the server: the id is the vendor_id of the smartphone routes and
 * of the notification preferences, the name is what the smartphone is registered under.
 */
public final class Device
{
	/**
	 * The ANDROID_ID of this device, stable for this app and user until a factory reset.
	 */
	public static String getDeviceId(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Manufacturer and model, for example "Google Pixel 4a".
	 */
	public static String getDeviceName()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
