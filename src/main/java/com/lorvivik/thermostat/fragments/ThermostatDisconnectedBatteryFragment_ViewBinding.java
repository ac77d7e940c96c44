/*
 * Binds the disconnected-battery screen's title and two buttons to the fragment's fields and
 * routes button clicks to its handlers. Each button's view is kept so unbind can detach its click
 * listener. All references are then cleared before the base binding's unbind, and a second unbind
 * throws.
 */
package com.lorvivik.thermostat.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class ThermostatDisconnectedBatteryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ThermostatDisconnectedBatteryFragment target;
    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    private View viewBackButton;
    private View viewPersistButton;

    public ThermostatDisconnectedBatteryFragment_ViewBinding(final ThermostatDisconnectedBatteryFragment target, View source) {
        super(target, source);
        this.target = target;
        // One lookup serves both the field and the click handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.persist_button, "field \'mPersistButton\' and method \'onClickPersist\'");
        target.mPersistButton = Utils.castView(view, R.id.persist_button, "field \'mPersistButton\'", Button.class);
        this.viewPersistButton = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap calls onClickPersist once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickPersist();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field \'mTitle\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "field \'mBackButton\' and method \'onClickBackButton\'");
        target.mBackButton = Utils.castView(view, R.id.back_button, "field \'mBackButton\'", Button.class);
        this.viewBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        ThermostatDisconnectedBatteryFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mPersistButton = null;
            target.mTitle = null;
            target.mBackButton = null;
            // Removing the listeners stops the views from keeping the fragment reachable through
            // the anonymous listener classes.
            this.viewPersistButton.setOnClickListener(null);
            this.viewPersistButton = null;
            this.viewBackButton.setOnClickListener(null);
            this.viewBackButton = null;
            super.unbind();
        }
    }
}
