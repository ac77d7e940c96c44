/*
 * Maps Calendar day-of-week constants to positions 0–6 in a week that starts on Monday or Sunday,
 * following the default locale's first day.
 */
package com.lorvivik.thermostat.utils;

import java.util.Calendar;

public final class CalendarUtils
{
	public static int indexInWeek(int field)
	{
		int[] weekDays = getWeekDays();

		// Example: with a Monday-first week, Calendar.SUNDAY gives 6, and any value that is not a
		// day constant gives -1.
		for (int i = 0; i < 7; ++i)
		{
			if (field == weekDays[i])
				return i;
		}
		return -1;
	}

	public static int[] getWeekDays()
	{
		// Any first day other than Monday, such as Saturday, falls back to the Sunday-first order.
		if (Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY)
			return new int[] { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY };
		return new int[] { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY };
	}

}
