/*
 * Chooses the single warning text and image for the extra-wire uninstall page from the wire count
 * in the path extras.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.View;

import com.lorvivik.thermostat.R;

public class NoticeUninstallExtraWireFragment extends NoticeFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle extraBundle = getArguments().getBundle("extraBundle");
        // The default is 3, so a missing bundle or key shows the 3-wire page. Any other stored
        // count, including 4 or 2, shows the 4-wire page.
        if (extraBundle == null || extraBundle.getInt("wireCount", 3) == 3) {
            pathBundle.putStringArray("pageInfos", new String[]{getString(R.string.notice_uninstall_extra_3_wire_warning)});
            pathBundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_uninstall_extra_3_wire});
        }
        else {
            pathBundle.putStringArray("pageInfos", new String[]{getString(R.string.notice_uninstall_extra_4_wire_warning)});
            pathBundle.putIntArray("pageMedias", new int[]{R.drawable.img_notice_uninstall_extra_4_wire});
        }

        // Called only after both arrays are stored, so anything the superclass reads from
        // pathBundle already holds them.
        super.onViewCreated(view, savedInstanceState);
    }
}
