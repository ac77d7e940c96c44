/*
 * A help button whose icons and text are tinted with the colour of the current heating mode. bind
 * tints once, and while the view is attached it also subscribes to heating-programming changes and
 * re-tints on each one. An item that already carries a non-zero colour is left untouched and never
 * subscribes.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.help.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ModeColorButtonViewHolder extends ButtonViewHolder implements View.OnAttachStateChangeListener {

    ThermostatManager thermostatManager;

    private Disposable disposable;

    ModeColorButtonViewHolder(FragmentManager fragmentManager, View view, ThermostatManager thermostatManager) {
        super(fragmentManager, view);
        this.thermostatManager = thermostatManager;
        view.addOnAttachStateChangeListener(this);
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
        updateColors();
    }


    private void updateColors() {
        if (item.getColor() != 0) {// color already set, keep the preset one
            return;
        }

        int color;
        if (thermostatManager.getHeatingProgramming() != null) {
            // Get mode color
            color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
        } else {
            // Default color if no programming available yet
            color = ContextCompat.getColor(getItemContext(), R.color.mode_none);
        }

        //Right icon tint
        if (iconRightDrawable != null && !TextUtils.isEmpty(item.getIconRight())) {
            iconRightDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        // Left icon tint
        Drawable leftDrawable = null;
        if (item.isTintIcon() && !TextUtils.isEmpty(item.getIcon())) {
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other users of the same icon.
            leftDrawable = getIconDrawable(item.getIcon()).mutate();
            leftDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        // Text tint
        if (item.isTintText()) {
            mText.setTextColor(color);
        }

        // Re-sets both compound drawables so the tinted versions are shown; the left slot is null
        // when the left icon is not tinted.
        mText.setCompoundDrawablesWithIntrinsicBounds(
                leftDrawable, null, iconRightDrawable, null);
    }

    @Override
    public void bind(final Item item) {
        super.bind(item);
        updateColors();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Any earlier subscription is disposed first so at most one observer is active per holder,
        // even if attach events repeat.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }


        if (item.getColor() == 0) {
            // Results are delivered on the main thread because updateColors touches views; errors
            // are only printed.
            disposable = thermostatManager
                    .observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onProgrammingChanged, Throwable::printStackTrace);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Stops updates while the view is off screen; the next attach subscribes again.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
