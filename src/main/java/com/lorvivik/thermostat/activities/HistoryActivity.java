package com.lorvivik.thermostat.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;

import javax.inject.Inject;

/**
 * Full-screen host for a history screen. The fragment class comes in the "historyClass" extra;
 * the screen closes the activity itself.
 */
public class HistoryActivity extends BaseActivity {

    @Inject
    ThermostatManager thermostatManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThermostatApplication.from(this).getApplicationComponent().injectHistoryActivity(this);
        setContentView(R.layout.activity_history);

        // After a recreation the manager restores the screen itself.
        if (savedInstanceState == null) {
            Class<?> historyClass = (Class<?>) getIntent().getSerializableExtra("historyClass");
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), historyClass.getName());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
