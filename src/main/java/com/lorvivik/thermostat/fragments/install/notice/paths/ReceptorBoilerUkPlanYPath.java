/*
 * Produces a four-page installation guide as a Path: a power-switch notice, a wiring-plan page,
 * then two closing notices. It matches ReceptorBoilerUkPlanSPath page for page except for the
 * wiring-plan title and image, so a change to any shared page must be made in both files to keep
 * the two guides alike.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingSystemPlan;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkPlanYPath {
    public static Path buildBoilerUkPlanYPath(Context context) {
        List classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_uk_switchpower_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_uk_switchpower_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.notice_receptor_uk_switchpower});
        bundles.add(bundle);

        // A new Bundle is made before this page's class is added; only the order of additions
        // within each list matters, and both lists gain their second entry here.
        bundle = new Bundle();
        classes.add(NoticeReceptorUkHeatingSystemPlan.class);
        bundle.putString("title", context.getString(R.string.notice_receptor_uk_wire_plan_y_title));
        bundle.putString("pdf", "http://www.gogle.fr");
        bundle.putInt("image", R.drawable.img_notice_receptor_uk_wire_plan_y);
        bundles.add(bundle);

        classes.add(NoticeFragment.class);
        bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_close_protection_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_close_protection_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_receptor_close_protection});
        bundles.add(bundle);

        classes.add(NoticeFragment.class);
        bundle = new Bundle();
        bundle.putString("title", context.getString(R.string.notice_receptor_close_title));
        bundle.putStringArray("pageInfos", new String[]{context.getString(R.string.notice_receptor_close_info)});
        bundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_receptor_close});
        bundles.add(bundle);

        // The Path title comes from the same summary string used by the other install-receptor
        // paths, so these guides share one heading.
        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
