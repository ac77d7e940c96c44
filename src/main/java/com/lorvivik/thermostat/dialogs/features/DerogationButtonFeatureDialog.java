/*
 * Highlights, in a feature dialog, an ImageView built in code that shows the icon of the current
 * heating programming mode inside the halo layout. Dependencies are injected at the start of
 * onViewCreated, then the base class binds views and places the target, which can call
 * createTarget, and the halo shadow is turned off afterwards.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.utils.MetricsUtils;

import javax.inject.Inject;

public class DerogationButtonFeatureDialog extends BaseFeatureDialog<ImageView> {
    @Inject
    ThermostatManager thermostatManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_feature_derogation_button, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Injection must run before super.onViewCreated: super.onViewCreated can reach
        // createTarget, which reads thermostatManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDerogationButtonFeatureDialog(this);
        super.onViewCreated(v, savedInstanceState);
        // Safe to use here because super.onViewCreated has already bound the halo layout.
        mHaloFeatureTargetFrameLayout.setShadowBackground(false);
    }

    @Override
    protected ImageView createTarget() {
        ImageView view = new ImageView(getContext());
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ABOVE, R.id.button_container);
        // positionX and positionY already hold the argument values, because onViewCreated assigns
        // them before setTargetMargins reaches getTarget.
        lp.setMargins(positionX, positionY, 0, 0);
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_mode_selector));
        view.setImageDrawable(thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColoredLargeIcon());
        view.setPadding(0, 0, 0, MetricsUtils.dpToPx(getResources(), 8f));
        ThermostatMode selectedMode = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType());
        // The drawable level is set to the selected mode's index so a level-aware drawable shows
        // that mode's variant.
        view.getDrawable().setLevel(selectedMode.getIndex());

        // Attaching here needs the halo layout bound, which holds because getTarget is first
        // reached from setTargetMargins or onStart, both after binding.
        mHaloFeatureTargetFrameLayout.addView(view);
        return view;
    }
}
