/*
 * Shows TutorialFragment in the fragment container below the toolbar from the base class. No
 * injection is done here, so hideKeyboard does nothing.
 */
package com.lorvivik.thermostat.activities;

import android.os.Bundle;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.menu.TutorialFragment;

/**
 * Hosts the tutorial video screen, with a toolbar whose back button closes it.
 */
public class TutorialActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // After a recreation, the fragment manager restores the screen itself, so it is added only
        // once.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, TutorialFragment.newInstance())
                    .commit();
        }
    }
}
