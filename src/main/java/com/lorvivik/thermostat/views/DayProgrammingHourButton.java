/*
 * Draws one hour marker of a day-programming dial: a tick, a dot and a white shadowed disc at
 * angle rot, with a text label laid out by setText. The view starts fully transparent. show or
 * showWithDelay makes it visible and can replay a staged entry animation, whose progress onDraw
 * reads on each frame. onMeasure picks padding and inset from the editable flag, and onDraw and
 * getHitRect both read that inset. setText must run before the first measure or draw, because both
 * read textLayout.
 */
package com.lorvivik.thermostat.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.MetricsUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DayProgrammingHourButton extends ButterView {
    private Paint paint;
    private TextPaint textPaint;

    private int padding;
    /**
     * Gap between the view edge and the disc, set only in onMeasure: 20dp when editable, 10dp
     * otherwise; the disc radius is half the width minus this.
     */
    private int inset;

    private String text;
    private StaticLayout textLayout;

    private int activeStrokeWidth;
    private int inactiveStrokeWidth;

    /**
     * locked and programmingIndex are only stored and returned for callers; nothing in this class
     * reads them for drawing.
     */
    private boolean locked = false;
    private boolean editable = true;
    private int programmingIndex;
    /**
     * Angle in radians; onDraw adds pi before taking cosine and sine.
     */
    private double rot = 0.0;

    private boolean textHidden;

    /**
     * Null when shown without delay, which onDraw treats as progress 1, the fully drawn state.
     */
    private ValueAnimator animator;

    /**
     * Filled by DayProgrammingHourButton_MembersInjector through the injection call in
     * initAttributes.
     */
    ThermostatManager thermostatManager;

    public DayProgrammingHourButton(Context context)
    {
        super(context);
    }

    private void onAnimationUpdate(ValueAnimator animation)
    {
        invalidate();
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        ThermostatApplication.from(getContext()).getApplicationComponent().injectDayProgrammingHourButton(this);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // Renders the view in software with this paint; the disc in onDraw gets its shadow from
        // setShadowLayer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTextSize(MetricsUtils.spToPx(getResources(), 14));
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color));

        activeStrokeWidth = MetricsUtils.dpToPx(getResources(), 2);
        inactiveStrokeWidth = MetricsUtils.dpToPx(getResources(), 1);

        // Starts invisible; show or showWithDelay sets alpha back to 1, and a non-editable button
        // forces alpha 1 in onDraw.
        setAlpha(0f);
    }


    public void setTextHidden(boolean textHidden) {
        this.textHidden = textHidden;
        invalidate();
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void show() {
        showWithDelay(0);
    }

    /**
     * With delay 0 the marker appears at once, fully drawn; otherwise a 0-to-1 animator starts
     * after the delay, and each update calls invalidate so onDraw reads the current progress.
     */
    public void showWithDelay(long delay) {
        setAlpha(1f);

        if (delay == 0) {
            animator = null;
            invalidate();
        }
        else {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(animation -> {
                onAnimationUpdate(animation);
            });
            animator.setStartDelay(delay);
            animator.start();
        }
    }

    @Override
    public void getHitRect(Rect outRect) {
        // Shrinks the touch area by inset on every side, so taps in the tick margin around the
        // disc miss the button; with inset 20px and a 100px view the hit box is 60px square.
        outRect.set(
                (int)(getX() + inset),
                (int)(getY() + inset),
                (int)(getX() + getWidth() - inset),
                (int)(getY() + getHeight() - inset)
        );
    }

    public int getProgrammingIndex()
    {
        return programmingIndex;
    }

    public double getRot() {
        return rot;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int cx = getMeasuredWidth() / 2;

        // For non-editable buttons, radius is the inner end of the grey tick, which runs out to cx
        // at the edge.
        int radius = cx - inset;

        // Example: rot 0 gives dialRot pi, so cos is -1 and sin 0, placing the tick on the left
        // edge at (0, cx).
        double dialRot = rot + Math.PI;

        if (!editable) {
            // initAttributes starts the view at alpha 0; a non-editable button has no entry
            // animation, so it makes itself visible here.
            if (getAlpha() != 1f) {
                setAlpha(1f);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff666666);
            paint.setStrokeWidth(inactiveStrokeWidth);

            float x1 = (float) (Math.cos(dialRot) * radius);
            float y1 = (float) (Math.sin(dialRot) * radius);
            float x2 = (float) (Math.cos(dialRot) * cx);
            float y2 = (float) (Math.sin(dialRot) * cx);


            canvas.drawLine(cx + x1, cx + y1, cx + x2, cx + y2, paint);
        } else {
            paint.setStrokeWidth(activeStrokeWidth);

            if (isEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xff666666);

                // Stages of progress: the tick grows over 0–0.3, the dot over 0.3–0.6, the disc
                // appears past 0.3, and the text fades in over 0.7–1. For example, 0.5 gives
                // tickProgress=1, dotProgress≈0.67 and text alpha 0.
                float progress = (animator == null) ? 1f : (float) (animator.getAnimatedValue());

                // The tick grows inward from the outer edge: at progress 0.15 tickProgress is 0.5
                // and the tick spans half of inset.
                float tickProgress = Math.min(1f, progress / 0.3f);

                float x1 = (float) (Math.cos(dialRot) * cx);
                float y1 = (float) (Math.sin(dialRot) * cx);
                float x2 = (float) (Math.cos(dialRot) * (cx - tickProgress * inset));
                float y2 = (float) (Math.sin(dialRot) * (cx - tickProgress * inset));

                canvas.drawLine(cx + x1, cx + y1, cx + x2, cx + y2, paint);

                int circleRadius = MetricsUtils.dpToPx(getResources(), 5);

                float dotProgress = Math.max(0, Math.min(1, (progress - 0.3f) / 0.3f));

                paint.setStyle(Paint.Style.FILL);

                // The dot sits just inside the disc edge, pulled in by a third of its 5dp radius
                // truncated to int, and its radius scales with dotProgress.
                canvas.drawCircle(cx + (float)(Math.cos(dialRot) * (radius - ((int)(circleRadius / 3f)))),
                        cx + (float)(Math.sin(dialRot) * (radius - ((int)(circleRadius / 3f)))), dotProgress * circleRadius, paint);

                float discProgress = Math.max(0, Math.min(1, (progress - 0.3f) / 0.6f));

                // The disc is drawn at full size as soon as progress passes 0.3. The value of
                // discProgress only gates it.
                if (discProgress > 0) {

                    paint.setColor(0xffffffff);
                    paint.setShadowLayer(MetricsUtils.dpToPx(getResources(), 4), MetricsUtils.dpToPx(getResources(), 2), 0, 0x99000000);

                    // x is inset + radius = cx, and y is width - cx, which equals cx for an even
                    // width, so the disc is centred in the view.
                    canvas.drawCircle(inset + radius, getMeasuredWidth() - cx, radius, paint);

                    paint.clearShadowLayer();
                }

                // At progress 0.85 alpha is 0.5, giving textPaint alpha 128 after rounding 127.5.
                float alpha = Math.max(0, Math.min(1, (progress - 0.7f) / 0.3f));

                textPaint.setAlpha(Math.round(alpha * 255f));

            } else {
                // Disabled buttons draw a light grey line from the centre to the edge, then a
                // white disc with a grey outline that covers the line's inner part.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xffd7d7d7);

                float x2 = (float) (Math.cos(dialRot) * cx);
                float y2 = (float) (Math.sin(dialRot) * cx);

                canvas.drawLine(cx, cx, cx + x2, cx + y2, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xffffffff);
                canvas.drawCircle(cx, cx, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xffd7d7d7);
                canvas.drawCircle(cx, cx, radius, paint);
            }
        }

        if (!textHidden) {
            canvas.save();
            // Shifts up by half the layout height to centre the text vertically; horizontally the
            // paint's CENTER alignment places lines around the translated x = cx.
            canvas.translate(cx, cx - textLayout.getHeight() / 2.0f);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The view is square: with a 40px text block and editable spacing of 5px padding and 20px
        // inset, each side is 40 + 10 + 40 = 90px.
        int size = Math.max(textLayout.getWidth(), textLayout.getHeight());

        if (!editable) {
            padding = 0;
            inset = MetricsUtils.dpToPx(getResources(), 10);
        }
        else {
            padding = MetricsUtils.dpToPx(getResources(), 5);
            inset = MetricsUtils.dpToPx(getResources(), 20);
        }

        setMeasuredDimension(size + padding * 2 + inset * 2, size + padding * 2 + inset * 2);
    }

    public void setEditable(boolean editable)
    {
        // Only invalidates; padding and inset follow the new value at the next onMeasure.
        this.editable = editable;

        invalidate();
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public void setProgrammingIndex(int programmingIndex)
    {
        this.programmingIndex = programmingIndex;
    }

    public void setRot(double textRot) {
        this.rot = textRot;

        invalidate();
    }

    public void setText(String text)
    {
        this.text = text;

        // text is parsed as HTML, so tags in it affect styling.
        CharSequence source = Html.fromHtml(text);

        // Time 0 in UTC is midnight, so the width comes from midnight in the French time format;
        // labels wider than that wrap onto more lines.
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        DateFormat dateFormat = DateFormatCompat.getFrenchTimeFormat(utcTimeZone);

        Calendar cal = Calendar.getInstance(utcTimeZone);
        cal.setTimeInMillis(0);

        // Layout width is sized to a formatted time plus one extra digit
        String startTimeString = dateFormat.format(cal.getTimeInMillis());
        String dummyString = startTimeString + "0";

        Rect r = new Rect();
        textPaint.getTextBounds(dummyString, 0, dummyString.length(), r);

        int width = r.right - r.left;

        textLayout = new StaticLayout(source, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

        invalidate();
    }
}
