package com.lorvivik.thermostat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.install.InstallLocationFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import javax.inject.Inject;

/**
 * Hosts the welcome screen and the login, account and install screens reached from it. Opened for
 * a logged-in user whose selected thermostat is not installed yet, it goes on with that install.
 */
public class WelcomeActivity extends BaseActionBarActivity {

    @BindView(R.id.windowContent)
    View mWindowContent;

    @BindView(R.id.fragmentContent)
    View mFragmentContent;

    @Inject
    LocationServicesManager locationServicesManager;

    @Inject
    User user;

    @Inject
    ThermostatManager thermostatManager;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    ApiManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThermostatApplication.from(this).getApplicationComponent().injectWelcomeActivity(this);
        setContentView(R.layout.activity_welcome);

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Committed now, because navigation replaces the fragment found in the container.
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, WelcomeFragment.newInstance())
                    .commitNow();

            // Same order as after an activation: the install guide while the thermostat never
            // reported a temperature, then its location while it has no timezone.
            if (user.isLogged() && thermostatManager.getThermostat() != null) {
                Float temperature = thermostatManager.getDisplayTemperature();
                if (temperature == null || temperature <= 0) {
                    NavigationUtils.showFragment(fragmentManager, NoticeSummaryFragment.class);
                } else if (TextUtils.isEmpty(thermostatManager.getThermostat().getTimezone())) {
                    NavigationUtils.showFragment(fragmentManager, InstallLocationFragment.class);
                }
            }
        }
    }

    /**
     * The location settings resolutions (codes 103 and 104) are started on this activity and
     * answered to the location manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!locationServicesManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
