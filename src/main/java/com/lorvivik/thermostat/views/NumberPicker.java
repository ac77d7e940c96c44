package com.lorvivik.thermostat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorvivik.thermostat.R;

/**
 * Wheel of integer values between a minimum and a maximum, vertical or horizontal (from
 * android:orientation, vertical when unset). It scrolls, flings and snaps by touch, steps by one
 * on a tap beside the selection or through changeValueByOne, and tells its listener of each
 * change. The selected value is shown by inputText while the wheel rests; the other values, and
 * all of them while it moves, are painted by onDraw.
 */
public class NumberPicker extends LinearLayout {

    /**
     * Called with the previous and the new value each time the value changes by a scroll, a tap
     * or setValueInternal with notification; not by setValue.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /**
     * Turns a value into the text shown for it.
     */
    public interface Formatter {
        String format(int value);
    }

    private static final int DEFAULT_WHEEL_ITEM_COUNT = 3;
    private static final int SNAP_DURATION = 300;
    private static final float FADING_EDGE_STRENGTH = 0.9f;

    protected final EditText inputText;
    protected final Paint selectorWheelPaint;
    protected final SparseArray<String> selectorIndexToStringCache = new SparseArray<>();
    // One more value on each side of the visible ones, so the ends stay filled while scrolling.
    protected final int[] selectorIndices;
    protected final int middleItemIndex;

    protected float textSize;
    protected int textColor;
    protected int selectedTextColor;
    protected Drawable selectionDivider;
    protected int selectionDividerThickness;

    // Extent of one value along the wheel, and where the first value of selectorIndices is drawn
    // (baseline when vertical, centre when horizontal).
    protected int selectorElementSize;
    protected int currentScrollOffset;
    private int initialScrollOffset;

    protected int topDividerTop;
    protected int bottomDividerBottom;
    protected int leftDividerLeft;
    protected int rightDividerRight;

    private final int wheelItemCount;
    private final int selectionDividersDistance;

    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheelPreferred = true;
    private boolean wrapSelectorWheel;
    private Formatter formatter;
    private OnValueChangeListener onValueChangeListener;

