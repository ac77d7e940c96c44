/*
 * Shows the peak-relay screen of the programming questionnaire with its own title and no option
 * items. Tapping its button opens the main programming screen.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class ProgrammingPeakRelayFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.programmingquestionnary_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu drops items added by the host or by other fragments, so this screen
        // has no Next action and its button is the only way forward.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programming_peak_relay, container, false);
    }

    /**
     * The view binding calls this from its click listener on the programming button.
     */
    @OnClick(R.id.btn_programming)
    void onClickProgramming() {
        NavigationUtils.showFragment(getParentFragmentManager(), ProgrammingFragment.class);
    }
}
