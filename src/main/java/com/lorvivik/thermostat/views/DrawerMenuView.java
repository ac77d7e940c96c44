package com.lorvivik.thermostat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import butterknife.BindView;

import com.lorvivik.thermostat.R;

import icepick.Icepick;
import icepick.State;

import timber.log.Timber;

public class DrawerMenuView extends ButterRelativeLayout {

	@State
	boolean mEnabled = true;
	@BindView(R.id.window_content)
	View mWindowContent;
	@BindView(R.id.navigation_content)
	View mNavigationContent;
	@BindView(R.id.window_shadow)
	View mWindowShadow;
	private boolean opened;
	private ViewDragHelper dragHelper;
	private float downX;
	private float downY;
	private DrawerListener listener;

	public DrawerMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyle) {
		setFocusableInTouchMode(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
	}

	@Override
	public void computeScroll() {
		if (this.dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void close() {
		this.dragHelper.smoothSlideViewTo(this.mWindowContent, 0, this.mWindowContent.getTop());
		ViewCompat.postInvalidateOnAnimation(this);
		removeCallbacks(this.settleRunnable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelperCallback());

		this.dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
		mNavigationContent.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (!mEnabled) {
			return false;
		}

		int action = motionEvent.getActionMasked();
		boolean isOnWindowContent = false;
		boolean shouldIntercept;

		shouldIntercept = this.dragHelper.shouldInterceptTouchEvent(motionEvent);

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.downX = motionEvent.getX();
				this.downY = motionEvent.getY();
				View contactedView = this.dragHelper.findTopChildUnder((int) downX, (int) downY);
				if (contactedView != null && contactedView == this.mWindowContent && this.mWindowContent.getScaleX() != 1f) {
					isOnWindowContent = true;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeCallbacks(this.settleRunnable);

				if (this.settling) {
					close();
					this.settling = false;
				}

				break;

			case MotionEvent.ACTION_MOVE:
				removeCallbacks(this.settleRunnable);
				break;
		}

		return (shouldIntercept || isOnWindowContent || this.settling);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		this.mWindowContent.offsetLeftAndRight((int) this.windowOffset);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
	}

	@Override
	public Parcelable onSaveInstanceState() {
		return Icepick.saveInstanceState(this, super.onSaveInstanceState());
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (!mEnabled) {
			return false;
		}

		this.dragHelper.processTouchEvent(motionEvent);

		int action = motionEvent.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_CANCEL: {
				removeCallbacks(this.settleRunnable);
				if (this.settling) {
					close();
					this.settling = false;
				}
				break;
			}

			case MotionEvent.ACTION_UP:
				float eventX = motionEvent.getX();
				float eventY = motionEvent.getY();
				View view = this.dragHelper.findTopChildUnder((int) eventX, (int) eventY);

				if (view != null && view == this.mWindowContent) {
					float dx = eventX - this.downX;
					float dy = eventY - this.downY;

					int touchSlop = this.dragHelper.getTouchSlop();
					if ((dx * dx + dy * dy) < touchSlop * touchSlop) {
						close();
					}
				}

				removeCallbacks(this.settleRunnable);
				if (this.settling) {
					close();
					this.settling = false;
				}

				break;

			case MotionEvent.ACTION_DOWN:
				this.downX = motionEvent.getX();
				this.downY = motionEvent.getY();
				break;
		}

		return true;
	}

	public boolean isOpened() {
		return this.opened;
	}

	public void open() {
		this.dragHelper.smoothSlideViewTo(this.mWindowContent, (int) (this.getWidth() * 0.77f), this.mWindowContent.getTop());
		ViewCompat.postInvalidateOnAnimation(this);
		removeCallbacks(this.settleRunnable);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallow) {
		super.requestDisallowInterceptTouchEvent(disallow);

		if (disallow) {
			if (this.settling) {
				close();
				this.settling = false;
			}
		}
	}

	public void setDrawerMenuListener(DrawerListener listener) {
		this.listener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		this.mEnabled = enabled;
	}

	private class ViewDragHelperCallback extends ViewDragHelper.Callback {
		ViewDragHelperCallback() {
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {

			return Math.min(Math.max(left, 0), (int) (getWidth() * 0.77f));
		}

		@Override
		public void onEdgeDragStarted(int index, int touchedFinger) {
			dragHelper.captureChildView(mWindowContent, touchedFinger);
		}

		@Override
		public void onEdgeTouched(int draggedInEdge, int touchedDirection) {
			if (!opened) {
				postDelayed(settleRunnable, 160);
			}
		}

		@Override
		public void onViewCaptured(View child, int touchedFinger) {
			settling = false;
		}

		@Override
		public void onViewDragStateChanged(int newDragState) {
			if (newDragState != dragState) {
				/*
				 * [1][2] = [0]
				 * 1 & 2 --> 0
				 *
				 */
				if (((dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING) && newDragState == ViewDragHelper.STATE_IDLE)) {

					if (windowOffset == 0) {
						opened = false;
						if (listener != null) {
							listener.onDrawerClosed();
						}
					} else if (windowOffset == (int) (getWidth() * 0.77f)) {
						Timber.d("onViewDragStateChanged: %d", mWindowContent.getLeft());
						windowOffset = getWidth() * 0.77f;
						openFraction = 1f;
						opened = true;
						if (listener != null) {
							listener.onDrawerOpened();
						}
					}
				}

				dragState = newDragState;
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			int contentWidth = (int) (getWidth() * 0.77f);

			windowOffset = left;
			openFraction = windowOffset / contentWidth;

			float scale = 0.9f + (1.f - openFraction) * 0.1f;
			changedView.setScaleX(scale);
			changedView.setScaleY(scale);

			mWindowShadow.setAlpha(openFraction);
			mWindowShadow.setVisibility(left != 0 ? View.VISIBLE : View.GONE);

			mNavigationContent.setVisibility(left == 0 ? View.INVISIBLE : View.VISIBLE);

			if (listener != null) {
				listener.onDrawerSlide(openFraction);
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			int x = 0;
			int contentWidth = (int) (getWidth() * 0.77f);
			Timber.d("onViewReleased: %s", xvel);
			if (xvel > 0 || (xvel == 0 && openFraction > 0.5f)) {
				x = contentWidth;
			}
			dragHelper.settleCapturedViewAt(x, mWindowContent.getTop());
			invalidate();
		}

		@Override
		public boolean tryCaptureView(View child, int swipingFinger) {
			return child == mWindowContent;
		}
	}

	////////////////////////////////
	// Settle runnable
	////////////////////////////////

	private boolean settling;

	private final Runnable settleRunnable = new Runnable() {
		@Override
		public void run() {
			if (mWindowContent != null) {
				dragHelper.smoothSlideViewTo(mWindowContent, dragHelper.getEdgeSize(), mWindowContent.getTop());
				settling = true;
				invalidate();
			}
		}
	};

	////////////////////////////////
	// Drawer animation
	////////////////////////////////

	private float windowOffset;
	private float openFraction = 0;

	private int dragState = ViewDragHelper.STATE_IDLE;


	public interface DrawerListener {
		void onDrawerSlide(float slideOffset);

		void onDrawerOpened();

		void onDrawerClosed();
	}

}
