/*
 * Help-menu button row that opens the tutorial activity from the stored activity whenever the row
 * is tapped.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.lorvivik.thermostat.activities.TutorialActivity;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.NavigationUtils;

public class TutorialButtonViewHolderButton extends ModeColorButtonViewHolder {

    /**
     * The activity the tutorial is launched from. It is set once in the constructor and held for
     * the row's lifetime.
     */
    private Activity activity;

    TutorialButtonViewHolderButton(FragmentManager fm, View v, ThermostatManager thermostatManager,
                                   Activity activity) {
        super(fm, v, thermostatManager);
        this.activity = activity;
    }

    @Override
    @OnClick
    void onClick() {
        NavigationUtils.openActivityWithBundle(activity, TutorialActivity.class, null, false);
    }
}
