package com.lorvivik.thermostat.views;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class DrawerMenuView_ViewBinding implements Unbinder {
    private DrawerMenuView target;

    public DrawerMenuView_ViewBinding(DrawerMenuView target, View source) {
        this.target = target;

        target.mWindowContent = Utils.findRequiredView(source, R.id.window_content, "field 'mWindowContent'");
        target.mNavigationContent = Utils.findRequiredView(source, R.id.navigation_content, "field 'mNavigationContent'");
        target.mWindowShadow = Utils.findRequiredView(source, R.id.window_shadow, "field 'mWindowShadow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawerMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWindowContent = null;
        target.mNavigationContent = null;
        target.mWindowShadow = null;

    }

}
