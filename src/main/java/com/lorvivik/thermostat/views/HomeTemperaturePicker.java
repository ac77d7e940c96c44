/*
 * Turns a NumberPicker into a temperature wheel in half-degree steps, tied to the thermostat's
 * heating programming. Its lowest entry is drawn as a freeze icon instead of a number. Index and
 * temperature convert through indexToTemperature and temperatureToIndex, which both depend on the
 * min value set in the constructor. Updates from the ThermostatManager streams move the wheel to
 * the programmed mode's temperature. User changes go through notifyChange to scheduleCommit, which
 * waits one second and then has applyValue send a freeze or manual derogation. If the derogation
 * fails, an error dialog is shown and the wheel goes back to the stored programming.
 */
package com.lorvivik.thermostat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.datas.ThermostatMode;
import com.lorvivik.thermostat.datas.ThermostatProgramming;
import com.lorvivik.thermostat.dialogs.AlertDialog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeTemperaturePicker extends NumberPicker {

    @Inject
    ThermostatManager thermostatManager;

    @Inject
    FeatureDiscoveryManager featureDiscoveryManager;

    /**
     * Pending one-second commit timer. It is disposed and replaced on each new user change, so
     * only the last value in the window is applied.
     */
    private Disposable commitDisposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Bitmap freezeIcon;
    private Paint filterPaint;

    public HomeTemperaturePicker(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberPickerStyle);
    }

    public HomeTemperaturePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ThermostatApplication
                .from(getContext())
                .getApplicationComponent()
                .injectHomeTemperaturePicker(this);

        // Without a heating programming there is no mode to read. Range, formatter and icon stay
        // unset, and onDraw then draws the minimum as plain text.
        if(thermostatManager.getHeatingProgramming() == null) {
            return;
        }

        ThermostatMode mode = thermostatManager.
                getMode(thermostatManager.getHeatingProgramming().getModeType());
        setSelectedTextColor(mode.getDefaultColor());

        filterPaint = new Paint();
        filterPaint.setAntiAlias(true);
        filterPaint.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(getContext(), R.color.mode_freeze),
                PorterDuff.Mode.SRC_IN));

        freezeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mode_freeze);

        // Example with a max freeze temperature of 7 and a max temperature of 28: minIndex is 6
        // and maxIndex is (28 - 6) * 2 + 6 - 1 = 49. That gives 43 half-degree entries from 7.0 at
        // index 7 to 28.0 at index 49, plus the freeze slot at index 6.
        int maxFreezeTemperature = Math.round(thermostatManager.getMaxFreezeTemperature());
        int minIndex = maxFreezeTemperature - 1;
        int maxIndex = (Math.round(thermostatManager.getMaxTemperature()) - minIndex) * 2 + minIndex - 1;

        setMaxValue(maxIndex);
        setMinValue(minIndex);
        // temperatureToIndex reads getMinValue(), so it has to run after setMinValue.
        setValue(temperatureToIndex(mode.getProgress()));
        setWrapSelectorWheel(false);
        setFormatter(this::formatValue);

        // The inherited input text is made invisible because onDraw paints every value, the freeze
        // icon included.
        inputText.setAlpha(0);
    }

    /**
     * Whole temperatures drop the decimal: index 7 gives 7.0 and prints "7", while index 8 gives
     * 7.5 and prints "7.5".
     */
    private String formatValue(int value) {
        float temp = indexToTemperature(value);
        int intTemperature = (int) temp;

        return intTemperature == temp ? String.valueOf(intTemperature) : String.valueOf(temp);
    }

    /**
     * Each index step is half a degree, counted from the min value. With min 6, index 6 gives 6 +
     * 1 / 2 = 6.5, index 7 gives 7.0 and index 49 gives 28.0.
     */
    public float indexToTemperature(int index) {
        return getMinValue() + ((index + 1) - getMinValue()) / 2.f;
    }

    /**
     * Inverse of indexToTemperature. Anything at or below the freeze slot's temperature maps to
     * the min index. Otherwise the distance from max freeze minus one is doubled and offset. With
     * max freeze 7 and min 6, 7.0 gives (int)(6 + 1 * 2) - 1 = 7 and 28.0 gives 49. The int cast
     * truncates, so 7.25 gives (int)8.5 - 1 = 7, the lower half step.
     */
    public int temperatureToIndex(float temperature) {
        return temperature <= indexToTemperature(getMinValue()) ? getMinValue() :
                ((int)(getMinValue() + (temperature -
                        (thermostatManager.getMaxFreezeTemperature() - 1)) * 2.f)) - 1;
    }

    @Override
    protected void initializeFadingEdges() {
        if (isHorizontal()) {
            this.setHorizontalFadingEdgeEnabled(true);
            this.setVerticalFadingEdgeEnabled(false);
            this.setFadingEdgeLength((int) ((getRight() - getLeft() - textSize) / 1.5f));
        } else {
            this.setVerticalFadingEdgeEnabled(true);
            this.setHorizontalFadingEdgeEnabled(false);
            this.setFadingEdgeLength((int) ((getBottom() - getTop() - textSize) / 1.5f));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposables.add(thermostatManager.observeHeatingProgrammingChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgrammingChanged, Throwable::printStackTrace));
        disposables.add(thermostatManager.observeModes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModeChanged, Throwable::printStackTrace));
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() disposes every subscription, including a pending commit timer, and leaves the
        // container usable for the next attach.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    private void onProgrammingChanged(ThermostatManager.ProgrammingChanged change) {
        if(change.getCurrent().equals(change.getPrevious())) {
            return;
        }

        ThermostatMode mode = thermostatManager.getMode(change.getCurrent().getModeType());

        setValueInternal(temperatureToIndex(mode.getProgress()), true);
        setSelectedTextColor(mode.getDefaultColor());
    }

    /**
     * Acts only when the changed mode is the one the heating programming currently uses, for
     * example after its temperature is edited. The wheel then moves to that mode's stored
     * temperature.
     */
    private void onModeChanged(ThermostatMode mode) {
        if(mode.getType().equals(thermostatManager.getMode(
                thermostatManager.getHeatingProgramming().getModeType()).getType())) {

            setValueInternal(temperatureToIndex(thermostatManager.getMode(
                    thermostatManager.getHeatingProgramming().getModeType()).getProgress()), true);
        }
    }

    /**
     * Runs when a derogation fails. The dialog is shown only while the fragment manager's state is
     * not yet saved, because a fragment transaction after that point throws. The wheel is reset to
     * the programmed temperature and color in both cases.
     */
    private void onProgrammingError(Throwable error) {
        if (!((MainActivity)getContext()).getSupportFragmentManager().isStateSaved()) {
            AlertDialog.createErrorDialog(getContext(),true)
                    .show(((MainActivity)getContext()).getSupportFragmentManager(), getClass().getName());
        }

        ThermostatMode mode = thermostatManager.getMode(
                thermostatManager.getHeatingProgramming().getModeType());

        setValue(temperatureToIndex(mode.getProgress()));
        setSelectedTextColor(mode.getDefaultColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x, y;
        if (isHorizontal()) {
            x = currentScrollOffset;
            y = inputText.getBaseline() + inputText.getTop();
        } else {
            x = (getRight() - getLeft()) / 2.f;
            y = currentScrollOffset;
        }
        for (int i = 0; i < selectorIndices.length; i++) {
            // Set color for selected value
            if (i == middleItemIndex) {
                selectorWheelPaint.setColor(selectedTextColor);
            } else {
                selectorWheelPaint.setColor(textColor);
            }
            int value = selectorIndices[i];
            String string = selectorIndexToStringCache.get(value);

            // The minimum value is drawn as the freeze icon
            if(value == getMinValue() && freezeIcon != null) {
                // Centered on x, lifted by three quarters of its height above y, and drawn with
                // the freeze-colored paint.
                canvas.drawBitmap(freezeIcon, x - freezeIcon.getWidth() / 2.f,
                        y - (freezeIcon.getHeight() * 0.75f), filterPaint);
            }
            else {
                canvas.drawText(string, x, y, selectorWheelPaint);
            }

            if (isHorizontal()) {
                x += selectorElementSize;
            } else {
                y += selectorElementSize;
            }
        }

        // Draw the selection dividers
        if (this.selectionDivider != null) {
            if (isHorizontal()) {
                int left = this.leftDividerLeft;
                int right = selectionDividerThickness + this.leftDividerLeft;
                this.selectionDivider.setBounds(left, 0, right, getBottom());
                this.selectionDivider.draw(canvas);

                left = this.rightDividerRight - selectionDividerThickness;
                right = this.rightDividerRight;
                this.selectionDivider.setBounds(left, 0, right, getBottom());
                this.selectionDivider.draw(canvas);
            } else {
                int top = this.topDividerTop;
                int bottom = selectionDividerThickness + this.topDividerTop;
                this.selectionDivider.setBounds(0, top, getRight(), bottom);
                this.selectionDivider.draw(canvas);

                top = this.bottomDividerBottom - selectionDividerThickness;
                bottom = this.bottomDividerBottom;
                this.selectionDivider.setBounds(0, top, getRight(), bottom);
                this.selectionDivider.draw(canvas);
            }
        }
    }

    private static void emptyAction() {}

    /**
     * The minimum index picks the freeze mode as it is. Any other index first writes the wheel's
     * temperature into the manual mode's progress. A derogation naming that mode type is then
     * sent, and errors go to onProgrammingError.
     */
    private void applyValue() {
        ThermostatMode mode;
        if(getValue() == getMinValue()) {
            mode = thermostatManager.getMode("freeze");
        }
        else {
            mode = thermostatManager.getMode("manuel");
            mode.setProgress(indexToTemperature(getValue()));
        }

        ThermostatProgramming programming = new ThermostatProgramming(mode.getType());
        disposables.add(thermostatManager.setHeatingDerogation(programming)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeTemperaturePicker::emptyAction, this::onProgrammingError));
    }

    /**
     * Debounces user changes: each call cancels the previous timer. Scrolling through 20, 20.5 and
     * 21 within a second sends only 21, one second after the last change.
     */
    private void scheduleCommit() {
        if(commitDisposable != null) {
            commitDisposable.dispose();
        }

        ThermostatMode mode = thermostatManager.getMode(thermostatManager
                .getHeatingProgramming().getModeType());
        // Reduces the programmed temperature to an index the same way the wheel does. Values set
        // from the programming itself, as onProgrammingChanged and onModeChanged do, therefore
        // compare equal and schedule nothing.
        float freezeThreshold = indexToTemperature(getMinValue());
        float progress = mode.getProgress();
        int index = progress <= freezeThreshold ? getMinValue() :
                temperatureToIndex(progress);

        if(getValue() != index) {
            featureDiscoveryManager
                    .createFeatureDiscovery(FeatureDiscoveryManager.FeatureDiscoveryId.DEROGATION_MANUAL)
                    .setDiscovered(true);
            commitDisposable = Completable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::applyValue, Throwable::printStackTrace);
            disposables.add(commitDisposable);
        }
    }

    /**
     * Runs on every value change. The selected text keeps the programmed mode's color only while
     * the shown temperature equals that mode's stored one. For example, a mode at 20.0 scrolled to
     * 20.5 switches to the manual mode's color, and scrolling back restores it.
     */
    @Override
    protected void notifyChange(int previous, int current) {
        super.notifyChange(previous, current);

        float temperature = indexToTemperature(current);
        ThermostatMode mode = thermostatManager.getMode(thermostatManager
                .getHeatingProgramming().getModeType());

        setSelectedTextColor(temperature == mode.getProgress() ?
                mode.getDefaultColor() : thermostatManager.getMode(
                "manuel").getDefaultColor()
        );

        scheduleCommit();
    }
}
