/*
 * Binds WelcomeActivity's two view fields to the windowContent and fragmentContent views under the
 * given root, after the parent binding has run, and clears them again on unbind.
 */
package com.lorvivik.thermostat.activities;

import android.view.View;

import com.lorvivik.thermostat.R;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity welcomeActivity, View source) {
        super(welcomeActivity, source);
        this.target = welcomeActivity;
        welcomeActivity.mWindowContent = Utils.findRequiredView(source, R.id.windowContent, "field 'mWindowContent'");
        welcomeActivity.mFragmentContent = Utils.findRequiredView(source, R.id.fragmentContent, "field 'mFragmentContent'");
    }

    @Override
    public void unbind() {
        WelcomeActivity welcomeActivity = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (welcomeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        welcomeActivity.mWindowContent = null;
        welcomeActivity.mFragmentContent = null;
        // This class's own fields are nulled before the parent unbind clears the fields it bound.
        super.unbind();
    }
}
