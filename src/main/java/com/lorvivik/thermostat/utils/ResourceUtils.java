/*
 * Looks up resource ids of several types by name within the app's package, and parses raw JSON
 * resources with Gson. Every lookup returns 0 both for a null or empty name and, through
 * getIdentifier, for a name with no match, so callers must test for 0 before using the id.
 */
package com.lorvivik.thermostat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import timber.log.Timber;

public final class ResourceUtils
{

	public static int getArrayResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		// Example: the name "help" resolves to R.array.help if that array exists in this package,
		// and to 0 otherwise.
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	public static int getDrawableResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getIdResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getRawResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	public static int getStringResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int getBoolResourceId(Context context, String name)
	{
		if (TextUtils.isEmpty(name))
		{
			return 0;
		}
		return context.getResources().getIdentifier(name, "bool", context.getPackageName());
	}

	/**
	 * Parses a raw JSON resource and closes its stream. Only the close can throw an IOException
	 * here; it is logged and the parsed value is kept.
	 */
	public static <T> T parseRawJson(Context context, Gson gson, int rawId, Class<T> type)
	{
		// Stays null when the resource holds no JSON, since Gson returns null at the end of input.
		T result = null;
		// A bad rawId makes openRawResource throw Resources.NotFoundException, which is not an
		// IOException and reaches the caller.
		try (Reader reader = new InputStreamReader(context.getResources().openRawResource(rawId)))
		{
			// Malformed JSON throws Gson's unchecked JsonSyntaxException, which also escapes this
			// method.
			result = gson.fromJson(reader, type);
		}
		catch (IOException e)
		{
			Timber.w(e, "Closing a raw resource failed");
		}
		return result;
	}

}
