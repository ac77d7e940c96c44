/*
 * Highlights the temperature picker bound from the layout, shifting the halo by -95 dp and
 * disabling the picker while the dialog is shown.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;
import com.lorvivik.thermostat.views.HomeTemperaturePickerView;

public class DerogationManualFeatureDialog extends BaseFeatureDialog<HomeTemperaturePickerView> {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_derogation_manual, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mHaloFeatureTargetFrameLayout.setOffset(MetricsUtils.dpToPx(getResources(), -95f));
        mTarget.setEnabled(false);
    }

    @Override
    protected HomeTemperaturePickerView createTarget() {
        // getTarget calls this only when mTarget is null, so it returns null; the layout must
        // supply the target view.
        return mTarget;
    }
}
