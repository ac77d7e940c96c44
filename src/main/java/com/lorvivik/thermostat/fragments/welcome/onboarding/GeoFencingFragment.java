/*
 * Onboarding page that plays a single animated mode scene. onViewCreated gives the at_home mode a
 * value of 19 and creates the geofencing transition. The animation is then started or stopped as
 * the page becomes visible or hidden, as it pauses, or when its button is pressed.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.views.AnimModeView;

public class GeoFencingFragment extends BaseFragment {

    public static GeoFencingFragment create() {
        return new GeoFencingFragment();
    }

    @BindView(R.id.anim_mode_view)
    AnimModeView mAnimModeView;

    // Runs the animation only while this page is shown
    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);

        // Visibility can be reported before the view exists, while the field is still null, so the
        // call is skipped in that case.
        if (mAnimModeView != null) {
            if (visible) {
                mAnimModeView.applyCurrentMode();
            } else {
                mAnimModeView.stopControllables();
            }
        }
    }

    /**
     * Stops whatever is running before applying the mode again, so each press restarts the
     * animation from the current mode.
     */
    @OnClick(R.id.geofencing_button)
    void onClickButton() {
        mAnimModeView.stopControllables();
        mAnimModeView.applyCurrentMode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAnimModeView.setModeValue("at_home", 19f);
        mAnimModeView.createTransition("geofencing");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_geofencing, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // No null guard here, so mAnimModeView must still be bound when onPause runs.
        mAnimModeView.stopControllables();
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
