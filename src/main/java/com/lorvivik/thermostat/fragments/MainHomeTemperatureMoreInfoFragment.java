/*
 * Shows a temperature explanation passed as HTML in the temperatureInfo argument. It also sets
 * MainHomeFragment's showSettingsOnStart flag, so the home screen reopens its temperature settings
 * the next time its view is created.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

public class MainHomeTemperatureMoreInfoFragment extends BaseFragment {

    @BindView(R.id.main_home_temperature_more_info_text)
    TextView mText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment needs an arguments bundle. When the temperatureInfo key is absent, the text
        // is empty.
        mText.setText(Html.fromHtml(getArguments().getString("temperatureInfo", "")));

        MainHomeFragment.showSettingsOnStart = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_main_home_temperature_more_info, container, false);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
