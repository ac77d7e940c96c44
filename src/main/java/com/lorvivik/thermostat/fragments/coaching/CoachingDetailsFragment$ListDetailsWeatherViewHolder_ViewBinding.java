/*
 * Binds the seven views of the monthly weather comparison row to the holder's fields: the title,
 * the hour, the sunlight icon and text, the temperature, and the temperature icon and text. It
 * sets them all back to null on unbind. A missing id or a mismatched view type makes construction
 * fail with a message naming the field.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class CoachingDetailsFragment$ListDetailsWeatherViewHolder_ViewBinding implements Unbinder {
    private CoachingDetailsFragment.ListDetailsWeatherViewHolder target;

    public CoachingDetailsFragment$ListDetailsWeatherViewHolder_ViewBinding(CoachingDetailsFragment.ListDetailsWeatherViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
        // sun_icon and temperature_icon must be ImageViews; the other five ids must be TextViews.
        target.mSunIcon = Utils.findRequiredViewAsType(source, R.id.sun_icon, "field 'mSunIcon'", ImageView.class);
        target.mSunInfo = Utils.findRequiredViewAsType(source, R.id.sun_info, "field 'mSunInfo'", TextView.class);
        target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTemperature'", TextView.class);
        target.mTemperatureIcon = Utils.findRequiredViewAsType(source, R.id.temperature_icon, "field 'mTemperatureIcon'", ImageView.class);
        target.mTemperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'mTemperatureInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CoachingDetailsFragment.ListDetailsWeatherViewHolder target = this.target;
        // A second unbind throws, since the first one sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // A field added to the constructor must also be cleared in this list.
        target.mTitle = null;
        target.mHour = null;
        target.mSunIcon = null;
        target.mSunInfo = null;
        target.mTemperature = null;
        target.mTemperatureIcon = null;
        target.mTemperatureInfo = null;
    }
}
