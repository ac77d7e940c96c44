/*
 * Highlights a panel whose content is pushed down by positionY through top padding instead of
 * target margins, with its own reveal radius, halo offset and halo scale.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.utils.MetricsUtils;

public class DerogationPanelFeatureDialog extends BaseFeatureDialog<ImageView> {
    @BindView(R.id.content)
    ViewGroup mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_derogation_panel, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mHaloFeatureTargetFrameLayout.setOffset(-MetricsUtils.dpToPx(getResources(), 10f));
        mHaloFeatureTargetFrameLayout.setMaxScale(1.5f);
    }

    @Override
    protected void setTargetMargins(int positionX, int positionY) {
        mContent.setPadding(0, positionY, 0, 0);
    }

    @Override
    protected int computeRadius() {
        // Derived from the background width, measured by now since the reveal runs after layout: a
        // 1080 px background with 40 dp as 120 px gives 960.
        return mBackground.getWidth() - MetricsUtils.dpToPx(getResources(), 40f);
    }

    @Override
    protected void prepareTarget() {
        super.prepareTarget();
    }

    @Override
    protected ImageView createTarget() {
        return mTarget;
    }
}
