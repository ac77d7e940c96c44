/*
 * Reuses the notice screen but, once the view exists and if the button is present, relabels its
 * next button with the global_start string.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.os.Bundle;
import android.view.View;

import com.lorvivik.thermostat.R;

public class NoticeReceptorCaution extends NoticeFragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != mNextButton) {
            mNextButton.setText(getString(R.string.global_start));
        }
    }
}
