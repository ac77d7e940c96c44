/*
 * Replaces every {language} placeholder in a URL with the default locale's language code.
 */
package com.lorvivik.thermostat.utils;

import java.util.Locale;

public final class LocalizedUrl
{

	public static String localize(String url)
	{
		return url.replace("{language}", Locale.getDefault().getLanguage());
	}

}
