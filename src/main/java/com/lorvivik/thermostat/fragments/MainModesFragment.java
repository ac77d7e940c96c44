/*
 * Shows four mode buttons, enables three of them only when the injected User has "adult" access,
 * and on any button click opens MainModesEditionFragment for that button's mode, passing all four
 * buttons as shared elements. The view binding fills the button fields and routes clicks to
 * onClickModeButton. The User arrives through the application component's injection in
 * onViewCreated, which must run before the access check reads it.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.ModeButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MainModesFragment extends BaseFragment {
    @Inject
    User user;
    @BindView(R.id.geolocation_button)
    ModeButton mGeolocationButton;

    @BindView(R.id.sleep_button)
    ModeButton mSleepButton;

    @BindView(R.id.away_button)
    ModeButton mAwayButton;

    @BindView(R.id.at_home_button)
    ModeButton mAtHomeButton;

    /**
     * Each button's transition name is its mode type, so shared-element names are only as distinct
     * as those types; the clicked button's type reaches the next screen under the "modeType" key.
     */
    @OnClick({R.id.sleep_button, R.id.away_button, R.id.at_home_button, R.id.geolocation_button})
    void onClickModeButton(ModeButton modeButton) {
        Timber.d("onClickModeButton: %d", modeButton.getId());
        // View.setTransitionName exists only from API 21; on older devices the buttons still go
        // into the list, but without transition names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAtHomeButton.setTransitionName(mAtHomeButton.getMode().getType());
            mAwayButton.setTransitionName(mAwayButton.getMode().getType());
            mSleepButton.setTransitionName(mSleepButton.getMode().getType());
            mGeolocationButton.setTransitionName(mGeolocationButton.getMode().getType());
        }
        List<View> sharedElements = new ArrayList<>();
        sharedElements.add(mAtHomeButton);
        sharedElements.add(mAwayButton);
        sharedElements.add(mSleepButton);
        sharedElements.add(mGeolocationButton);
        Bundle bundle = new Bundle();
        bundle.putString("modeType", modeButton.getMode().getType());
        NavigationUtils.showFragmentWithSharedElements(getActivity().getSupportFragmentManager(), MainModesEditionFragment.class, bundle, true, sharedElements, 1, false, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectMainModesFragment(this);
        super.onViewCreated(view, savedInstanceState);

        // The geolocation button's enabled state is not changed here.
        final boolean hasAccess = user.hasAccess("adult");
        mAtHomeButton.setEnabled(hasAccess);
        mAwayButton.setEnabled(hasAccess);
        mSleepButton.setEnabled(hasAccess);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_modes, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
