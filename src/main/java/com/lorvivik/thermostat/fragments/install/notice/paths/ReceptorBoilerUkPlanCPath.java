/*
 * Builds a four-step receptor Path: switching power, a NoticeReceptorUkHeatingSystemPlan page,
 * then the two shared closing steps. The plan page takes a different argument shape from the
 * NoticeFragment steps. It gets a title, a pdf string and a single image resource instead of
 * pageInfos and pageMedias arrays.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorUkHeatingSystemPlan;

import java.util.ArrayList;
import java.util.List;

public class ReceptorBoilerUkPlanCPath {

    public static Path createReceptorBoilerUkPlanCPath(Context context) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(NoticeFragment.class);
        Bundle bundleSwitchPower = new Bundle();
        bundleSwitchPower.putString("title", context.getString(R.string.notice_receptor_uk_switchpower_title));
        bundleSwitchPower.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_uk_switchpower_info)});
        bundleSwitchPower.putIntArray("pageMedias", new int[]{
                R.drawable.notice_receptor_uk_switchpower});
        bundles.add(bundleSwitchPower);

        // The bundle is created before its class is added, but both go in during the same step, so
        // index 1 of each list belongs to the plan page.
        Bundle bundlePdf = new Bundle();
        classes.add(NoticeReceptorUkHeatingSystemPlan.class);
        bundlePdf.putString("title", context.getString(R.string.notice_receptor_uk_wire_plan_c_title));
        bundlePdf.putString("pdf", "http://www.gogle.fr");
        // image is a single int resource, not an array.
        bundlePdf.putInt("image", R.drawable.img_notice_receptor_uk_wire_plan_c);
        bundles.add(bundlePdf);

        // These closing steps are identical to those in ReceptorBoilerPath and
        // ReceptorBoilerUkPath.
        classes.add(NoticeFragment.class);
        Bundle bundleCloseProtection = new Bundle();
        bundleCloseProtection.putString("title", context.getString(R.string.notice_receptor_close_protection_title));
        bundleCloseProtection.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_close_protection_info)});
        bundleCloseProtection.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close_protection});
        bundles.add(bundleCloseProtection);

        classes.add(NoticeFragment.class);
        Bundle bundleCloseReceptor = new Bundle();
        bundleCloseReceptor.putString("title", context.getString(R.string.notice_receptor_close_title));
        bundleCloseReceptor.putStringArray("pageInfos", new String[]{
                context.getString(R.string.notice_receptor_close_info)});
        bundleCloseReceptor.putIntArray("pageMedias", new int[]{
                R.drawable.img_notice_receptor_close});
        bundles.add(bundleCloseReceptor);

        // Shares the receptor summary title with the other receptor paths.
        return new Path(context.getString(R.string.notice_summary_install_receptor), classes, bundles);
    }
}
