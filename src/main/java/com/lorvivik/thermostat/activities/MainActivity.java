package com.lorvivik.thermostat.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.lorvivik.thermostat.views.DrawerMenuView;
import com.lorvivik.thermostat.views.DrawerNavigationListView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Main screen: MainFragment and its tabs, with the drawer menu opening the other screens over it.
 * Started from a notification, it also opens the pages given by NavigationUtils.createPagesBundle.
 */
public class MainActivity extends BaseActionBarActivity implements DrawerMenuView.DrawerListener {

    @BindView(R.id.drawer)
    DrawerMenuView mDrawer;

    @BindView(R.id.navigation_list)
    DrawerNavigationListView mNavigationList;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    ThermostatManager thermostatManager;

    @Inject
    ApiManager apiManager;

    @Inject
    LocationServicesManager locationServicesManager;

    @Inject
    User user;

    @Inject
    AppRatingManager appRatingManager;

    /**
     * The home button: a menu icon (0) on the main screen, an arrow (1) on the others.
     */
    private DrawerArrowDrawable drawerArrow;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThermostatApplication.from(this).getApplicationComponent().injectMainActivity(this);

        // Without a thermostat, as when a notification starts a new process, LaunchActivity logs
        // in first and comes back here with the same extras.
        if (thermostatManager.getThermostat() == null) {
            NavigationUtils.openActivityAndFinish(this, LaunchActivity.class, null);
            return;
        }

        setContentView(R.layout.activity_main);

        drawerArrow = new DrawerArrowDrawable(mToolbar.getContext());
        getSupportActionBar().setHomeAsUpIndicator(drawerArrow);
        mDrawer.setDrawerMenuListener(this);

        mNavigationList.getItemSelectedObservable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onNavigationItemSelected, Throwable::printStackTrace);

        if (savedInstanceState == null) {
            // Committed now, because navigation replaces the fragment found in the container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, MainFragment.newInstance())
                    .commitNow();
            openPages();
            // Asks for a rating once the app has been opened often enough.
            appRatingManager.showRatingDialog(getSupportFragmentManager());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        // The thermostat information is polled only while this screen is in front.
        thermostatManager.enableRefresh();
        thermostatManager.observeApiErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(this::onApiError, Throwable::printStackTrace);
    }

    @Override
    protected void onPause() {
        thermostatManager.disableRefresh();
        super.onPause();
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

    /**
     * An open drawer is closed first.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isOpened()) {
            mDrawer.close();
            return;
        }
        super.onBackPressed();
    }

    /**
     * On the main screen the home button opens or closes the drawer; elsewhere it goes back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (mDrawer.isOpened()) {
                mDrawer.close();
            } else {
                mDrawer.open();
            }
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * The drawer can only be used from the main screen, where the home button shows the menu icon
     * and no drawer entry is selected.
     */
    @Override
    protected void updateActionBar(Fragment fragment) {
        super.updateActionBar(fragment);
        boolean root = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (root) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mNavigationList.clearSelection();
        }
        drawerArrow.setProgress(root ? 0f : 1f);
        mDrawer.setEnabled(root);
    }

    /**
     * Goes back one screen without asking the current screen, for screens that handle back
     * themselves. With nothing left to pop, the activity finishes.
     */
    public void goBack() {
        if (!NavigationUtils.popBackStackImmediate(getSupportFragmentManager())) {
            finish();
        }
    }

    /**
     * Dialog entries open over the current screen. Screen entries replace whatever was opened
     * before, so back always returns to the main screen.
     */
    @SuppressWarnings("unchecked")
    private void onNavigationItemSelected(DrawerNavigationListView.NavigationListItem item) {
        mDrawer.close();
        Class<? extends Fragment> fragmentClass = item.getFragmentClass();
        if (fragmentClass == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (RxDialogFragment.class.isAssignableFrom(fragmentClass)) {
            try {
                DialogFragment dialog = (DialogFragment) fragmentClass.newInstance();
                dialog.show(fragmentManager, fragmentClass.getName());
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            NavigationUtils.popLastBackStack(fragmentManager);
            NavigationUtils.showFragment(fragmentManager, (Class<? extends BaseFragment>) fragmentClass);
        }
    }

    /**
     * Reads the keys of NavigationUtils.createPagesBundle: the thermostat is selected, then each
     * page class is opened in order with the thermostat and message ids as arguments.
     */
    @SuppressWarnings("unchecked")
    private void openPages() {
        Intent intent = getIntent();
        String thermostatId = intent.getStringExtra("bundleThermostatId");
        if (thermostatId != null) {
            thermostatManager.selectThermostatById(thermostatId);
        }

        ArrayList<String> pages = intent.getStringArrayListExtra("bundlePages");
        if (pages == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("thermostatId", thermostatId);
        arguments.putString("messageId", intent.getStringExtra("bundleMessageId"));
        for (String page : pages) {
            try {
                Class<? extends BaseFragment> pageClass = (Class<? extends BaseFragment>) Class.forName(page);
                NavigationUtils.showFragmentWithArguments(getSupportFragmentManager(), pageClass, arguments);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polling stops after a failed request; it starts again once the error has been seen.
     */
    @SuppressLint("CheckResult")
    private void onApiError(Object o) {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        AlertDialog dialog = AlertDialog.createDefaultErrorDialog(this);
        dialog.getDismissEvents().subscribe(event -> thermostatManager.enableRefresh(), Throwable::printStackTrace);
        dialog.show(getSupportFragmentManager(), AlertDialog.class.getName());
    }

    // DrawerListener

    @Override
    public void onDrawerSlide(float slideOffset) {
        // The menu icon turns into an arrow as the drawer opens.
        drawerArrow.setProgress(slideOffset);
    }

    @Override
    public void onDrawerOpened() {
        hideKeyboard();
    }

    @Override
    public void onDrawerClosed() {
    }
}
