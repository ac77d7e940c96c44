/*
 * Holds one day's schedule as a list of ThermostatProgramming entries and edits it so that
 * neighbouring entries keep covering the same span. Entries are cloned when they come in through
 * setProgrammings and when they go out through the getters, so callers never hold the stored
 * instances. setProgrammings replaces the list; only splitProgramming, removeProgramming and
 * mergeAdjacentModes edit it in place. Entries are found by value equality, so a lookup must match
 * start, end, mode, time type and derogation exactly as stored. toProgrammingList reduces the day
 * to pairs of start time and mode.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.thermostat.Programming;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import timber.log.Timber;

public class ThermostatDayProgrammings {

    private int day;
    /**
     * Position is treated as time order: the editing methods take an entry's list neighbours as
     * the entries before and after it in the day.
     */
    private List<ThermostatProgramming> programmings = new ArrayList<>();

    ThermostatDayProgrammings() {
    }

    public ThermostatDayProgrammings(int day, List<ThermostatProgramming> programmings) {
        this.day = day;
        setProgrammings(programmings);
    }

    /**
     * Copies each entry with clone(), so edits to the result never reach src; the getter and the
     * setter both use it to keep the stored list private.
     */
    public static List<ThermostatProgramming> cloneList(List<ThermostatProgramming> src) {
        List<ThermostatProgramming> out = new ArrayList<>();
        for (ThermostatProgramming programming : src) {
            out.add(programming.clone());
        }
        return out;
    }

    /**
     * Turns each entry's seconds-in-day range into absolute times on the day that contains ts in
     * timeZone, through ThermostatProgramming.clone(ts, timeZone).
     */
    public static List<ThermostatProgramming> cloneListForTime(List<ThermostatProgramming> src, long ts, TimeZone timeZone) {
        List<ThermostatProgramming> out = new ArrayList<>();
        for (ThermostatProgramming programming : src) {
            out.add(programming.clone(ts, timeZone));
        }
        return out;
    }

    /**
     * Returns the stored instance that equals target, or null, so the caller can change the list's
     * own object rather than a copy.
     */
    private ThermostatProgramming findEqualProgramming(ThermostatProgramming target) {
        for (ThermostatProgramming programming : programmings) {
            if (programming.equals(target)) {
                return programming;
            }
        }
        return null;
    }

    /**
     * Reads the value as seconds after midnight by placing it on the epoch day in UTC, where no
     * offset or daylight shift applies; for example 27000 gives 07:30, and any seconds are
     * dropped.
     */
    private String formatTime(long timeInSeconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timeInSeconds * 1000L);

        NumberFormat formatter = new DecimalFormat("00");
        StringBuilder builder = new StringBuilder();
        builder
                .append(formatter.format(calendar.get(Calendar.HOUR_OF_DAY)))
                .append(":")
                .append(formatter.format(calendar.get(Calendar.MINUTE)));
        return builder.toString();
    }

    /**
     * Inserts a modeTypeToAdd entry in the middle third of source, keeps source's mode on both
     * sides of it, and returns a copy of the new entry; source must equal a stored entry and is
     * itself shortened. With a step of 900 and source 0 to 21600, the new start is 0 + 7200 = 7200
     * and its length is 7200, which gives source 0 to 7200, the new entry 7200 to 14400 and a
     * source-mode entry 14400 to 21600.
     */
    public ThermostatProgramming splitProgramming(Context context, ThermostatProgramming source, String modeTypeToAdd) {
        ThermostatProgramming programmingAdd = new ThermostatProgramming();
        programmingAdd.setModeType(modeTypeToAdd);
        // The start sits one third into the source range; endDate holds a length here, one third
        // of the range, and becomes an end only after both values are rounded.
        long startDate = source.getStartDate() + ((source.getEndDate() - source.getStartDate()) / 3L);
        long endDate = (source.getEndDate() - source.getStartDate()) / 3L;
        int passStep = context.getResources().getInteger(R.integer.mode_time_step);

        // Rounds to the nearest multiple of the step: a remainder below half rounds down, and a
        // remainder of half or more rounds up.
        startDate = startDate % passStep < passStep / 2.0f ?
                startDate - (startDate % passStep) :
                startDate + (passStep - (startDate % passStep));

        endDate = endDate % passStep < passStep / 2.0f ?
                endDate - (endDate % passStep) :
                endDate + (passStep - (endDate % passStep));

        endDate += startDate;

        programmingAdd.setStartDate(startDate);
        programmingAdd.setEndDate(endDate);

        ThermostatProgramming programmingNext = new ThermostatProgramming();
        programmingNext.setModeType(source.getModeType());
        programmingNext.setStartDate(programmingAdd.getEndDate());
        programmingNext.setEndDate(source.getEndDate());

        // Looked up before source's end changes, because equality includes the end date and the
        // shortened source would no longer match.
        int index = indexOfProgramming(source);

        source.setEndDate(programmingAdd.getStartDate());

        // Stored as clones, so the returned programmingAdd and the caller's source stay separate
        // from the list entries.
        programmings.set(index, source.clone());
        programmings.add(index + 1, programmingAdd.clone());
        programmings.add(index + 2, programmingNext);

        return programmingAdd;
    }

    public int getDay() {
        return day;
    }

    /**
     * Returns a copy of the first entry that ends exactly at the given second, or null; the match
     * is exact, not a range test.
     */
    public ThermostatProgramming getProgrammingAtEndTime(long timeForProgramming) {
        for (ThermostatProgramming programming : programmings) {
            if (programming.getEndDate() == timeForProgramming) {
                return programming.clone();
            }
        }
        return null;
    }

    /**
     * Compares only the entry lists, element by element in order; day is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThermostatDayProgrammings that = (ThermostatDayProgrammings) o;
        return Objects.equals(programmings, that.programmings);
    }

    /**
     * The same exact-match lookup on the start time, returning a copy or null; each entry checked
     * is logged.
     */
    public ThermostatProgramming getProgrammingAtStartTime(long timeForProgramming) {
        for (ThermostatProgramming programming : programmings) {
            Timber.d("getProgrammingAtStartTime: " + programming.getStartDate() + " << >> " + timeForProgramming);
            if (programming.getStartDate() == timeForProgramming)
                return programming.clone();
        }
        return null;
    }

    /**
     * Position found by value equality, or -1 when no entry matches.
     */
    public int indexOfProgramming(ThermostatProgramming programming) {
        int size = programmings.size();
        for (int i = 0; i < size; ++i) {
            if (programmings.get(i).equals(programming)) return i;
        }
        return -1;
    }

    /**
     * A fresh list of clones, so callers can edit it without changing this schedule.
     */
    public List<ThermostatProgramming> getProgrammings() {
        return cloneList(programmings);
    }

    public List<ThermostatProgramming> getProgrammingsForTime(long ts, TimeZone timeZone) {
        return cloneListForTime(programmings, ts, timeZone);
    }

    /**
     * Removes the stored entry equal to programming and gives its time range to its neighbours so
     * the day stays covered; when nothing matches, the list is left as it was.
     */
    public void removeProgramming(ThermostatProgramming programming) {
        programming = findEqualProgramming(programming);
        int index = programmings.indexOf(programming);
        ThermostatProgramming previous = null;
        ThermostatProgramming next = null;

        if (index > 0) {
            previous = programmings.get(index - 1);
        }
        if (index < programmings.size() - 1) {
            next = programmings.get(index + 1);
        }

        if (previous == null && next != null && programming != null) {
            //First programming removed: the next one starts where it started
            next.setStartDate(programming.getStartDate());
        } else if (previous != null && next != null && programming != null) {
            //Programming between two others: its neighbours take over its time range
            if (previous.getModeType().equals(next.getModeType())) {
                // When both neighbours have the same mode they merge into one entry running from
                // previous's start to next's end, and next is dropped.
                previous.setEndDate(next.getEndDate());
                programmings.remove(next);
            } else if (previous.getModeType().equals("sleep")) {
                next.setStartDate(programming.getStartDate());
            } else if (next.getModeType().equals("sleep")) {
                previous.setEndDate(programming.getEndDate());
            } else {
                //Split the range at its middle, rounded to the nearest quarter hour
                long middle = programming.getStartDate() + ((programming.getEndDate() - programming.getStartDate()) / 2L);
                // A fixed 900-second step, independent of the mode_time_step resource.
                int passStep = 15 * 60;
                // For 28800 to 31500 the middle is 30150, and its remainder 450 is not below 450,
                // so it rounds up to 30600 (08:30).
                long result = middle % passStep < passStep / 2.0f ?
                        middle - (middle % passStep) :
                        middle + (passStep - (middle % passStep));
                previous.setEndDate(result);
                next.setStartDate(result);
            }

        } else if (previous != null && programming != null) {
            //Last programming removed: the previous one ends where it ended
            previous.setEndDate(programming.getEndDate());
        }
        // Removed last, after the neighbours have been adjusted using its start and end.
        programmings.remove(programming);
    }

    /**
     * Stores clones, so later changes to the caller's list or entries don't reach this schedule.
     */
    public void setProgrammings(List<ThermostatProgramming> programmings) {
        this.programmings = cloneList(programmings);
    }

    /**
     * Keeps only each entry's start, formatted as HH:mm, and its mode; end times drop out.
     */
    public List<Programming> toProgrammingList() {
        List<Programming> programmingList = new ArrayList<>();
        for (ThermostatProgramming programming : programmings) {
            programmingList.add(new Programming(formatTime(programming.getStartDate()), programming.getModeType()));
        }
        return programmingList;
    }

    /**
     * Folds each run of consecutive entries that share a mode into the run's first entry and
     * extends its end to the run's last end; home 0–100, home 100–200, away 200–300 becomes home
     * 0–200, away 200–300. The iterator's remove is used because the list shrinks during the loop.
     */
    public void mergeAdjacentModes() {
        ThermostatProgramming prevProgramming = null;
        Iterator<ThermostatProgramming> iterator = programmings.iterator();
        while (iterator.hasNext()) {
            ThermostatProgramming currentProgramming = iterator.next();
            if (prevProgramming != null) {
                //merge the two and remove the current programming
                if (prevProgramming.getModeType().equals(currentProgramming.getModeType())) {
                    prevProgramming.setEndDate(currentProgramming.getEndDate());
                    iterator.remove();
                } else {
                    //only update prevProgramming if they are not equal
                    prevProgramming = currentProgramming;
                }
            } else {
                prevProgramming = currentProgramming;
            }
        }
    }
}
