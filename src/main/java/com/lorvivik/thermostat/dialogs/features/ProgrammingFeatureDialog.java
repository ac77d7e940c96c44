/*
 * Highlights a text target from the layout, labels it with the programming abbreviation with
 * $index replaced by 2, and reveals up to a radius tied to the target's horizontal position.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class ProgrammingFeatureDialog extends BaseFeatureDialog<TextView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_programming, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mHaloFeatureTargetFrameLayout.setOffset(MetricsUtils.dpToPx(getResources(), 10f));
        mHaloFeatureTargetFrameLayout.setMaxScale(1.5f);

        mTarget.setText(getString(R.string.programming_abreviation_index).replace("$index", "2"));
    }

    @Override
    protected int computeRadius() {
        // Radius is positionX plus the screen padding dimension: positionX 40 and padding 48 px
        // give 88.
        return positionX + getResources().getDimensionPixelSize(R.dimen.screen_padding);
    }

    @Override
    protected TextView createTarget() {
        return mTarget;
    }

}
