/*
 * Creates SimpleDateFormat objects for showing times and dates in a given time zone. Each method
 * turns a pattern skeleton into the locale's preferred field order and separators with
 * getBestDateTimePattern, then binds the result to the supplied zone. All methods except the
 * French one choose a 12- or 24-hour skeleton from the device setting. Every call returns a new
 * format object, so callers never share one.
 */
package com.lorvivik.thermostat.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatCompat
{
	public static DateFormat getFrenchTimeFormat(TimeZone timeZone)
	{
		// Uses the French locale with an H skeleton, so the time is 24-hour whatever the device
		// setting.
		String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.FRENCH, "Hm");
		DateFormat format = new SimpleDateFormat(pattern, Locale.FRENCH);
		format.setTimeZone(timeZone);
		return format;
	}

	public static DateFormat getDayMonthTimeFormat(Context context, TimeZone timeZone)
	{
		String pattern;
		DateFormat format;

		// H asks for hours 0–23 and h for hours 1–12 with the locale's AM/PM marker;
		// getBestDateTimePattern uses only the skeleton's letters, not their order or spacing.
		if (android.text.format.DateFormat.is24HourFormat(context))
			pattern = "E dd MMM Hm";
		else
			pattern = "E dd MMM hm";

		pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
		format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(timeZone);
		return format;
	}

	public static DateFormat getNumericDateTimeWithSecondsFormat(Context context, TimeZone timeZone)
	{
		String pattern;
		DateFormat format;

		// Same fields as the day-month format, but with a numeric month, a four-digit year and
		// seconds.
		if (android.text.format.DateFormat.is24HourFormat(context))
			pattern = "MM dd yyyy Hms";
		else
			pattern = "MM dd yyyy hms";

		pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
		format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(timeZone);
		return format;
	}

	public static DateFormat getNumericDateTimeFormat(Context context, TimeZone timeZone)
	{
		String pattern;
		DateFormat format;

		if (android.text.format.DateFormat.is24HourFormat(context))
			pattern = "MM dd yyyy Hm";
		else
			pattern = "MM dd yyyy hm";

		pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
		format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(timeZone);
		return format;
	}

	public static DateFormat getTimeFormat(Context context, TimeZone timeZone)
	{
		String pattern;
		DateFormat format;

		if (android.text.format.DateFormat.is24HourFormat(context))
			pattern = "Hm";
		else
			pattern = "hm";

		pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
		format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(timeZone);
		return format;
	}
}
