/*
 * One schedule slot: a mode type over a start–end range, with flags for a derogation, its time
 * type, cancellation and progress. clone(ts, timeZone) reads start and end as seconds after
 * midnight and returns a copy in epoch milliseconds on a given day. Value equality covers start,
 * end, mode, time type and derogation, but not progress or cancellation.
 */
package com.lorvivik.thermostat.datas;

import java.util.Calendar;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class ThermostatProgramming {

    public static final int TIME_TYPE_NONE = 0;
    public static final int TIME_TYPE_TIME = 1;
    public static final int TIME_TYPE_DATE = 2;
    public static final int TIME_TYPE_NEXT_ACTION = 3;
    public static final int TIME_TYPE_NEXT_MODE = 4;
    public static final int TIME_TYPE_WAKE_UP = 5;

    private long mStartDate;
    private long mEndDate;
    private String mModeType;
    private boolean mDerogation;
    /**
     * Meaningful only for derogations; getTimeType reports TIME_TYPE_NONE otherwise.
     */
    private int mTimeType;

    private float mProgress = 0.0f;

    private boolean mCanceled;

    public ThermostatProgramming() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThermostatProgramming that = (ThermostatProgramming) o;
        if (mStartDate != that.mStartDate) return false;
        if (mEndDate != that.mEndDate) return false;
        // Requires this entry's mode type to be set.
        if (!mModeType.equals(that.mModeType)) return false;
        if (mTimeType != that.mTimeType) return false;
        return mDerogation == that.mDerogation;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public String getModeType() {
        return mModeType;
    }

    public float getProgress() {
        return mProgress;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public int getTimeType() {
        return isDerogation() ? mTimeType : TIME_TYPE_NONE;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isDerogation() {
        return mDerogation;
    }

    void setCanceled(boolean canceled) {
        mCanceled = canceled;
    }

    public void setDerogation(boolean derogation) {
        mDerogation = derogation;
    }

    public void setEndDate(long endDate) {
        mEndDate = endDate;
    }

    public void setModeType(String modeType) {
        mModeType = modeType;
    }

    void setProgress(float progress) {
        mProgress = progress;
    }

    public void setStartDate(long startDate) {
        mStartDate = startDate;
    }

    public void setTimeType(int timeType) {
        mTimeType = timeType;
    }

    @Override
    public ThermostatProgramming clone() {
        // The constructor resets the end to Long.MAX_VALUE and overwrites the time type for
        // "freeze" and other modes, so the setters that follow restore the copied values; progress
        // and canceled are copied as well.
        ThermostatProgramming clone = new ThermostatProgramming(
                mStartDate,
                mEndDate,
                mModeType,
                mDerogation
        );
        clone.setEndDate(mEndDate);
        clone.setTimeType(mTimeType);
        clone.setCanceled(mCanceled);
        clone.setProgress(mProgress);
        return clone;
    }

    /**
     * Builds a derogation with zero start and end.
     */
    public ThermostatProgramming(String modeType) {
        this(0, 0, modeType, true);
    }

    /**
     * Builds a regular entry that is not a derogation.
     */
    public ThermostatProgramming(long startDate, long endDate, String modeType) {
        this(startDate, endDate, modeType, false);
    }

    /**
     * A "freeze" entry is made open-ended, with end Long.MAX_VALUE and TIME_TYPE_NEXT_ACTION;
     * every other mode gets TIME_TYPE_NEXT_MODE.
     */
    ThermostatProgramming(long startDate, long endDate, String modeType, boolean derogation) {

        mStartDate = startDate;
        mEndDate = endDate;
        mModeType = modeType;
        mDerogation = derogation;

        if ("freeze".equals(mModeType)) {
            mEndDate = Long.MAX_VALUE;
            mTimeType = TIME_TYPE_NEXT_ACTION;
        } else {
            mTimeType = TIME_TYPE_NEXT_MODE;
        }
    }

    /**
     * Adds the start and end seconds to midnight of ts's day in timeZone: with start 3600 and end
     * 7200, the result runs from 01:00 to 02:00 local time. The copy is never a derogation, and a
     * freeze copy again gets Long.MAX_VALUE as its end.
     */
    public ThermostatProgramming clone(long ts, TimeZone timeZone) {
        Calendar currentCal = Calendar.getInstance(timeZone);
        currentCal.setTimeInMillis(ts);
        currentCal.set(Calendar.HOUR_OF_DAY, 0);
        currentCal.set(Calendar.MINUTE, 0);
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);

        Calendar calStart = Calendar.getInstance(timeZone);
        calStart.setTimeInMillis(currentCal.getTimeInMillis());
        calStart.add(Calendar.SECOND, (int) mStartDate);

        Calendar calEnd = Calendar.getInstance(timeZone);
        calEnd.setTimeInMillis(currentCal.getTimeInMillis());
        calEnd.add(Calendar.SECOND, (int) mEndDate);

        return new ThermostatProgramming(
                calStart.getTimeInMillis(),
                calEnd.getTimeInMillis(),
                mModeType
        );
    }
}
