/*
 * Describes one thermostat mode by its position in a set of parallel resource arrays: the same
 * index picks its color, icons, info text, title, type name and editable flag. The isEcs variants
 * switch to the domestic-hot-water color array. For icons, when a Context is passed, they draw a
 * white text label instead of a resource drawable; only the types "at_home" and "away" get a
 * label, and any other type gets null. The colored variants tint whichever icon is chosen with the
 * matching color. Resource arrays are always read through the context given at construction, while
 * a method's context argument is used only for the text label.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.lorvivik.thermostat.R;

public class ThermostatMode {

    private final Context context;
    /**
     * When null, getType reads the type from the mode_types array at index.
     */
    private String type;
    /**
     * Zero means no override, and the title then comes from the mode_titles array.
     */
    private int titleResId;
    /**
     * Index into every mode resource array; it must be within the length of each array.
     */
    private int index;
    private float progress = 0.0f;

    ThermostatMode(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    public int getDefaultColor() {
        return getColor(false);
    }

    /**
     * isEcs picks the hot-water palette; both arrays are indexed by the same mode index.
     */
    public int getColor(boolean isEcs) {
        int[] colors = isEcs ?
                context.getResources().getIntArray(R.array.mode_dhw_colors) :
                context.getResources().getIntArray(R.array.mode_colors);
        return colors[index];
    }

    /**
     * A null context together with false always selects the mode_drawables icon.
     */
    public Drawable getDefaultIcon() {
        return getMediumIcon(null, false);
    }

    /**
     * Returns a text label sized 29 by 25 dp for ECS when a context is given, and otherwise the
     * mode_drawables entry; the TypedArray is recycled after its one drawable is read.
     */
    public Drawable getMediumIcon(Context context, boolean isEcs) {
        if (isEcs && context != null) {
            Drawable icon;
            // The dp values are converted to pixels with the display metrics and then truncated to
            // int.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29.0f, context.getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, context.getResources().getDisplayMetrics());
            // The second assignment keeps the first result unless the type is away, so at_home
            // gives the on label, away gives the off label, and any other type gives null.
            icon = getType().equals("at_home") ? new TextDrawable(context.getString(R.string.ecs_on), width, height) : null;
            icon = getType().equals("away") ? new TextDrawable(context.getString(R.string.ecs_off), width, height) : icon;
            return icon;
        }
        TypedArray icons = this.context.getResources().obtainTypedArray(R.array.mode_drawables);
        Drawable icon = icons.getDrawable(index);
        icons.recycle();
        return icon;
    }

    /**
     * Works like getMediumIcon, with a 47 by 40 dp label and the mode_drawables_large array.
     */
    public Drawable getLargeIcon(Context context, boolean isEcs) {
        if (isEcs && context != null) {
            Drawable icon;
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47.0f, context.getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());
            icon = getType().equals("at_home") ? new TextDrawable(context.getString(R.string.ecs_on), width, height) : null;
            icon = getType().equals("away") ? new TextDrawable(context.getString(R.string.ecs_off), width, height) : icon;
            return icon;
        }
        TypedArray icons = this.context.getResources().obtainTypedArray(R.array.mode_drawables_large);
        Drawable icon = icons.getDrawable(index);
        icons.recycle();
        return icon;
    }

    public Drawable getDefaultSmallIcon() {
        return getSmallIcon(null, false);
    }

    /**
     * Works the same way, with a 20 by 17 dp label and the mode_drawables_small array.
     */
    public Drawable getSmallIcon(Context context, boolean isEcs) {
        if (isEcs && context != null) {
            Drawable icon;
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0f, context.getResources().getDisplayMetrics());
            icon = getType().equals("at_home") ? new TextDrawable(context.getString(R.string.ecs_on), width, height) : null;
            icon = getType().equals("away") ? new TextDrawable(context.getString(R.string.ecs_off), width, height) : icon;
            return icon;
        }
        TypedArray icons = this.context.getResources().obtainTypedArray(R.array.mode_drawables_small);
        Drawable icon = icons.getDrawable(index);
        icons.recycle();
        return icon;
    }

    public String getInfo() {
        String[] infos = context.getResources().getStringArray(R.array.mode_infos);
        return infos[index];
    }

    public int getIndex() {
        return index;
    }

    public float getProgress() {
        return progress;
    }

    public Drawable getDefaultColoredMediumIcon() {
        return getColoredMediumIcon(null, false);
    }

    /**
     * Tints the medium icon with SRC_IN, which keeps the icon's shape and replaces its color with
     * the mode color; a null from the ECS path is returned unchanged.
     */
    public Drawable getColoredMediumIcon(Context context, boolean isEcs) {
        Drawable icon = getMediumIcon(context, isEcs);
        if (icon != null) {
            // Mutate so the color filter is not shared with other users of the same drawable
            icon = icon.mutate();
            icon.mutate().setColorFilter(getColor(isEcs), PorterDuff.Mode.SRC_IN);
        }
        return icon;
    }

    public Drawable getDefaultColoredLargeIcon() {
        return getColoredLargeIcon(null, false);
    }

    public Drawable getColoredLargeIcon(Context context, boolean isEcs) {
        Drawable icon = getLargeIcon(context, isEcs);
        if (icon != null) {
            // Mutate so the color filter is not shared with other users of the same drawable
            icon = icon.mutate();
            icon.setColorFilter(getColor(isEcs), PorterDuff.Mode.SRC_IN);
        }
        return icon;
    }

    public Drawable getDefaultColoredSmallIcon() {
        return getColoredSmallIcon(null, false);
    }

    public Drawable getColoredSmallIcon(Context context, boolean isEcs) {
        Drawable icon = getSmallIcon(context, isEcs);
        if (icon != null) {
            // Mutate so the color filter is not shared with other users of the same drawable
            icon = icon.mutate();
            icon.mutate().setColorFilter(getColor(isEcs), PorterDuff.Mode.SRC_IN);
        }
        return icon;
    }

    /**
     * A set titleResId takes precedence over the title in the array.
     */
    public String getTitle() {
        if (titleResId != 0) {
            return context.getString(titleResId);
        }

        String[] titles = context.getResources().getStringArray(R.array.mode_titles);
        return titles[index];
    }

    public String getType() {
        return type == null ? context.getResources().getStringArray(R.array.mode_types)[index] : type;
    }

    /**
     * Reads the flag at index and falls back to false when the entry is absent or not a boolean.
     */
    public boolean isEditable() {
        TypedArray editables = context.getResources().obtainTypedArray(R.array.mode_editables);
        boolean editable = editables.getBoolean(index, false);
        editables.recycle();
        return editable;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Draws one line of white bold text, scaled so its width fills the given width and centred
     * vertically in the given height; it reports that width and height as its intrinsic size.
     */
    private static class TextDrawable extends Drawable {

        private final String text;
        private final Paint paint;
        private final int height;
        private final int width;
        private final int baseline;

        TextDrawable(String drawableText, int width, int height) {
            text = drawableText;
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL);

            // The size is fitted before the bounds below are measured, so the baseline uses the
            // final text height.
            fitTextSize(paint, width, drawableText);

            this.width = width;
            this.height = height;

            Rect bounds = new Rect();
            paint.getTextBounds(drawableText, 0, drawableText.length(), bounds);
            // Centres the text's measured height: with height 50 and text height 20, the baseline
            // is 15 + 20 = 35.
            int y = (height - bounds.height()) / 2 + bounds.height();
            baseline = y;
        }

        /**
         * Measures the text at 48 px and scales linearly, since width grows in proportion to size;
         * text 96 px wide at 48 px, with a desired width of 58 px, gives 48 × 58 / 96 = 29 px.
         */
        private void fitTextSize(Paint paint, float desiredWidth, String drawableText) {
            final float testTextSize = 48f;
            paint.setTextSize(testTextSize);
            Rect bounds = new Rect();
            paint.getTextBounds(drawableText, 0, drawableText.length(), bounds);
            float desiredTextSize = testTextSize * desiredWidth / bounds.width();
            paint.setTextSize(desiredTextSize);
        }

        @Override
        public void draw(Canvas canvas) {
            // Drawn from x = 0 at the computed baseline, relative to the canvas origin rather than
            // to getBounds().
            canvas.drawText(text, 0, baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        /**
         * Lets the colored icon methods tint the label through its Paint, so the white text takes
         * the mode color.
         */
        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        /**
         * Translucent because only the glyphs are painted.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

}
