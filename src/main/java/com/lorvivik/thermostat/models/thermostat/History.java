/*
 * Holds two lists of history samples read from JSON, one under daily_histo_5min and one under
 * weekly_histo_15min. getData puts each list in ascending timestamp order and returns the weekly
 * samples followed by the daily ones.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History {
    @Expose
    @SerializedName("daily_histo_5min")
    private List<HistoryItem> daily;
    @Expose
    @SerializedName("weekly_histo_15min")
    private List<HistoryItem> weekly;

    public List<HistoryItem> getDaily() {
        return daily;
    }

    public List<HistoryItem> getData() {
        // Only the first two timestamps are compared, so each list is taken to be wholly ascending
        // or wholly descending; the reversal changes the stored lists themselves. Example: weekly
        // timestamps 300, 200, 100 become 100, 200, 300 and stay that way on later calls.
        if(weekly != null && weekly.size() > 1 && weekly.get(0).getTimestamp() > weekly.get(1).getTimestamp()) {
            Collections.reverse(weekly);
        }
        if (daily != null && daily.size() > 1 && daily.get(0).getTimestamp() > daily.get(1).getTimestamp()) {
            Collections.reverse(daily);
        }
        final List<HistoryItem> data = new ArrayList<>();
        if (weekly != null) data.addAll(weekly);
        if (daily != null) data.addAll(daily);
        // Two or fewer combined samples give an empty list; for example, one weekly and one daily
        // sample return nothing.
        if (data.size() <= 2) return new ArrayList<>();
        return data;
    }

    public List<HistoryItem> getWeekly() {
        return weekly;
    }

    public void setDaily(List<HistoryItem> daily) {
        this.daily = daily;
    }

    public void setWeekly(List<HistoryItem> weekly) {
        // Reverses the given list in place before storing it, so the caller's list changes too; a
        // null argument makes Collections.reverse throw NullPointerException.
        Collections.reverse(weekly);
        this.weekly = weekly;
    }
}
