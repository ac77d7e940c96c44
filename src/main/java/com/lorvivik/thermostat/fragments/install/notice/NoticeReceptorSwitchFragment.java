/*
 * Link 0 opens the URL stored under the "pdf" argument when that string is non-empty; any other
 * link, or link 0 with no pdf, pushes the switch-info screen with shared elements.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.text.TextUtils;

import com.lorvivik.thermostat.utils.NavigationUtils;

public class NoticeReceptorSwitchFragment extends NoticeFragment {
    @Override
    protected void onPageLinkClicked(int linkResId) {
        if (linkResId == 0 && !TextUtils.isEmpty(getArguments().getString("pdf"))) {
            NavigationUtils.openUrl(requireActivity(), getArguments().getString("pdf"));
        }
        else {
            NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), NoticeReceptorSwitchInfoFragment.class, null, true, null, 1, false, true);
        }
    }
}
