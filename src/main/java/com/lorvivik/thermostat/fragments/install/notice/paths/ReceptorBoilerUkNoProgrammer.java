/*
 * Builds a two-page receptor Path of NoticeReceptorUkHotWaterTank then
 * NoticeReceptorUkHeatingSystem, under the receptor summary title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingSystem;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHotWaterTank;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkNoProgrammer {

    public static Path createReceptorBoilerUkNoProgrammerPath(Context context) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();


        // The empty bundles keep bundles aligned with classes; Path.show then gives these pages
        // the index and path but no page-specific arguments.
        Bundle bundleHotWater = new Bundle();
        classes.add(NoticeReceptorUkHotWaterTank.class);
        bundles.add(bundleHotWater);

        Bundle bundleHeating = new Bundle();
        classes.add(NoticeReceptorUkHeatingSystem.class);
        bundles.add(bundleHeating);

        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);


    }
}
