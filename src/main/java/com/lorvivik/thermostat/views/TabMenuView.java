/*
 * Builds a five-tab bottom menu whose icons depend on the thermostat: a hot water ("dhw") relay
 * inserts a tab at position 1 and shifts the later ones, and coaching support adds a coaching
 * icon. Every icon is a state list whose selected and pressed states are tinted with the default
 * color of the current heating programming mode, or of "away" when there is none.
 * ThermostatManager is injected in initView before any tabs are added, because addTab reads it.
 * While the view is attached, it subscribes to heating programming changes and rebuilds all the
 * icons so the tint follows the new mode.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.models.thermostat.Relay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class TabMenuView extends TabLayout {
    /**
     * Holds the programming change subscription; it is cleared on detach, and since clear() does
     * not dispose the container, a later attach can subscribe again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    ThermostatManager thermostatManager;

    /**
     * Builds an icon that shows the mode color when selected or pressed and the untinted drawable
     * otherwise. StateListDrawable uses the first entry that matches, so the WILD_CARD fallback
     * must stay last.
     */
    private StateListDrawable createIconStateDrawable(int iconId) {
        StateListDrawable drawable = new StateListDrawable();
        ThermostatMode mode;
        if (thermostatManager.getHeatingProgramming() != null) {
            mode = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType());
        } else {
            mode = thermostatManager.getMode("away");
        }
        int color = mode.getDefaultColor();
        // mutate() gives this drawable its own state, so the color filter does not tint the shared
        // instance that the WILD_CARD entry loads again below.
        Drawable levelDrawable = ContextCompat.getDrawable(getContext(), iconId).mutate();
        levelDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        drawable.addState(new int[] { android.R.attr.state_selected }, levelDrawable);
        drawable.addState(new int[] { android.R.attr.state_pressed }, levelDrawable);
        drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_selected }, levelDrawable);
        drawable.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(getContext(), iconId));
        return drawable;
    }

    /**
     * Maps a tab index to its icon. With a dhw relay: 0 home, 1 hot water, 2 modes, 3 programming,
     * 4 coaching. Without: 0 home, 1 modes, 2 programming, 3 coaching when coaching is available.
     * Any other case falls through to home. It calls getThermostat() without a null check, so a
     * thermostat must be loaded by then.
     */
    private StateListDrawable createTabIcon(int index) {
        boolean coaching = thermostatManager.getThermostat().getPartner().hasCoaching(getContext());

        boolean hasDhw = false;
        List<Relay> relays = thermostatManager.getThermostat().getRelays();
        if (relays != null)
            for (Relay relay : relays)
                if ("dhw".equals(relay.getType())) {
                    hasDhw = true;
                    break;
                }

        // With a hot water relay an extra tab is inserted at position 1
        if (index == 0)
            return createIconStateDrawable(R.drawable.ic_menu_home);
        if (index == 1 && hasDhw)
            return createIconStateDrawable(R.drawable.ic_menu_ecs);
        else if (index == 1)
            return createIconStateDrawable(R.drawable.ic_menu_modes);
        if (index == 2 && hasDhw)
            return createIconStateDrawable(R.drawable.ic_menu_modes);
        else if (index == 2)
            return createIconStateDrawable(R.drawable.ic_menu_programming);
        if (index == 3 && hasDhw)
            return createIconStateDrawable(R.drawable.ic_menu_programming);
        else if (index == 3 && coaching)
            return createIconStateDrawable(R.drawable.ic_menu_coaching);
        if (index == 4 && hasDhw)
            return createIconStateDrawable(R.drawable.ic_menu_coaching);
        return createIconStateDrawable(R.drawable.ic_menu_home);
    }

    @Override
    public void addTab(Tab tab, int previousPosition, boolean updateIndicator) {
        // Unlike createTabIcon, this path tolerates a null thermostat, giving no coaching and no
        // dhw; tabs created before the thermostat loads then get the layout used without dhw.
        boolean coaching = thermostatManager.getThermostat() != null && thermostatManager.getThermostat().getPartner().hasCoaching(getContext());
        boolean hasDhw = false;
        List<Relay> relays = thermostatManager.getThermostat() != null ? thermostatManager.getThermostat().getRelays() : null;
        if (relays != null)
            for (Relay relay : relays)
                if ("dhw".equals(relay.getType())) {
                    hasDhw = true;
                    break;
                }

        // The same position-to-icon mapping as createTabIcon, except that cases which match
        // nothing set no icon: position 3 without dhw or coaching, position 4 without dhw, and any
        // position above 4.
        if (previousPosition == 0)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_home));
        if (previousPosition == 1 && hasDhw)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_ecs));
        else if (previousPosition == 1)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_modes));
        if (previousPosition == 2 && hasDhw)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_modes));
        else if (previousPosition == 2)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_programming));
        if (previousPosition == 3 && hasDhw)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_programming));
        else if (previousPosition == 3 && coaching)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_coaching));
        if (previousPosition == 4 && hasDhw)
            tab.setIcon(createIconStateDrawable(R.drawable.ic_menu_coaching));

        super.addTab(tab, previousPosition, updateIndicator);
    }

    public TabMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attributes, int defStyle) {
        // Injection must come first, because the addTab override dereferences thermostatManager.
        ThermostatApplication.from(getContext()).getApplicationComponent().injectTabMenuView(this);

        // Each addTab below goes through the override, which picks the icon from the tab's
        // position.
        removeAllTabs();

        addTab(newTab());
        addTab(newTab());
        addTab(newTab());
        addTab(newTab());
        addTab(newTab());
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        // Compares references with ==, so a change event is ignored only when both sides are the
        // same object.
        if (programmingChanged.getCurrent() == programmingChanged.getPrevious())
            return;

        // Rebuilds the icons of all five tabs; getTabAt returns null for indexes that have no tab,
        // and those are skipped. The custom view is cleared so the new icon is what the tab
        // displays.
        for (int i = 0; i < 5; i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setIcon(createTabIcon(i));
                tab.setCustomView(null);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Results are moved to the main thread before the tab icons are touched; errors are only
        // printed, and the subscription then ends.
        disposables.add(thermostatManager.observeHeatingProgrammingChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(changed -> onProgrammingChanged(changed), Throwable::printStackTrace));
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();

        super.onDetachedFromWindow();
    }
}
