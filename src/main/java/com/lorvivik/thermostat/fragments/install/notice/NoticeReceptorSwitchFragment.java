package com.lorvivik.thermostat.fragments.install.notice;

import android.text.TextUtils;

import com.lorvivik.thermostat.utils.NavigationUtils;

public class NoticeReceptorSwitchFragment extends NoticeFragment {
    /**
     * Link 0 opens the "pdf" URL only when that string is non-empty. Any other link, or an empty
     * URL, shows the switch info screen.
     */
    @Override
    protected void onPageLinkClicked(int linkResId) {
        if (linkResId == 0 && !TextUtils.isEmpty(o0.getString("pdf"))) {
            NavigationUtils.openUrl(h2(), o0.getString("pdf"));
        }
        else {
            NavigationUtils.showFragmentWithSharedElements(x0(), NoticeReceptorSwitchInfoFragment.class, null, true, null, 1, false, true);
        }
    }
}
