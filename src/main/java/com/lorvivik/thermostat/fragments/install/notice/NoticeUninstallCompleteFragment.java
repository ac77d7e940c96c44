/*
 * Final uninstall notice step. When the wire count in the path extras is missing or at most two,
 * Next becomes a finish button that pops back to the installation summary. Otherwise Next advances
 * the notice path with the same extras.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import butterknife.OnClick;
import butterknife.Optional;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class NoticeUninstallCompleteFragment extends NoticeFragment {
    private boolean finishOnNext;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mNextButton != null) {
            Bundle extraBundle = getArguments().getBundle("extraBundle");
            // A missing bundle or key counts as 0, so for example wireCount 2 finishes here while
            // 3 or 4 continues to the next page.
            if (extraBundle == null || extraBundle.getInt("wireCount", 0) <= 2) {
                // uninstalled all wires
                mNextButton.setText(getString(R.string.global_finish));
                finishOnNext = true;
            }
        }
    }

    @Override
    @Optional
    @OnClick(R.id.next_button)
    void onClickNext() {
        if (finishOnNext) {
            // Return to installation
            String tag = NoticeSummaryFragment.class.getName();
            // Scans from the oldest entry upward, so the last match wins: the most recently pushed
            // entry whose name starts with the summary class name. If nothing matches, the plain
            // class name is kept.
            for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
                if (getFragmentManager().getBackStackEntryAt(i).getName() != null) {
                    String backStackEntryName = getFragmentManager().getBackStackEntryAt(i).getName();
                    if (backStackEntryName.startsWith(NoticeSummaryFragment.class.getName())) {
                        tag = getFragmentManager().getBackStackEntryAt(i).getName();
                    }
                }
            }
            // The inclusive pop removes the matched entry as well.
            NavigationUtils.popBackStackTo(getFragmentManager(), tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else {
            Bundle extraBundle = getArguments().getBundle("extraBundle");
            // Forwards the received extras unchanged, so later pages still see wireCount.
            path.showNext(getFragmentManager(), currentIndex, extraBundle, 0);
        }
    }
}
