/*
 * Frame layout that paints a pulsing halo image and an optional shadowed white circle behind its
 * first child, sized to the child's content area plus offset on each side. Two endlessly repeating
 * two-second animators drive it: pulse grows the halo from the content size to maxScale times it,
 * while fade holds full opacity for the first half of each cycle and then drops to zero. Both
 * start on attach and stop on detach; only pulse triggers redraws, and fade's value is read on
 * each draw. The scale, offset and shadow setters redraw at once.
 */
package com.lorvivik.thermostat.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.lorvivik.thermostat.R;

public class HaloFeatureTargetFrameLayout extends FrameLayout {

	private Paint fillPaint;
	private Paint shadowPaint;
	private ValueAnimator pulseAnimator;
	private ValueAnimator fadeAnimator;
	private boolean showShadow = true;

	private float maxScale = 1.3f;
	private int offset;
	private Bitmap targetBitmap;
	private Rect bounds;

	public float getMaxScale() {
		return maxScale;
	}

	public int getOffset() {
		return offset;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		pulseAnimator.start();
		fadeAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pulseAnimator.cancel();
		fadeAnimator.cancel();
	}

	private void onAnimationUpdate(ValueAnimator animation) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		View child = getChildAt(0);
		// Both values are read even with no child; the animators are built in initView, so these
		// are Floats.
		float ratio = (Float) pulseAnimator.getAnimatedValue();
		float fade = (Float) fadeAnimator.getAnimatedValue();

		if (child != null) {
			// Padding is removed and offset added on both sides: a 100 px child with 10 px padding
			// each side and offset 4 gives 88.
			float childWidth = child.getMeasuredWidth() - child.getPaddingLeft() - child.getPaddingRight() + 2 * offset;
			float childHeight = child.getMeasuredHeight() - child.getPaddingTop() - child.getPaddingBottom() + 2 * offset;
			// The halo is square, sized to the larger side so it covers all of the content.
			float size = Math.max(childWidth, childHeight);
			float x0, y0;

			ViewGroup.LayoutParams childParams = child.getLayoutParams();
			// The origin comes from the child's left and top margins alone.
			if (childParams instanceof ViewGroup.MarginLayoutParams) {
				x0 = ((ViewGroup.MarginLayoutParams) childParams).leftMargin;
				y0 = ((ViewGroup.MarginLayoutParams) childParams).topMargin;
			} else {
				x0 = y0 = 0;
			}
			// Nothing is drawn at the start of a pulse or once fade has reached zero.
			if (ratio > 0f && fade > 0f) {
				// Example: maxScale 1.3 and ratio 0.5 give 1.15 × size; half the growth is
				// subtracted from left and top to keep the square centered on the content.
				float finalSize = (1f + (maxScale - 1f) * ratio) * size;
				float l = -offset + x0 + child.getPaddingLeft() - (finalSize - childWidth) / 2;
				float t = -offset + y0 + child.getPaddingTop() - (finalSize - childHeight) / 2;
				bounds.set(Math.round(l), Math.round(t), Math.round(l + finalSize), Math.round(t + finalSize));
				// Example: fade 0.5 gives alpha 128.
				fillPaint.setAlpha(Math.round(fade * 255f));
				canvas.drawBitmap(targetBitmap, null, bounds, fillPaint);
			}
			if (showShadow)
			canvas.drawCircle(childWidth / 2 - offset + x0 + child.getPaddingLeft(), childHeight / 2 - offset + y0 + child.getPaddingTop(), size / 2, shadowPaint);

		}

		// Children are drawn after onDraw returns, so the halo and circle appear behind them.
		super.onDraw(canvas);
	}

	private void initView() {
		// FrameLayout skips onDraw by default; without this the halo would never be painted.
		setWillNotDraw(false);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setAlpha(255);
		shadowPaint.setColor(Color.WHITE);
		// The shadow blurs 10 px in every direction with no offset, in opaque black.
		shadowPaint.setShadowLayer(10.0f, 0.0f, 0.0f, 0xff000000);
		pulseAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
		pulseAnimator.setInterpolator(new EasingInterpolator(Ease.QUAD_OUT));
		pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// Three values: 1 to 1 over the first half of each cycle, then 1 to 0.
		fadeAnimator = ValueAnimator.ofFloat(1f, 1f, 0f).setDuration(2000);
		fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// Only the pulse animator invalidates; both share duration and start together, so fade
		// stays in step.
		pulseAnimator.addUpdateListener(animation -> onAnimationUpdate(animation));
		bounds = new Rect();
		// Decoded once here and reused for every frame.
		targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_discovery_target);
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
		invalidate();
	}

	public void setOffset(int offset) {
		this.offset = offset;
		invalidate();
	}

	public void setShadowBackground(boolean showShadowBackground) {
		this.showShadow = showShadowBackground;
		invalidate();
	}

	public HaloFeatureTargetFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

}
