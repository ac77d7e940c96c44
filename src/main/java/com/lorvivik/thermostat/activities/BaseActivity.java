package com.lorvivik.thermostat.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.fragments.BaseFragment;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * Base of every activity. Back presses and user interactions go first to the screen shown in
 * R.id.fragment_container. The keyboard manager is set by each activity's own injection method.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Inject
    KeyboardManager keyboardManager;

    /**
     * The current screen gets the first chance; only when it does not handle the press does the
     * default behaviour run, which pops the back stack or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Forwarded to the current screen, which uses it to delay its feature discovery hints.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onUserInteraction();
        }
    }

    /**
     * Does nothing while no view has the focus, or in an activity that is not injected.
     */
    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        if (keyboardManager != null && focus != null) {
            keyboardManager.hideKeyboard(focus);
        }
    }
}
