/*
 * Draws an animated scene for the thermostat modes at home, away, sleep and geofencing, with a
 * thermometer whose reading follows the temperatures set for those modes. Each mode owns a
 * ModeAnimator that the view never starts and only seeks, so its fraction acts as a 0-to-1
 * position. A ModeTransitionAnimator from createModeTransition moves the outgoing mode down and
 * the incoming one up while blending an overlay tint, and the drawing elements read those
 * positions in onDraw. When a mode is complete, applyCurrentMode notifies the controllable
 * elements, so the character walks, the ground rings light up and the thermometer moves toward the
 * mode's value. Elements are drawn in list order inside one layer so the tint covers the whole
 * scene, and the looping clouds keep invalidating the view so the other animators' progress shows
 * up.
 */
package com.lorvivik.thermostat.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.MetricsUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AnimModeView extends ButterView {

    /**
     * Mode keys passed to thermostatManager.getMode and matched by every switch here;
     * getCurrentMode returns one of them.
     */
    private static final String MODE_ATHOME = "at_home";
    private static final String MODE_AWAY = "away";
    private static final String MODE_SLEEP = "sleep";
    private static final String MODE_GEOFENCING = "geofencing";
    /**
     * When thermostatFunctioningMode equals this value, each geofencing step lowers the displayed
     * temperature; any other value raises it.
     */
    private static final String THERMOSTAT_FUNCTIONING_MODE_HE = "he";

    @Inject
    ThermostatManager thermostatManager;

    /**
     * Drawn first to last in onDraw, so later entries paint over earlier ones; this order is also
     * the order in which applyCurrentMode and stopControllables reach the controllable elements.
     */
    private List<DrawingElement> elements;

    /**
     * Intrinsic size of the sky drawable; it defines the scene's coordinate frame, which onDraw
     * centres in the view and every element positions against.
     */
    private int skyWidth;
    private int skyHeight;
    /**
     * Used for the saveLayer in onDraw; the overlay colour filter set on it by
     * createModeTransition or ModeTransitionAnimator tints the whole layer when it is restored.
     */
    private Paint paint;
    /**
     * One per mode, each running 0 to 1; the fraction says how far that mode is shown, and a
     * fraction of 1 marks the current mode.
     */
    private ModeAnimator atHomeAnimator;
    private ModeAnimator awayAnimator;
    private ModeAnimator sleepAnimator;
    private ModeAnimator geofencingAnimator;
    /**
     * Target temperatures for the three modes that have one; geofencing has no field and is
     * derived from atHomeValue.
     */
    private float atHomeValue, awayValue, sleepValue;
    private GeoFencingGroundElement geoFencingGroundElement;
    private ThermometerElement thermometerElement;
    private String thermostatFunctioningMode = THERMOSTAT_FUNCTIONING_MODE_HE;
    /**
     * Distances shown on the three geofencing ring labels, formatted with the global_distance_km
     * string.
     */
    private int firstDistance = 2;
    private int secondDistance = 10;
    private int thirdDistance = 40;
    /**
     * Temperature step per geofencing zone; zone n shifts the at-home value by n times this.
     */
    private float geofencingDelta = 1f;

    public AnimModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttributes(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectAnimModeView(this);

        firstDistance = 2;
        secondDistance = 10;
        thirdDistance = 40;
        geofencingDelta = 1f;
        atHomeAnimator = new ModeAnimator(MODE_ATHOME);
        awayAnimator = new ModeAnimator(MODE_AWAY);
        sleepAnimator = new ModeAnimator(MODE_SLEEP);
        geofencingAnimator = new ModeAnimator(MODE_GEOFENCING);
        elements = new ArrayList<>();
        // Only the sky's intrinsic size is taken from this drawable; BackgroundElement loads its
        // own copy to draw.
        Drawable skyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.anim_mode_sky);
        skyWidth = skyDrawable.getIntrinsicWidth();
        skyHeight = skyDrawable.getIntrinsicHeight();
        paint = new Paint();
        atHomeValue = thermostatManager.getMode(MODE_ATHOME).getProgress();
        awayValue = thermostatManager.getMode(MODE_AWAY).getProgress();
        sleepValue = thermostatManager.getMode(MODE_SLEEP).getProgress();

        geoFencingGroundElement = new GeoFencingGroundElement();
        thermometerElement = new ThermometerElement();

        // random cloud duration between 50 and 75 seconds, shared by all clouds, with a random direction
        long duration = Math.round(Math.random() * 25000f + 50000f);
        // The sign of the duration is the direction flag: CloudElement reverses its values when it
        // is negative and uses the absolute value as the duration.
        if (Math.random() < 0.5f)
            duration = -duration;

        // Order here is paint order, from the background and sky at the back to the thermometer on
        // top.
        elements.add(new BackgroundElement());
        elements.add(new SkyElement());
        elements.add(new SunMoonElement());
        // The second argument is the cloud's fixed y in the sky frame; the two cloud1 copies share
        // an image but each CloudElement seeks to its own random start.
        elements.add(new CloudElement(loadDrawable(R.drawable.anim_mode_cloud1),
                MetricsUtils.dpToPx(getResources(), 40), duration));
        elements.add(new CloudElement(loadDrawable(R.drawable.anim_mode_cloud1),
                MetricsUtils.dpToPx(getResources(), 70), duration));
        elements.add(new CloudElement(loadDrawable(R.drawable.anim_mode_cloud0),
                MetricsUtils.dpToPx(getResources(), 90), duration));
        elements.add(new HouseElement());
        elements.add(geoFencingGroundElement);
        elements.add(new LightSleepElement());
        elements.add(new CharacterElement());
        elements.add(thermometerElement);
        geoFencingGroundElement.setDistanceLabels(firstDistance, secondDistance, thirdDistance);
    }

    @Override
    protected void onDetachedFromWindow() {
        atHomeAnimator.cancel();
        awayAnimator.cancel();
        sleepAnimator.cancel();
        geofencingAnimator.cancel();
        for (DrawingElement element : elements)
            element.release();
        super.onDetachedFromWindow();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = 0.5f * (getMeasuredWidth() - skyWidth);
        float startY = 0.5f * (getMeasuredHeight() - skyHeight);

        canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        canvas.translate(startX, startY);

        for (DrawingElement element : elements)
            element.draw(canvas);
        canvas.restore();
    }

    public void setGeofencingDeltaSettings(float delta) {
        geofencingDelta = delta;
        // Previews the third-zone temperature. Geofencing falls to the default branch of
        // getModeValue, so in "he" mode this is atHomeValue - 3 * delta, otherwise
        // atHomeValue + 3 * delta. Example: 20 and 1.5 give 15.5 in "he" mode.
        float geofenceTemp = 3f * geofencingDelta;
        if (thermostatFunctioningMode.equals(THERMOSTAT_FUNCTIONING_MODE_HE))
            geofenceTemp = -geofenceTemp;
        thermometerElement.setTemperature(getModeValue(MODE_GEOFENCING) + geofenceTemp, true);
    }

    /**
     * Returns the first mode whose animator has reached its end, checked in the order at home,
     * away, sleep, geofencing. During a transition the outgoing animator drops below 1 after the
     * first update and the incoming one reaches 1 only on the last, so in between this returns
     * null, as it does before any mode has been set.
     */
    public String getCurrentMode() {
        if (atHomeAnimator.getAnimatedFraction() >= 1)
            return MODE_ATHOME;
        if (awayAnimator.getAnimatedFraction() >= 1)
            return MODE_AWAY;
        if (sleepAnimator.getAnimatedFraction() >= 1)
            return MODE_SLEEP;
        if (geofencingAnimator.getAnimatedFraction() >= 1)
            return MODE_GEOFENCING;
        return null;
    }

    public String getThermostatFunctioningMode() {
        return thermostatFunctioningMode;
    }

    /**
     * Only read by the geofencing temperature code, so a change takes effect at the next zone step
     * or setGeofencingDeltaSettings call.
     */
    public void setThermostatFunctioningMode(String thermostatFunctioningMode) {
        this.thermostatFunctioningMode = thermostatFunctioningMode;
    }

    /**
     * Transitions from whatever mode is complete now; if none is, fromMode is null and
     * createModeTransition snaps straight to nextMode.
     */
    public ModeTransitionAnimator createTransition(String nextMode) {
        return createModeTransition(getCurrentMode(), nextMode);
    }

    /**
     * Returns null in three cases, so callers must check the result: no fromMode, the same mode
     * twice, or a mode with no animator. In the first two cases the tint is set at once to
     * nextMode's default colour and its animator is placed at its end, making it current without
     * animation. nextMode must not be null when fromMode is set. The returned animator is not
     * started here.
     */
    public ModeTransitionAnimator createModeTransition(String fromMode, String nextMode) {
        ModeAnimator fromAnimator = getAnimatorForMode(fromMode);
        ModeAnimator toAnimator = getAnimatorForMode(nextMode);

        if (fromMode == null || nextMode.equals(fromMode)) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                    thermostatManager.getMode(nextMode).getDefaultColor(), PorterDuff.Mode.OVERLAY);
            paint.setColorFilter(colorFilter);
            if (toAnimator != null)
                toAnimator.setCurrentPlayTime(toAnimator.getDuration());
            return null;
        } else if (fromAnimator == null || toAnimator == null) {
            return null;
        }

        return new ModeTransitionAnimator(fromAnimator, toAnimator);
    }

    /**
     * Does nothing while no mode is complete, so it has effect only after a finished transition or
     * a snap. Elements are notified in list order: ground, character, thermometer.
     */
    public void applyCurrentMode() {
        String currentMode = getCurrentMode();
        if (currentMode == null)
            return;
        for (DrawingElement element : elements)
            if (element instanceof ControllableModeDrawingElement)
                ((ControllableModeDrawingElement) element).onModeChanged(currentMode);
        // The thermometer's onModeChanged has just set running through startShake; clearing it
        // lets the shake settle at its next near-rest angle, and each geofencing zone pause then
        // shakes it again until the walk resumes.
        if (currentMode.equals(MODE_GEOFENCING))
            thermometerElement.clearRunning();
    }

    /**
     * Each stop is guarded by its element's stopped flag, so calling this twice, or after release,
     * does nothing more.
     */
    public void stopControllables() {
        for (DrawingElement element : elements)
            if (element instanceof ControllableModeDrawingElement)
                ((ControllableModeDrawingElement) element).stop();
    }

    /**
     * Animates the thermometer to the current mode's end value; does nothing mid-transition.
     */
    public void refreshThermometer() {
        if (getCurrentMode() != null) {
            thermometerElement.setTemperature(getModeValueWithGeofencing(getCurrentMode()), true);
        }
    }

    /**
     * End temperature of each mode's walk. Geofencing ends 3 below atHomeValue whatever
     * geofencingDelta or the functioning mode is, and unknown keys fall back to atHomeValue; with
     * atHomeValue 21, geofencing gives 18.
     */
    private float getModeValueWithGeofencing(String mode) {
        switch (mode) {
            case MODE_GEOFENCING:
                return atHomeValue - 3f;

            case MODE_AWAY:
                return awayValue;

            case MODE_SLEEP:
                return sleepValue;

            case MODE_ATHOME:
            default:
                return atHomeValue;
        }
    }

    /**
     * Start temperature of each mode's walk: at home starts from awayValue, sleep starts from
     * sleepValue, and away, geofencing and any other key start from atHomeValue. With at home 21
     * and away 17, the away walk goes 21 to 17 and the at-home walk 17 to 21.
     */
    private float getModeValue(String mode) {
        switch (mode) {
            case MODE_ATHOME:
                return awayValue;

            case MODE_SLEEP:
                return sleepValue;

            default:
                return atHomeValue;
        }
    }

    /**
     * The labels are rebuilt at once and picked up on the next draw.
     */
    public void setDistances(int firstDistance, int secondDistance, int thirdDistance) {
        this.firstDistance = firstDistance;
        this.secondDistance = secondDistance;
        this.thirdDistance = thirdDistance;

        geoFencingGroundElement.setDistanceLabels(firstDistance, secondDistance, thirdDistance);
    }

    /**
     * Geofencing or an unknown key changes no stored value, but the thermometer still moves to
     * value if the key equals the current mode. mode must not be null. A walk in progress reads
     * the stored values again on its next update.
     */
    public void setModeValue(String mode, float value) {
        switch (mode) {
            case MODE_AWAY:
                awayValue = value;
                break;
            case MODE_ATHOME:
                atHomeValue = value;
                break;
            case MODE_SLEEP:
                sleepValue = value;
                break;
        }
        if (mode.equals(getCurrentMode()))
            thermometerElement.setTemperature(value, true);
    }

    /**
     * Null or an unknown key yields null, which createModeTransition treats as no transition.
     */
    private ModeAnimator getAnimatorForMode(String mode) {
        if (mode == null)
            return null;
        switch (mode) {
            case MODE_ATHOME:
                return atHomeAnimator;
            case MODE_AWAY:
                return awayAnimator;
            case MODE_SLEEP:
                return sleepAnimator;
            case MODE_GEOFENCING:
                return geofencingAnimator;
        }
        return null;
    }

    /**
     * Bounds are set to the intrinsic size at the origin, so elements place a drawable only by
     * translating the canvas before drawing it.
     */
    private Drawable loadDrawable(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Contract for each scene layer: draw into the sky frame that onDraw has already translated,
     * and release when the view detaches.
     */
    private interface DrawingElement {

        void draw(Canvas canvas);

        void release();

    }

    /**
     * Elements that react to a completed mode through onModeChanged and can be wound down with
     * stop; applyCurrentMode and stopControllables call these.
     */
    private interface ControllableModeDrawingElement extends DrawingElement {

        void stop();

        void onModeChanged(String mode);

    }

    /**
     * A 0-to-1 ValueAnimator that is only seeked, so its fraction works as a stored position.
     * active is true on the outgoing side of the latest transition; SunMoonElement reads it to
     * choose which way the sun and moon move.
     */
    private static class ModeAnimator extends ValueAnimator {

        private final String mode;
        private boolean active;

        ModeAnimator(String mode) {
            setFloatValues(0f, 1f);
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        boolean isActive() {
            return active;
        }

        /**
         * Maps a fraction to a play time; for a 300 ms duration, 0.5 seeks to 150 ms.
         */
        void setProgress(float fraction, boolean active) {
            setCurrentPlayTime(Math.round(getDuration() * fraction));
            this.active = active;
        }
    }

    /**
     * Anchored to the bottom-right corner of the sky frame.
     */
    private class HouseElement implements DrawingElement {

        private final Drawable houseDrawable = loadDrawable(R.drawable.anim_mode_house);

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(skyWidth - houseDrawable.getIntrinsicWidth(), skyHeight - houseDrawable.getIntrinsicHeight());
            houseDrawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void release() {

        }
    }

    /**
     * Cross-fades day into night as sleep progresses; at a sleep fraction of 0.25 the day alpha is
     * 191 and the night alpha 64. Each image is centred horizontally at the top and skipped when
     * fully transparent.
     */
    private class SkyElement implements DrawingElement {

        private final Drawable dayDrawable = loadDrawable(R.drawable.anim_mode_day);
        private final Drawable nightDrawable = loadDrawable(R.drawable.anim_mode_night);

        @Override
        public void draw(Canvas canvas) {
            float fraction = sleepAnimator.getAnimatedFraction();

            if (fraction < 1f) {
                canvas.save();
                canvas.translate((skyWidth - dayDrawable.getIntrinsicWidth()) / 2f, 0);
                dayDrawable.setAlpha(Math.round((1f - fraction) * 255f));
                dayDrawable.draw(canvas);
                canvas.restore();
            }

            if (fraction > 0) {
                canvas.save();
                canvas.translate((skyWidth - nightDrawable.getIntrinsicWidth()) / 2f, 0);
                nightDrawable.setAlpha(Math.round(fraction * 255f));
                nightDrawable.draw(canvas);
                canvas.restore();
            }
        }

        @Override
        public void release() {

        }
    }

    /**
     * Moves sun and moon along one arch. With a 300 by 150 sky the path starts at (-100, 150),
     * bends toward a control point at (50, -100) above the frame and ends at (240, 150). Both
     * animators are only seeked, with sunAnimator's duration as the time base for both.
     */
    private class SunMoonElement implements DrawingElement {

        private final Drawable sunDrawable = loadDrawable(R.drawable.anim_mode_sun);
        private final Drawable moonDrawable = loadDrawable(R.drawable.anim_mode_moon);
        private final ValueAnimator sunAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator moonAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final float[] position = new float[2];
        private final PathMeasure pathMeasure;

        SunMoonElement() {
            Path path = new Path();
            path.moveTo(-skyWidth / 3f, skyHeight);
            path.quadTo(skyWidth / 2f - skyWidth / 3f, -2 * skyHeight / 3f, skyWidth - skyWidth / 5f, skyHeight);
            pathMeasure = new PathMeasure(path, false);
        }

        @Override
        public void draw(Canvas canvas) {
            float fraction = sleepAnimator.getAnimatedFraction();

            // Entering sleep (inactive, fraction 0 to 1), the moon covers the first half of the
            // path while the sun covers the second half. Leaving sleep (active, fraction flipped
            // to run 0 to 1), the moon covers the second half and the sun the first, so both keep
            // moving the same way instead of retracing. With sleep at 0, the moon sits at the path
            // start and the sun at the midpoint.
            if (!sleepAnimator.isActive()) {
                moonAnimator.setCurrentPlayTime(Math.round(sunAnimator.getDuration() / 2f * fraction));
                sunAnimator.setCurrentPlayTime(Math.round(sunAnimator.getDuration() / 2f + sunAnimator.getDuration() / 2f * fraction));
            } else {
                fraction = 1f - fraction;
                moonAnimator.setCurrentPlayTime(Math.round(sunAnimator.getDuration() / 2f + sunAnimator.getDuration() / 2f * fraction));
                sunAnimator.setCurrentPlayTime(Math.round(sunAnimator.getDuration() / 2f * fraction));
            }

            canvas.save();
            // The sun's animated fraction picks a point by arc length along the path, and the
            // drawable's top-left corner is placed there.
            pathMeasure.getPosTan(pathMeasure.getLength() * sunAnimator.getAnimatedFraction(), position, null);
            canvas.translate(position[0], position[1]);
            sunDrawable.draw(canvas);
            canvas.restore();

            canvas.save();
            pathMeasure.getPosTan(pathMeasure.getLength() * moonAnimator.getAnimatedFraction(), position, null);
            canvas.translate(position[0], position[1]);
            moonDrawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void release() {

        }
    }

    /**
     * Drifts one cloud across the sky frame forever.
     */
    private class CloudElement implements DrawingElement, ValueAnimator.AnimatorUpdateListener {

        private final ValueAnimator moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final Drawable cloudDrawable;
        private final int cloudY;

        CloudElement(Drawable cloudDrawable, int y, long duration) {
            this.cloudDrawable = cloudDrawable;
            this.cloudY = y;
            // Reversed values make the cloud drift from right to left.
            if (duration < 0)
                moveAnimator.setFloatValues(1f, 0f);
            moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            moveAnimator.setDuration(Math.abs(duration));
            // A null interpolator gives linear motion, so the speed is constant across each loop.
            moveAnimator.setInterpolator(null);
            moveAnimator.start();
            // Seeking to a random time after start spreads the clouds along their paths; the
            // update listener is added only afterwards.
            moveAnimator.setCurrentPlayTime(Math.round(Math.random() * moveAnimator.getDuration()));
            moveAnimator.addUpdateListener(this);
        }

        @Override
        public void release() {
            moveAnimator.cancel();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            // Maps the value to x from minus the cloud width, just off the left edge, to skyWidth,
            // just past the right edge; for a 360 sky and a 120 cloud, 0.5 gives 120.
            canvas.translate(-cloudDrawable.getIntrinsicWidth() + (skyWidth + cloudDrawable.getIntrinsicWidth()) * (Float) moveAnimator.getAnimatedValue(), cloudY);
            cloudDrawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // These are the only invalidate calls in this class, so the continuously running
            // clouds also repaint the sun, thermometer, rings and other elements, whose animators
            // have no listeners that redraw.
            invalidate();
        }
    }

    /**
     * Walks a figure along a curve for 10 seconds when a non-sleep mode completes, driving the
     * thermometer as it goes. At home it walks the path forward; other modes walk it backward,
     * mirrored. For geofencing it pauses one second at each of three zones, lighting the matching
     * ground ring and stepping the temperature.
     */
    private class CharacterElement implements ControllableModeDrawingElement, ValueAnimator.AnimatorUpdateListener, Drawable.Callback {

        private final ValueAnimator moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        private final AnimationDrawable characterDrawable = (AnimationDrawable) loadDrawable(R.drawable.anim_mode_perso);
        private final float[] position = new float[2];
        private final PathMeasure pathMeasure;
        /**
         * active gates drawing and is cleared only when the fade ends; stopped keeps stop from
         * running twice.
         */
        private boolean active, stopped = true;
        private String mode;
        /**
         * Fraction seen on the previous geofencing update, used to detect when a zone threshold is
         * crossed.
         */
        private float previousFraction = 0f;
        /**
         * Resume timer of the current zone pause; it is disposed before a new one is stored, so at
         * most one is kept.
         */
        private Disposable pendingSubscription;

        CharacterElement() {
            // Once the fade-out ends, nothing is drawn until the next onModeChanged.
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    active = false;
                }
            });
            moveAnimator.setDuration(10000);
            moveAnimator.addUpdateListener(this);
            // Routes the frame animation's scheduling through this view; see scheduleDrawable.
            characterDrawable.setCallback(this);

            Path path = new Path();
            // The walk starts one and a half figure widths left of the frame, near its bottom, and
            // curves to a fixed point given in dp.
            float startX = -characterDrawable.getIntrinsicWidth() * 1.5f;
            float startY = skyHeight - characterDrawable.getIntrinsicHeight() / 2f;
            float endX = MetricsUtils.dpToPx(getResources(), 284);
            float endY = MetricsUtils.dpToPx(getResources(), 164);

            path.moveTo(startX, startY);
            path.quadTo(skyWidth / 3f, skyHeight / 3f * 2f, endX, endY);
            pathMeasure = new PathMeasure(path, false);
        }

        @Override
        public void onModeChanged(String mode) {
            // Sleep does not move the character; it stays in whatever state the previous mode left
            // it.
            if (mode.equals(MODE_SLEEP))
                return;
            if (pendingSubscription != null)
                pendingSubscription.dispose();
            // cancel on a running fade fires the end listener, which clears active, so active is
            // set only at the bottom of this method. Seeking to 0 restores full opacity.
            fadeAnimator.cancel();
            fadeAnimator.setCurrentPlayTime(0);
            this.mode = mode;
            // Because non-home walks run backward, SINE_IN there and SINE_OUT forward both keep
            // the figure fast near the path's start and slow near its end point.
            if (!mode.equals(MODE_ATHOME)) {
                moveAnimator.setInterpolator(new EasingInterpolator(Ease.SINE_IN));
            } else {
                moveAnimator.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
            }
            moveAnimator.start();
            characterDrawable.start();
            active = true;
            stopped = false;
        }

        @Override
        public void release() {
            stop();
        }

        @Override
        public void draw(Canvas canvas) {
            if (!active)
                return;

            // Away and geofencing, anything but at home, walk from the path's end back to its
            // start.
            boolean backward = !mode.equals(MODE_ATHOME);
            float fraction = moveAnimator.getAnimatedFraction();
            if (backward)
                fraction = 1f - fraction;
            // Alpha is the lower of the stop fade and an arrival fade over the last 2% of the
            // path: at fraction 0.99 the second term is round(0.5 * 255) = 128.
            int alpha = Math.min(Math.round(((float) fadeAnimator.getAnimatedValue()) * 255f),
                    Math.round((1f - Math.max(0f, fraction - 0.98f) / 0.02f) * 255f));

            // Nothing is drawn at either end of the path.
            if (fraction > 0 && fraction < 1) {
                canvas.save();

                pathMeasure.getPosTan(pathMeasure.getLength() * fraction, position, null);
                // Scale shrinks along the path from 1.5 at the start to 0.5 at the end, 1 at the
                // middle.
                float scale = 1f - (fraction - 0.5f);
                canvas.translate(position[0], position[1]);
                canvas.scale(scale, scale);
                characterDrawable.setAlpha(alpha);
                // Mirrors about the frame centre and then shifts by skyWidth minus the figure
                // width; together x maps to width minus x, flipping the figure within its own
                // bounds.
                if (backward) {
                    canvas.scale(-1f, 1f, skyWidth / 2f, 0);
                    canvas.translate(skyWidth - characterDrawable.getIntrinsicWidth(), 0);
                }
                characterDrawable.draw(canvas);

                canvas.restore();
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // atHome is true at the end of any walk, not only the at-home one.
            boolean atHome = animation.getAnimatedFraction() >= 1f;
            // Both values are read again on every update, so a setModeValue during a walk changes
            // the rest of it.
            float animatorFromValue = getModeValue(mode);
            float modeValue = getModeValueWithGeofencing(mode);
            if (mode.equals(MODE_GEOFENCING)) {
                // Zones fire when the fraction crosses 0.03, 0.16 and 0.39. The previousFraction
                // != 0 test keeps any update that follows one recorded at 0, such as the first of
                // a walk, from firing a zone; onModeChanged does not reset previousFraction.
                boolean firstZone = previousFraction != 0f && previousFraction < 0.03f && animation.getAnimatedFraction() >= 0.03f;
                boolean secondZone = previousFraction != 0f && previousFraction < 0.16f && animation.getAnimatedFraction() >= 0.16f;
                boolean thirdZone = previousFraction != 0f && previousFraction < 0.39f && animation.getAnimatedFraction() >= 0.39f;
                if (firstZone || secondZone || thirdZone || atHome) {
                    // At the end of the walk the outer ring fades back and the thermometer stops;
                    // returning early leaves previousFraction unrecorded.
                    if (atHome) {
                        geoFencingGroundElement.thirdRingAnimator.reverse();
                        thermometerElement.stop();
                        return;
                    } else {
                        if (firstZone) {
                            geoFencingGroundElement.firstRingAnimator.start();
                            geoFencingGroundElement.firstLabelAnimator.start();
                            // With atHomeValue 20 and delta 1.5 in "he" mode the three zones show
                            // 18.5, 17 and 15.5; in any other mode 21.5, 23 and 24.5.
                            float geofenceTemp = geofencingDelta;
                            if(thermostatFunctioningMode.equals(THERMOSTAT_FUNCTIONING_MODE_HE))
                                geofenceTemp = -geofenceTemp;
                            thermometerElement.setTemperature(geofenceTemp + animatorFromValue, true);
                        }
                        if (secondZone) {
                            geoFencingGroundElement.secondRingAnimator.start();
                            geoFencingGroundElement.secondLabelAnimator.start();
                            // Each new ring starts while the previous one is reversed, so only the
                            // latest ring stays lit; labels are never reversed here and stay until
                            // the ground fades out.
                            geoFencingGroundElement.firstRingAnimator.reverse();
                            float geofenceTemp = geofencingDelta * 2f;
                            if(thermostatFunctioningMode.equals(THERMOSTAT_FUNCTIONING_MODE_HE))
                                geofenceTemp = -geofenceTemp;
                            thermometerElement.setTemperature(geofenceTemp + animatorFromValue, true);
                        }
                        if (thirdZone) {
                            geoFencingGroundElement.thirdRingAnimator.start();
                            geoFencingGroundElement.thirdLabelAnimator.start();
                            geoFencingGroundElement.secondRingAnimator.reverse();
                            float geofenceTemp = geofencingDelta * 3f;
                            if(thermostatFunctioningMode.equals(THERMOSTAT_FUNCTIONING_MODE_HE))
                                geofenceTemp = -geofenceTemp;
                            thermometerElement.setTemperature(animatorFromValue + geofenceTemp, true);
                        }
                        // pause the character for one second at each zone, then resume from here
                        long time = moveAnimator.getCurrentPlayTime() + 10;
                        // time is taken before the pause cancels moveAnimator, 10 ms past this
                        // frame, so the resumed walk starts just beyond the crossing.
                        if (pendingSubscription != null)
                            pendingSubscription.dispose();
                        // doOnSubscribe runs onPauseStarted as soon as the timer is subscribed,
                        // so the character freezes at once, and restartAt resumes it after 1000
                        // ms. The older subscription is disposed first, so only one resume is ever
                        // pending.
                        pendingSubscription = Completable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(this::onPauseStarted)
                                .subscribe(() -> restartAt(time), Throwable::printStackTrace);
                    }
                }
                // Recorded only in the geofencing branch and only after the zone checks.
                previousFraction = animation.getAnimatedFraction();

            } else {
                // Linear blend from start to end value by the walk's eased fraction, set without
                // animation so the reading tracks the figure; the away walk from 21 to 17 reads 19
                // at fraction 0.5.
                thermometerElement.setTemperature(animatorFromValue + (modeValue - animatorFromValue) * (animation.getAnimatedFraction()), false);
                if (atHome)
                    thermometerElement.stop();
            }
        }

        /**
         * The shake started here runs until restartAt clears running.
         */
        private void onPauseStarted(Disposable disposable) {
            moveAnimator.cancel();
            characterDrawable.stop();
            thermometerElement.startShake();
        }

        /**
         * Seeking right after start jumps the restarted animator to the saved time, so the walk
         * continues instead of beginning again; clearing running lets the shake settle.
         */
        private void restartAt(long time) {
            moveAnimator.start();
            moveAnimator.setCurrentPlayTime(time);
            characterDrawable.start();
            thermometerElement.clearRunning();
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            // Posts the frame change on this view's handler; when is an uptime timestamp, so it
            // becomes a delay from now.
            postDelayed(what, when - SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            removeCallbacks(what);
        }

        /**
         * Fades the figure out from where it stands; the fade's end clears active. The pending
         * resume is disposed so a paused geofencing walk does not restart.
         */
        public void stop() {
            if (stopped)
                return;
            stopped = true;
            moveAnimator.cancel();
            fadeAnimator.start();
            characterDrawable.stop();
            if (pendingSubscription != null)
                pendingSubscription.dispose();
        }
    }

    /**
     * Draws a thermometer whose fill and reading follow temperatureAnimator, with a shake and a
     * pulse on mode changes.
     */
    private class ThermometerElement implements ControllableModeDrawingElement {

        /**
         * Animates from the previous target to the new one over one second; draw reads its value
         * for both the fill and the text.
         */
        private final ValueAnimator temperatureAnimator = new ValueAnimator();
        /**
         * Multiplied by 3 in draw, swinging through 0, 3, 0, -3 and 0 degrees every 1.5 s,
         * linearly and without end.
         */
        private final ValueAnimator shakeAnimator = ValueAnimator.ofFloat(0f, 1f, 0f, -1f, 0f);
        /**
         * Pulses the scale up to 1.1 when a mode starts; stop reverses it.
         */
        private final ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f);
        private final Bitmap thermometerBitmap;
        private final Bitmap thermometerContentBitmap;
        private final TextPaint textPaint;
        private final Rect clipRect;
        private final RectF contentRect;
        /**
         * Fill range; the lower bound is one above the max_freeze_temperature resource.
         */
        private final int minTemperature, maxTemperature;
        /**
         * Last target passed to setTemperature, not the value on screen; draw shows nothing while
         * it is 0 or below.
         */
        private float currentTemperature = 0f;
        /**
         * running keeps the shake going; once it is false, draw stops the shake at the next
         * near-rest angle.
         */
        private boolean stopped = true, running;

        ThermometerElement() {
            thermometerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.anim_mode_thermometre);
            thermometerContentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.anim_mode_thermometre_content);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setFilterBitmap(true);
            textPaint.setDither(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            clipRect = new Rect();
            contentRect = new RectF();
            temperatureAnimator.setDuration(1000);
            minTemperature = getResources().getInteger(R.integer.max_freeze_temperature) + 1;
            maxTemperature = getResources().getInteger(R.integer.max_temperature);
            shakeAnimator.setInterpolator(null);
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.setDuration(1500);
        }

        @Override
        public void onModeChanged(String mode) {
            // Starts at the mode's start value; for walking modes the character's updates then
            // carry it toward the end value.
            setTemperature(getModeValue(mode), true);
            startShake();
            // Drops any sleep stop listener a previous mode left behind.
            temperatureAnimator.removeAllListeners();
            // Sleep has no walk to stop the thermometer, so it stops itself when the one-second
            // move to sleepValue ends; the listener removes itself first.
            if (mode.equals(MODE_SLEEP)) {
                temperatureAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        temperatureAnimator.removeListener(this);
                        stop();
                    }
                });
            }
            stopped = false;
            pulseAnimator.start();
        }

        void setTemperature(float temperature, boolean animate) {
            // Starting from currentTemperature, the previous target, means a call made
            // mid-animation restarts from that target, not from the value shown.
            temperatureAnimator.setFloatValues(currentTemperature, temperature);
            currentTemperature = temperature;
            // Without animation the animator is seeked to its end, so the new value shows on the
            // next draw.
            if (animate) {
                temperatureAnimator.setCurrentPlayTime(0L);
                temperatureAnimator.start();
            } else
                temperatureAnimator.setCurrentPlayTime(temperatureAnimator.getDuration());
        }

        void startShake() {
            shakeAnimator.start();
            running = true;
        }

        void clearRunning() {
            running = false;
        }

        @Override
        public void release() {
            stop();
            shakeAnimator.cancel();
        }

        @Override
        public void draw(Canvas canvas) {
            if (currentTemperature > 0) {
                canvas.save();
                // Fixed position in the sky frame, in dp.
                canvas.translate(MetricsUtils.dpToPx(getResources(), 240), MetricsUtils.dpToPx(getResources(), 55));
                float rotation = (float) shakeAnimator.getAnimatedValue() * 3f;
                // Once shaking is no longer wanted, it waits for an angle under 0.2 degrees before
                // cancelling and resetting, so the thermometer stops near upright without a
                // visible jump.
                if (!running && Math.abs(rotation) < 0.2) {
                    canvas.rotate(0, thermometerContentBitmap.getWidth() / 2f, thermometerContentBitmap.getHeight());
                    shakeAnimator.cancel();
                    shakeAnimator.setCurrentPlayTime(0);
                } else {
                    canvas.rotate(rotation, thermometerContentBitmap.getWidth() / 2f, thermometerContentBitmap.getHeight());
                }

                // max keeps any pulse value under 1 from shrinking the thermometer.
                float scale = Math.max(1f, (float) pulseAnimator.getAnimatedValue());
                canvas.scale(scale, scale, thermometerContentBitmap.getWidth() / 2f, thermometerContentBitmap.getHeight());

                int width = thermometerContentBitmap.getWidth(), height = thermometerContentBitmap.getHeight();
                // The top 60% of the content bitmap is the scale. For a 100-pixel bitmap, a range
                // of 6 to 30 and 18 degrees, percent is 0.5 and top is 30, so rows 30 to 100 are
                // drawn; values outside the range push top below the scale or above the bitmap.
                int contentHeight = (int) Math.round(height * 0.6);
                float temp = (float) temperatureAnimator.getAnimatedValue();
                float percent = (temp - minTemperature) / (maxTemperature - minTemperature);
                int top = Math.round(contentHeight - (percent * contentHeight));
                clipRect.set(0, top, width, height);
                contentRect.set(0, clipRect.top, width, height);
                canvas.drawBitmap(thermometerContentBitmap, clipRect, contentRect, textPaint);
                // Integer part, truncated toward zero; 18.75 shows as 18° here and ,7 below, the
                // decimal cut rather than rounded.
                String text = (int) temp + "°";
                textPaint.setTextSize(MetricsUtils.spToPx(getResources(), 16));
                canvas.drawText(text, MetricsUtils.dpToPx(getResources(), 7),
                        thermometerContentBitmap.getHeight() - MetricsUtils.dpToPx(getResources(), 14), textPaint);
                // Takes the first digit after the dot of the float's string form.
                text = "," + String.valueOf(temp).split("\\.")[1].substring(0, 1);
                textPaint.setTextSize(MetricsUtils.spToPx(getResources(), 7));
                canvas.drawText(text, MetricsUtils.dpToPx(getResources(), 26),
                        thermometerContentBitmap.getHeight() - MetricsUtils.dpToPx(getResources(), 14), textPaint);
                // Frame drawn last, over the fill and the text.
                canvas.drawBitmap(thermometerBitmap, 0, 0, textPaint);

                canvas.restore();
            }
        }

        /**
         * Removing listeners also drops the sleep listener; reversing the pulse brings the scale
         * back to 1, and clearing running lets the shake come to rest.
         */
        public void stop() {
            if (stopped)
                return;
            temperatureAnimator.removeAllListeners();
            stopped = true;
            running = false;
            pulseAnimator.reverse();
        }
    }

    /**
     * Draws the sky image at the frame origin; its intrinsic size is the skyWidth and skyHeight
     * used by everything else.
     */
    private class BackgroundElement implements DrawingElement {

        private final Drawable skyDrawable = loadDrawable(R.drawable.anim_mode_sky);

        @Override
        public void draw(Canvas canvas) {
            skyDrawable.draw(canvas);
        }

        @Override
        public void release() {

        }
    }

    /**
     * Fades in a frame animation at a fixed dp position as sleep progresses, running it while
     * visible and stopping it when the sleep fraction is 0.
     */
    private class LightSleepElement implements DrawingElement, Drawable.Callback {

        private final AnimationDrawable sleepDrawable = (AnimationDrawable) loadDrawable(R.drawable.anim_mode_sleep);

        LightSleepElement() {
            sleepDrawable.setCallback(this);
        }

        @Override
        public void release() {
            sleepDrawable.stop();
        }

        @Override
        public void draw(Canvas canvas) {
            float fraction = sleepAnimator.getAnimatedFraction();
            if (fraction > 0) {
                canvas.save();
                canvas.translate(MetricsUtils.dpToPx(getResources(), 229),
                        MetricsUtils.dpToPx(getResources(), 96));
                sleepDrawable.setAlpha(Math.round(fraction * 255f));
                sleepDrawable.draw(canvas);
                // Called on every draw; AnimationDrawable only begins the animation when it is not
                // already running.
                sleepDrawable.start();
                canvas.restore();
            } else {
                sleepDrawable.stop();
            }
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            // Same scheduling as in CharacterElement: the uptime timestamp becomes a delay on this
            // view's handler.
            postDelayed(what, when - SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            removeCallbacks(what);
        }
    }

    /**
     * Shows the geofencing ground and three distance rings with labels. The ground fades with
     * geofencingAnimator, the rings and labels are started and reversed by CharacterElement's zone
     * steps, and stop fades them all out together.
     */
    private class GeoFencingGroundElement implements ControllableModeDrawingElement {

        private final Drawable groundDrawable = loadDrawable(R.drawable.anim_mode_geoloc);
        private final Drawable zoneOneDrawable = loadDrawable(R.drawable.anim_mode_geoloc_zone_1);
        private final Drawable zoneTwoDrawable = loadDrawable(R.drawable.anim_mode_geoloc_zone_2);
        private final Drawable zoneThreeDrawable = loadDrawable(R.drawable.anim_mode_geoloc_zone_3);
        private final ValueAnimator firstRingAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator secondRingAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator thirdRingAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator firstLabelAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator secondLabelAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator thirdLabelAnimator = ValueAnimator.ofFloat(0f, 1f);
        private final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        private boolean stopped = true;
        private final TextPaint labelPaint;
        private final int labelMargin;
        private String firstDistanceLabel, secondDistanceLabel, thirdDistanceLabel;

        GeoFencingGroundElement() {
            labelPaint = new TextPaint();
            // The colour carries no alpha byte; each label draw sets the alpha through setAlpha
            // first.
            labelPaint.setColor(0x666666);
            labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            labelPaint.setTextSize(MetricsUtils.spToPx(getResources(), 14));
            // Reads the view's distance fields, so they must be set before this element is built.
            setDistanceLabels(firstDistance, secondDistance, thirdDistance);
            labelMargin = MetricsUtils.dpToPx(getResources(), 5);
        }

        /**
         * Hides every ring and label and restores full fade opacity; this runs for every completed
         * mode, not only geofencing.
         */
        @Override
        public void onModeChanged(String mode) {
            firstRingAnimator.setCurrentPlayTime(0);
            secondRingAnimator.setCurrentPlayTime(0);
            thirdRingAnimator.setCurrentPlayTime(0);
            firstLabelAnimator.setCurrentPlayTime(0);
            secondLabelAnimator.setCurrentPlayTime(0);
            thirdLabelAnimator.setCurrentPlayTime(0);
            fadeOutAnimator.cancel();
            fadeOutAnimator.setCurrentPlayTime(0);
            stopped = false;
        }

        @Override
        public void draw(Canvas canvas) {
            float animatorValue = geofencingAnimator.getAnimatedFraction();
            float fadeOutValue = (float) fadeOutAnimator.getAnimatedValue();
            float firstRingValue = (float) firstRingAnimator.getAnimatedValue();
            float secondRingValue = (float) secondRingAnimator.getAnimatedValue();
            float thirdRingValue = (float) thirdRingAnimator.getAnimatedValue();
            float firstLabelValue = (float) firstLabelAnimator.getAnimatedValue();
            float secondLabelValue = (float) secondLabelAnimator.getAnimatedValue();
            float thirdLabelValue = (float) thirdLabelAnimator.getAnimatedValue();
            // Each zone and label alpha is the lowest of its own animator, the geofencing fraction
            // and the fade-out; with geofencing at 1, a ring at 0.5 and the fade at 1 it is 128.
            int groundAlpha = Math.round(animatorValue * 255f);
            int zoneOneAlpha = Math.min(Math.min(Math.round(firstRingValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));
            int zoneTwoAlpha = Math.min(Math.min(Math.round(secondRingValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));
            int zoneThreeAlpha = Math.min(Math.min(Math.round(thirdRingValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));
            int labelOneAlpha = Math.min(Math.min(Math.round(firstLabelValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));
            int labelTwoAlpha = Math.min(Math.min(Math.round(secondLabelValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));
            int labelThreeAlpha = Math.min(Math.min(Math.round(thirdLabelValue * 255f), Math.round(animatorValue * 255f)), Math.round(fadeOutValue * 255f));

            if (animatorValue > 0) {
                canvas.save();
                canvas.translate(0, skyHeight - groundDrawable.getIntrinsicHeight());
                groundDrawable.setAlpha(groundAlpha);
                groundDrawable.draw(canvas);
                canvas.restore();
            }

            if (zoneOneAlpha > 0) {
                canvas.save();
                // Zone one sits at the bottom-right of the frame; zones two and three at the
                // bottom-left.
                canvas.translate(skyWidth - zoneOneDrawable.getIntrinsicWidth(), skyHeight - zoneOneDrawable.getIntrinsicHeight());
                zoneOneDrawable.setAlpha(zoneOneAlpha);
                zoneOneDrawable.draw(canvas);
                canvas.restore();
            }

            if (zoneTwoAlpha > 0) {
                canvas.save();
                canvas.translate(0, skyHeight - zoneTwoDrawable.getIntrinsicHeight());
                zoneTwoDrawable.setAlpha(zoneTwoAlpha);
                zoneTwoDrawable.draw(canvas);
                canvas.restore();
            }

            if (zoneThreeAlpha > 0) {
                canvas.save();
                canvas.translate(0, skyHeight - zoneThreeDrawable.getIntrinsicHeight());
                zoneThreeDrawable.setAlpha(zoneThreeAlpha);
                zoneThreeDrawable.draw(canvas);
                canvas.restore();
            }

            if (labelOneAlpha > 0) {
                labelPaint.setAlpha(labelOneAlpha);
                // Labels share a baseline labelMargin above the sky bottom, at 270, 190 and 80 dp
                // from the left.
                canvas.drawText(firstDistanceLabel, MetricsUtils.dpToPx(getResources(), 270),
                        skyHeight - labelMargin, labelPaint);
            }

            if (labelTwoAlpha > 0) {
                labelPaint.setAlpha(labelTwoAlpha);
                canvas.drawText(secondDistanceLabel, MetricsUtils.dpToPx(getResources(), 190),
                        skyHeight - labelMargin, labelPaint);
            }

            if (labelThreeAlpha > 0) {
                labelPaint.setAlpha(labelThreeAlpha);
                canvas.drawText(thirdDistanceLabel, MetricsUtils.dpToPx(getResources(), 80),
                        skyHeight - labelMargin, labelPaint);
            }
        }

        @Override
        public void release() {
        }

        /**
         * Each label is > followed by the global_distance_km string with {distance} replaced; with
         * a template such as "{distance} km", 10 becomes ">10 km".
         */
        void setDistanceLabels(int firstDistance, int secondDistance, int thirdDistance) {
            firstDistanceLabel = ">" + getContext().getString(R.string.global_distance_km).replace("{distance}", String.valueOf(firstDistance));
            secondDistanceLabel = ">" + getContext().getString(R.string.global_distance_km).replace("{distance}", String.valueOf(secondDistance));
            thirdDistanceLabel = ">" + getContext().getString(R.string.global_distance_km).replace("{distance}", String.valueOf(thirdDistance));
        }

        /**
         * Only starts the fade; rings and labels keep their values until the next onModeChanged.
         */
        public void stop() {
            if (stopped)
                return;
            stopped = true;
            fadeOutAnimator.start();
        }
    }

    /**
     * Cross-fades two modes: each update tints the layer with a blend of their default colours and
     * seeks the outgoing mode down and the incoming one up. At fraction 0.25 the tint is a quarter
     * of the way to the new colour, the old mode sits at 0.75 and the new at 0.25. Duration and
     * start are left to the caller.
     */
    public class ModeTransitionAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        private final ModeAnimator fromAnimator;
        private final ModeAnimator toAnimator;

        ModeTransitionAnimator(ModeAnimator fromAnimator, ModeAnimator toAnimator) {
            setFloatValues(0f, 1f);
            this.fromAnimator = fromAnimator;
            this.toAnimator = toAnimator;
            addUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            paint.setColorFilter(new PorterDuffColorFilter(
                    ColorUtils.blendARGB(thermostatManager.getMode(fromAnimator.getMode()).getDefaultColor(),
                            thermostatManager.getMode(toAnimator.getMode()).getDefaultColor(),
                            animation.getAnimatedFraction()), PorterDuff.Mode.OVERLAY));

            // The outgoing side is marked active and the incoming side inactive; of these flags
            // only sleepAnimator's is read, by SunMoonElement.
            fromAnimator.setProgress(1f - animation.getAnimatedFraction(), true);
            toAnimator.setProgress(animation.getAnimatedFraction(), false);
        }
    }

}
