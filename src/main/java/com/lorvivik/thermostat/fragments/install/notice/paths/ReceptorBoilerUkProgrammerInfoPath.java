/*
 * Wraps a single programmer-information notice page in a Path under the install-receptor title.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkProgrammerInfoPath {
    public static Path buildBoilerUkProgrammerInfoPath(Context context) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();
        Bundle bundle = new Bundle();

        classes.add(NoticeFragment.class);
        // False here, so this one-page path turns off the terminate button; the other
        // NoticeFragment pages in these paths never set this key and get whatever NoticeFragment
        // does when it is absent.
        bundle.putBoolean("allowTerminateButton", false);
        bundle.putString("title", context.getString(R.string.notice_receptor_uk_heating_programmer_info));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_uk_heating_programmer_info_details)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_receptor_uk_heating_programmer2});
        bundles.add(bundle);

        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