    private final Scroller flingScroller;
    private final Scroller adjustScroller;
    private int lastScrollerPosition;

    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private float downPosition;
    private float lastMovePosition;
    private boolean touchScrolling;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberPickerStyle);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inputText = new EditText(context);
        inputText.setBackground(null);
        inputText.setPadding(0, 0, 0, 0);
        inputText.setGravity(Gravity.CENTER);
        inputText.setInputType(InputType.TYPE_NULL);
        inputText.setFocusable(false);
        inputText.setClickable(false);
        inputText.setLongClickable(false);
        inputText.setCursorVisible(false);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyle, 0);
        setOrientation(a.getInt(R.styleable.NumberPicker_android_orientation, VERTICAL));
        textSize = a.getDimension(R.styleable.NumberPicker_android_textSize, inputText.getTextSize());
        textColor = a.getColor(R.styleable.NumberPicker_android_textColor, inputText.getCurrentTextColor());
        selectedTextColor = a.getColor(R.styleable.NumberPicker_selectedTextColor, textColor);
        selectionDivider = a.getDrawable(R.styleable.NumberPicker_selectionDivider);
        if (selectionDivider == null) {
            selectionDivider = new ColorDrawable(textColor);
        }
        selectionDividerThickness = a.getDimensionPixelSize(R.styleable.NumberPicker_selectionDividerThickness,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        // A negative distance puts the dividers one value apart.
        selectionDividersDistance = a.getDimensionPixelSize(R.styleable.NumberPicker_selectionDividersDistance, -1);
        wheelItemCount = Math.max(1, a.getInt(R.styleable.NumberPicker_wheelItemCount, DEFAULT_WHEEL_ITEM_COUNT));
        a.recycle();

        selectorIndices = new int[wheelItemCount + 2];
        middleItemIndex = selectorIndices.length / 2;

        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        inputText.setTextColor(selectedTextColor);
        addView(inputText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        selectorWheelPaint = new Paint();
        selectorWheelPaint.setAntiAlias(true);
        selectorWheelPaint.setTextAlign(Paint.Align.CENTER);
        selectorWheelPaint.setTextSize(textSize);
        selectorWheelPaint.setTypeface(inputText.getTypeface());
        selectorWheelPaint.setColor(textColor);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 4;

        flingScroller = new Scroller(context, null, true);
        adjustScroller = new Scroller(context);

        // A layout does not draw itself unless told to.
        setWillNotDraw(false);
        updateWrapSelectorWheel();
        initializeSelectorWheelIndices();
        updateInputTextView();
    }

    public boolean isHorizontal() {
        return getOrientation() == HORIZONTAL;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Raising the minimum above the maximum raises the maximum too; the value is kept in range
     * without notifying the listener.
     */
    public void setMinValue(int minValue) {
        if (this.minValue == minValue) {
            return;
        }
        this.minValue = minValue;
        if (this.minValue > maxValue) {
            maxValue = this.minValue;
        }
        if (value < this.minValue) {
            value = this.minValue;
        }
        onRangeChanged();
    }

    /**
     * Lowering the maximum below the minimum lowers the minimum too; the value is kept in range
     * without notifying the listener.
     */
    public void setMaxValue(int maxValue) {
        if (this.maxValue == maxValue) {
            return;
        }
        this.maxValue = maxValue;
        if (this.maxValue < minValue) {
            minValue = this.maxValue;
        }
        if (value > this.maxValue) {
            value = this.maxValue;
        }
        onRangeChanged();
    }

    /**
     * Sets the value without notifying the listener.
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        selectorIndexToStringCache.clear();
        initializeSelectorWheelIndices();
        updateInputTextView();
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * The wheel wraps only when asked to and when the range holds more values than the wheel.
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        wrapSelectorWheelPreferred = wrapSelectorWheel;
        updateWrapSelectorWheel();
        selectorIndexToStringCache.clear();
        initializeSelectorWheelIndices();
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        inputText.setTextColor(selectedTextColor);
        invalidate();
    }

    /**
     * Moves the wheel one value up (increment) or down, animated once the wheel has a size.
     */
    public void changeValueByOne(boolean increment) {
        if (selectorElementSize == 0) {
            setValueInternal(value + (increment ? 1 : -1), true);
            return;
        }
        flingScroller.forceFinished(true);
        // A step still running is completed first, so quick repeated calls each count.
        if (!adjustScroller.isFinished()) {
            int finalPosition = isHorizontal() ? adjustScroller.getFinalX() : adjustScroller.getFinalY();
            adjustScroller.forceFinished(true);
            scrollWheel(finalPosition - lastScrollerPosition);
        }
        // Scrolling the wheel towards its start brings the next value to the middle.
        int distance = initialScrollOffset - currentScrollOffset
                + (increment ? -selectorElementSize : selectorElementSize);
        startAdjustScroll(distance);
    }

    /**
     * Sets the value (wrapped or kept in range) and, if notify is set and it changed, calls
     * notifyChange.
     */
    protected void setValueInternal(int current, boolean notify) {
        current = wrapSelectorWheel ? getWrappedValue(current) : Math.max(minValue, Math.min(current, maxValue));
        if (value == current) {
            return;
        }
        int previous = value;
        value = current;
        initializeSelectorWheelIndices();
        updateInputTextView();
        if (notify) {
            notifyChange(previous, current);
        }
        invalidate();
    }

    protected void notifyChange(int previous, int current) {
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, previous, current);
        }
    }

    /**
     * Fades the wheel towards both of its ends, leaving about one text size clear in the middle.
     */
    protected void initializeFadingEdges() {
        if (isHorizontal()) {
            setHorizontalFadingEdgeEnabled(true);
            setVerticalFadingEdgeEnabled(false);
            setFadingEdgeLength((int) ((getRight() - getLeft() - textSize) / 2));
        } else {
            setVerticalFadingEdgeEnabled(true);
            setHorizontalFadingEdgeEnabled(false);
            setFadingEdgeLength((int) ((getBottom() - getTop() - textSize) / 2));
        }
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return FADING_EDGE_STRENGTH;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return FADING_EDGE_STRENGTH;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return FADING_EDGE_STRENGTH;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return FADING_EDGE_STRENGTH;
    }

    /**
     * Unless the parent fixes the size, a value takes twice the text size along the wheel, and
     * the widest formatted value plus one text size across it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemExtent = (int) (textSize * 2);
        int textWidth = (int) Math.ceil(computeMaxTextWidth());
        int desiredWidth;
        int desiredHeight;
        if (isHorizontal()) {
            desiredWidth = wheelItemCount * (textWidth + (int) textSize);
            desiredHeight = itemExtent;
        } else {
            desiredWidth = textWidth + (int) textSize;
            desiredHeight = wheelItemCount * itemExtent;
        }
        desiredWidth += getPaddingLeft() + getPaddingRight();
        desiredHeight += getPaddingTop() + getPaddingBottom();
        super.onMeasure(makeMeasureSpec(widthMeasureSpec, desiredWidth),
                makeMeasureSpec(heightMeasureSpec, desiredHeight));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || selectorElementSize == 0) {
            initializeSelectorWheel();
            initializeFadingEdges();
        }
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
        // While the wheel rests the selected value is the input text's.
        boolean inputShown = inputText.getVisibility() == VISIBLE;
        for (int i = 0; i < selectorIndices.length; i++) {
            if (i != middleItemIndex || !inputShown) {
                selectorWheelPaint.setColor(i == middleItemIndex ? selectedTextColor : textColor);
                canvas.drawText(selectorIndexToStringCache.get(selectorIndices[i]), x, y, selectorWheelPaint);
            }
            if (isHorizontal()) {
                x += selectorElementSize;
            } else {
                y += selectorElementSize;
            }
        }

        if (selectionDivider != null) {
            if (isHorizontal()) {
                selectionDivider.setBounds(leftDividerLeft, 0,
                        leftDividerLeft + selectionDividerThickness, getBottom() - getTop());
                selectionDivider.draw(canvas);
                selectionDivider.setBounds(rightDividerRight - selectionDividerThickness, 0,
                        rightDividerRight, getBottom() - getTop());
                selectionDivider.draw(canvas);
            } else {
                selectionDivider.setBounds(0, topDividerTop,
                        getRight() - getLeft(), topDividerTop + selectionDividerThickness);
                selectionDivider.draw(canvas);
                selectionDivider.setBounds(0, bottomDividerBottom - selectionDividerThickness,
                        getRight() - getLeft(), bottomDividerBottom);
                selectionDivider.draw(canvas);
            }
        }
    }

    /**
     * Every touch goes to the wheel, never to the input text.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float position = isHorizontal() ? event.getX() : event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch that stops a moving wheel only stops it; it is no tap.
                touchScrolling = !flingScroller.isFinished() || !adjustScroller.isFinished();
                flingScroller.forceFinished(true);
                adjustScroller.forceFinished(true);
                downPosition = position;
                lastMovePosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchScrolling && Math.abs(position - downPosition) > touchSlop) {
                    touchScrolling = true;
                    inputText.setVisibility(INVISIBLE);
                }
                if (touchScrolling) {
                    int delta = (int) (position - lastMovePosition);
                    scrollWheel(delta);
                    lastMovePosition += delta;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = (int) (isHorizontal() ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity());
                if (touchScrolling && Math.abs(velocity) > minimumFlingVelocity) {
                    fling(velocity);
                } else if (touchScrolling) {
                    snapToMiddle();
                } else {
                    onTap(position);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToMiddle();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        Scroller scroller = flingScroller;
        if (scroller.isFinished()) {
            scroller = adjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int position = isHorizontal() ? scroller.getCurrX() : scroller.getCurrY();
        scrollWheel(position - lastScrollerPosition);
        lastScrollerPosition = position;
        if (scroller.isFinished()) {
            if (scroller == flingScroller) {
                snapToMiddle();
            } else {
                inputText.setVisibility(VISIBLE);
                invalidate();
            }
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flingScroller.forceFinished(true);
        adjustScroller.forceFinished(true);
        currentScrollOffset = initialScrollOffset;
        inputText.setVisibility(VISIBLE);
    }

    /**
     * A tap before the selection steps down, after it steps up; on it, the view is clicked.
     */
    private void onTap(float position) {
        int start = isHorizontal() ? leftDividerLeft : topDividerTop;
        int end = isHorizontal() ? rightDividerRight : bottomDividerBottom;
        if (selectorElementSize != 0 && position < start) {
            changeValueByOne(false);
        } else if (selectorElementSize != 0 && position > end) {
            changeValueByOne(true);
        } else {
            snapToMiddle();
            performClick();
        }
    }

    /**
     * Moves the wheel by delta pixels (positive towards its end, bringing lower values to the
     * middle), stepping the value each time a neighbour passes half way. Without wrapping it
     * stops at the minimum and at the maximum.
     */
    private void scrollWheel(int delta) {
        if (delta == 0 || selectorElementSize == 0) {
            return;
        }
        currentScrollOffset += delta;
        clampAtEnds();
        while (currentScrollOffset - initialScrollOffset > selectorElementSize / 2) {
            currentScrollOffset -= selectorElementSize;
            setValueInternal(selectorIndices[middleItemIndex - 1], true);
            clampAtEnds();
        }
        while (currentScrollOffset - initialScrollOffset < -selectorElementSize / 2) {
            currentScrollOffset += selectorElementSize;
            setValueInternal(selectorIndices[middleItemIndex + 1], true);
            clampAtEnds();
        }
    }

    private void clampAtEnds() {
        if (wrapSelectorWheel) {
            return;
        }
        if ((value <= minValue && currentScrollOffset > initialScrollOffset)
                || (value >= maxValue && currentScrollOffset < initialScrollOffset)) {
            currentScrollOffset = initialScrollOffset;
            flingScroller.forceFinished(true);
        }
    }

    private void fling(int velocity) {
        lastScrollerPosition = 0;
        inputText.setVisibility(INVISIBLE);
        if (isHorizontal()) {
            flingScroller.fling(0, 0, velocity, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
        } else {
            flingScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        }
        invalidate();
    }

    private void snapToMiddle() {
        int distance = initialScrollOffset - currentScrollOffset;
        if (distance == 0) {
            inputText.setVisibility(VISIBLE);
            invalidate();
            return;
        }
        startAdjustScroll(distance);
    }

    private void startAdjustScroll(int distance) {
        lastScrollerPosition = 0;
        inputText.setVisibility(INVISIBLE);
        if (isHorizontal()) {
            adjustScroller.startScroll(0, 0, distance, 0, SNAP_DURATION);
        } else {
            adjustScroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        }
        invalidate();
    }

    /**
     * Sizes the values to the view and places the first one so that the middle one sits on the
     * input text (its baseline when vertical, the view's centre when horizontal).
     */
    private void initializeSelectorWheel() {
        int distance;
        if (isHorizontal()) {
            selectorElementSize = (getRight() - getLeft()) / wheelItemCount;
            initialScrollOffset = (getRight() - getLeft()) / 2 - middleItemIndex * selectorElementSize;
            distance = selectionDividersDistance >= 0 ? selectionDividersDistance : selectorElementSize;
            leftDividerLeft = (getRight() - getLeft() - distance) / 2 - selectionDividerThickness;
            rightDividerRight = leftDividerLeft + 2 * selectionDividerThickness + distance;
        } else {
            selectorElementSize = (getBottom() - getTop()) / wheelItemCount;
            initialScrollOffset = inputText.getTop() + inputText.getBaseline() - middleItemIndex * selectorElementSize;
            distance = selectionDividersDistance >= 0 ? selectionDividersDistance : selectorElementSize;
            topDividerTop = (getBottom() - getTop() - distance) / 2 - selectionDividerThickness;
            bottomDividerBottom = topDividerTop + 2 * selectionDividerThickness + distance;
        }
        currentScrollOffset = initialScrollOffset;
    }

    private void initializeSelectorWheelIndices() {
        for (int i = 0; i < selectorIndices.length; i++) {
            int index = value + (i - middleItemIndex);
            if (wrapSelectorWheel) {
                index = getWrappedValue(index);
            }
            selectorIndices[i] = index;
            ensureCachedString(index);
        }
    }

    /**
     * Values out of range (ends of a wheel that does not wrap) are cached as empty texts.
     */
    private void ensureCachedString(int index) {
        if (selectorIndexToStringCache.get(index) != null) {
            return;
        }
        selectorIndexToStringCache.put(index, index < minValue || index > maxValue ? "" : formatValue(index));
    }

    private int getWrappedValue(int index) {
        int count = maxValue - minValue + 1;
        if (index > maxValue) {
            return minValue + (index - minValue) % count;
        } else if (index < minValue) {
            return maxValue - (maxValue - index) % count;
        }
        return index;
    }

    private void updateWrapSelectorWheel() {
        wrapSelectorWheel = wrapSelectorWheelPreferred && maxValue - minValue + 1 >= selectorIndices.length;
    }

    private void onRangeChanged() {
        updateWrapSelectorWheel();
        selectorIndexToStringCache.clear();
        initializeSelectorWheelIndices();
        updateInputTextView();
        requestLayout();
        invalidate();
    }

    private void updateInputTextView() {
        inputText.setText(formatValue(value));
    }

    private String formatValue(int value) {
        return formatter != null ? formatter.format(value) : String.valueOf(value);
    }

    private float computeMaxTextWidth() {
        float maxWidth = 0;
        // Past a few hundred values every tenth one is measured, which is enough for digits.
        int step = maxValue - minValue > 300 ? 10 : 1;
        for (int i = minValue; i <= maxValue; i += step) {
            maxWidth = Math.max(maxWidth, selectorWheelPaint.measureText(formatValue(i)));
        }
        return maxWidth;
    }

    private static int makeMeasureSpec(int measureSpec, int desiredSize) {
        int size = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return measureSpec;
            case MeasureSpec.AT_MOST:
                return MeasureSpec.makeMeasureSpec(Math.min(size, desiredSize), MeasureSpec.EXACTLY);
            default:
                return MeasureSpec.makeMeasureSpec(desiredSize, MeasureSpec.EXACTLY);
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
