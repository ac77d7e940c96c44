/*
 * Builds a one-page receptor Path showing NoticeReceptorUkHeatingSystemPlanInfo under the receptor
 * summary title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingSystemPlanInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkPlanInfoPath {

    public static Path createReceptorBoilerUkPlanInfoPath(Context context) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();


        // As the only page, index 0 is also the last, so hasNext(0) is false and showNext(0)
        // leaves the flow at once.
        classes.add(NoticeReceptorUkHeatingSystemPlanInfo.class);
        Bundle bundlePdf = new Bundle();
        bundles.add(bundlePdf);

        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }

}
