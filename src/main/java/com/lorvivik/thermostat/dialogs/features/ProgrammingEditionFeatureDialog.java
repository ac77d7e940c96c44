/*
 * Highlights an image target taken from its own layout, adding a positive 20 dp halo offset and a
 * 1.5 maximum halo scale after the base class has bound and placed the views.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class ProgrammingEditionFeatureDialog extends BaseFeatureDialog<ImageView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_programming_edition, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mHaloFeatureTargetFrameLayout.setOffset(MetricsUtils.dpToPx(getResources(), 20f));
        mHaloFeatureTargetFrameLayout.setMaxScale(1.5f);
    }

    @Override
    protected ImageView createTarget() {
        // Only reached when the layout lacks a target, in which case it returns null.
        return mTarget;
    }
}
