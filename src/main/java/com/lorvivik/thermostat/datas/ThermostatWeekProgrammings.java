/*
 * Holds a week of thermostat day programmings in a seven-slot array and converts it to and from
 * the WeekProgramming model, where each entry is a start time string plus a type. Incoming times
 * become ranges in seconds within the day, each running until the next entry starts and the last
 * until midnight. Only getDay and setDay map a Calendar weekday to an array index, and the other
 * members go through them, so every reader and writer uses the same layout. groupByProgramming
 * folds consecutive equal days into shared entries.
 */
package com.lorvivik.thermostat.datas;

import com.lorvivik.thermostat.models.thermostat.Programming;
import com.lorvivik.thermostat.models.thermostat.WeekProgramming;
import com.lorvivik.thermostat.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class ThermostatWeekProgrammings
{
    /**
     * Slot order follows the default locale's first day of week at the time of each call: when it
     * is Sunday, Sunday sits at 0 and Monday to Saturday at 1 to 6; otherwise Monday to Sunday sit
     * at 0 to 6.
     */
    private ThermostatDayProgrammings[] days = new ThermostatDayProgrammings[7];
    private int mode = -1;

    /**
     * Leaves all seven slots null, so getDay returns null until setDay fills each day.
     */
    public ThermostatWeekProgrammings()
    {
        // Empty constructor
    }

    /**
     * Fills every slot with a ThermostatDayProgrammings from its no-argument constructor, so no
     * slot is null.
     */
    private ThermostatWeekProgrammings(int mode)
    {
        this.mode = mode;
        for (int i = 0; i < 7; i++)
            days[i] = new ThermostatDayProgrammings();
    }

    /**
     * Keeps the given array itself, so its order must already match the layout described on days;
     * mode stays -1.
     */
    public ThermostatWeekProgrammings(ThermostatDayProgrammings[] days)
    {
        this.days = days;
    }

    public ThermostatWeekProgrammings(int mode, ThermostatDayProgrammings[] days)
    {
        this.mode = mode;
        this.days = days;
    }

    /**
     * Each day goes through setDay, so the model's named days land in the slots the current locale
     * expects.
     */
    public ThermostatWeekProgrammings(WeekProgramming weekProgramming, int mode)
    {
        this.mode = mode;
        setDay(new ThermostatDayProgrammings(Calendar.MONDAY, toThermostatProgrammings(weekProgramming.getMonday())));
        setDay(new ThermostatDayProgrammings(Calendar.TUESDAY, toThermostatProgrammings(weekProgramming.getTuesday())));
        setDay(new ThermostatDayProgrammings(Calendar.WEDNESDAY, toThermostatProgrammings(weekProgramming.getWednesday())));
        setDay(new ThermostatDayProgrammings(Calendar.THURSDAY, toThermostatProgrammings(weekProgramming.getThursday())));
        setDay(new ThermostatDayProgrammings(Calendar.FRIDAY, toThermostatProgrammings(weekProgramming.getFriday())));
        setDay(new ThermostatDayProgrammings(Calendar.SATURDAY, toThermostatProgrammings(weekProgramming.getSaturday())));
        setDay(new ThermostatDayProgrammings(Calendar.SUNDAY, toThermostatProgrammings(weekProgramming.getSunday())));
    }

    /**
     * Each range first gets an end equal to its start and is closed when the next entry is read;
     * the last is closed at 86400. For "07:00" and "22:30" this gives 25200 to 81000 and 81000 to
     * 86400. Entries are used in list order without sorting, and nothing covers the time before
     * the first start. An empty list gives an empty result.
     */
    private List<ThermostatProgramming> toThermostatProgrammings(List<Programming> programmings)
    {
        List<ThermostatProgramming> result = new ArrayList<>();
        ThermostatProgramming previousTp = null;
        for (Programming programming : programmings)
        {
            // Each time needs at least an hour and a minute part separated by a colon, both
            // integers, or split or parseInt throws; any further part is ignored.
            String[] time = programming.getTime().split(":");
            // Computed in int and then widened to long; "06:30" gives 21600 + 1800 = 23400.
            long start = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60;
            ThermostatProgramming tp = new ThermostatProgramming(start, start, programming.getType());
            result.add(tp);
            if (previousTp != null)
                previousTp.setEndDate(start);
            previousTp = tp;
        }
        if (previousTp != null)
            previousTp.setEndDate(86400L);
        return result;
    }

    /**
     * Every day gets one range from 0 to 86400 seconds of the given type, and mode is -1. All
     * seven days share the same list instance, so a change to it through one day shows in every
     * day.
     */
    public static ThermostatWeekProgrammings createUniform(String type)
    {
        List<ThermostatProgramming> programmings = new ArrayList<>();
        programmings.add(new ThermostatProgramming(0L, 86400L, type));
        ThermostatWeekProgrammings result = new ThermostatWeekProgrammings(-1);
        result.setDay(new ThermostatDayProgrammings(Calendar.MONDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.TUESDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.WEDNESDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.THURSDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.FRIDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.SATURDAY, programmings));
        result.setDay(new ThermostatDayProgrammings(Calendar.SUNDAY, programmings));
        return result;
    }

    @Override
    public ThermostatWeekProgrammings clone()
    {
        // Array clone copies only the seven references, so the copy shares the same day objects; a
        // null array stays null.
        return new ThermostatWeekProgrammings(mode, days != null ? days.clone() : null);
    }

    /**
     * Returns null for any value that is not one of the seven Calendar day constants.
     */
    public ThermostatDayProgrammings getDay(int day)
    {
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        switch (day)
        {
            case Calendar.MONDAY:
                return days[firstDay == Calendar.SUNDAY ? 1 : 0];
            case Calendar.TUESDAY:
                return days[firstDay == Calendar.SUNDAY ? 2 : 1];
            case Calendar.WEDNESDAY:
                return days[firstDay == Calendar.SUNDAY ? 3 : 2];
            case Calendar.THURSDAY:
                return days[firstDay == Calendar.SUNDAY ? 4 : 3];
            case Calendar.FRIDAY:
                return days[firstDay == Calendar.SUNDAY ? 5 : 4];
            case Calendar.SATURDAY:
                return days[firstDay == Calendar.SUNDAY ? 6 : 5];
            case Calendar.SUNDAY:
                return days[firstDay == Calendar.SUNDAY ? 0 : 6];
        }
        return null;
    }

    public int getMode()
    {
        return mode;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThermostatWeekProgrammings that = (ThermostatWeekProgrammings) o;

        // When days is null the objects are equal only if the other's days is also null, and mode
        // is not compared; otherwise both arrays must match element by element and the modes must
        // match.
        return days != null ? Arrays.equals(days, that.days) && mode == that.getMode() : that.days == null;
    }

    /**
     * Walks the days in the order from CalendarUtils.getWeekDays and merges each run of
     * consecutive equal days into one entry keyed by the list of their Calendar day numbers; equal
     * days that are not adjacent get separate entries. With Monday to Friday equal and Saturday
     * and Sunday each different, walked from Monday, the result has three entries: Monday to
     * Friday, Saturday, Sunday.
     */
    public LinkedHashMap<List<Integer>, ThermostatDayProgrammings> groupByProgramming()
    {
        int[] weekDays = CalendarUtils.getWeekDays();
        LinkedHashMap<List<Integer>, ThermostatDayProgrammings> result = new LinkedHashMap<>();
        ThermostatDayProgrammings precDtp = null;
        List<Integer> weekDaysList = new ArrayList<>();
        for (int weekDay : weekDays)
        {
            ThermostatDayProgrammings dtp = getDay(weekDay);
            // On the first day precDtp is null, so under the equals contract this is false and a
            // new entry starts.
            if (dtp.equals(precDtp))
            {
                // The list is already a key in the map, so adding to it extends that entry in
                // place.
                weekDaysList.add(weekDay);
            }
            else
            {
                weekDaysList = new ArrayList<>();
                weekDaysList.add(weekDay);
                result.put(weekDaysList, dtp);
            }
            precDtp = dtp;
        }
        return result;
    }

    /**
     * Uses the same index mapping as getDay; a day value outside the seven Calendar constants is
     * ignored without error.
     */
    public void setDay(ThermostatDayProgrammings dayProgrammings)
    {
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        switch (dayProgrammings.getDay())
        {
            case Calendar.MONDAY:
                days[firstDay == Calendar.SUNDAY ? 1 : 0] = dayProgrammings;
                break;
            case Calendar.TUESDAY:
                days[firstDay == Calendar.SUNDAY ? 2 : 1] = dayProgrammings;
                break;
            case Calendar.WEDNESDAY:
                days[firstDay == Calendar.SUNDAY ? 3 : 2] = dayProgrammings;
                break;
            case Calendar.THURSDAY:
                days[firstDay == Calendar.SUNDAY ? 4 : 3] = dayProgrammings;
                break;
            case Calendar.FRIDAY:
                days[firstDay == Calendar.SUNDAY ? 5 : 4] = dayProgrammings;
                break;
            case Calendar.SATURDAY:
                days[firstDay == Calendar.SUNDAY ? 6 : 5] = dayProgrammings;
                break;
            case Calendar.SUNDAY:
                days[firstDay == Calendar.SUNDAY ? 0 : 6] = dayProgrammings;
                break;
        }
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Every slot must be filled, since each getDay result is dereferenced directly.
     */
    public WeekProgramming toWeekProgramming()
    {
        WeekProgramming weekProgramming = new WeekProgramming();
        weekProgramming.setMonday(getDay(Calendar.MONDAY).toProgrammingList());
        weekProgramming.setTuesday(getDay(Calendar.TUESDAY).toProgrammingList());
        weekProgramming.setWednesday(getDay(Calendar.WEDNESDAY).toProgrammingList());
        weekProgramming.setThursday(getDay(Calendar.THURSDAY).toProgrammingList());
        weekProgramming.setFriday(getDay(Calendar.FRIDAY).toProgrammingList());
        weekProgramming.setSaturday(getDay(Calendar.SATURDAY).toProgrammingList());
        weekProgramming.setSunday(getDay(Calendar.SUNDAY).toProgrammingList());
        return weekProgramming;
    }
}
