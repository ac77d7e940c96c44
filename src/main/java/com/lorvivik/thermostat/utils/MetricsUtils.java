/*
 * Converts dp and sp values to pixels using the display metrics of the given resources.
 */
package com.lorvivik.thermostat.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class MetricsUtils
{
    public static int dpToPx(Resources resources, float dp)
    {
        // Results in dp are rounded to whole pixels, while the sp method keeps the fractional
        // value.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static float spToPx(Resources resources, float sp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

}
