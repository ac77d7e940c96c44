/*
 * Builds the two-page activation flow as a Path: an ActivationFragment page followed by an
 * ActivationQRCodeFragment page. Each page's fragment class and its argument Bundle are added at
 * the same index. The partner value passed in is carried only in the second page's bundle.
 */
package com.lorvivik.thermostat.fragments.install.notice.paths;

import android.content.Context;
import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.install.ActivationFragment;
import com.lorvivik.thermostat.fragments.install.ActivationQRCodeFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivationPath {

    public static Path createActivationPath(Context context, String partner) {
        List<Class<?>> classes = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        classes.add(ActivationFragment.class);
        Bundle bundleOpenThermostat = new Bundle();
        bundleOpenThermostat.putString("title", context.getString(R.string.activation_open_title));
        // pageInfos and pageMedias both hold four entries, one per step image. The first three are
        // the same open text, and the last is the QR code text.
        bundleOpenThermostat.putStringArray("pageInfos", new String[]{
                context.getString(R.string.activation_open_info),
                context.getString(R.string.activation_open_info),
                context.getString(R.string.activation_open_info),
                context.getString(R.string.activation_qrcode_info)});
        bundleOpenThermostat.putIntArray("pageMedias", new int[]{
                R.drawable.img_install_step1,
                R.drawable.img_install_step2,
                R.drawable.img_install_step3,
                R.drawable.img_install_step4});
        bundles.add(bundleOpenThermostat);

        classes.add(ActivationQRCodeFragment.class);
        Bundle bundleScan = new Bundle();
        // partner is stored as given, null included; the first page never receives it.
        bundleScan.putString("partner", partner);
        bundleScan.putStringArray("pageInfos", new String[]{
                context.getString(R.string.activation_scan_info)});
        bundles.add(bundleScan);

        return new Path(context.getString(R.string.activation_title), classes, bundles);
    }
}
