/*
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which no registry serves:
 * written for this app from its callers. A row of dots, one per page of a ViewPager, the selected
 * one filled in, following the pager as it changes page.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
  private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float spacing;
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The attribute set is ignored, so radius, spacing and colours are fixed, unlike the library,
    // which reads its piv_ attributes.
    float density = context.getResources().getDisplayMetrics().density;
    radius = 4 * density;
    spacing = 8 * density;
    selectedPaint.setColor(Color.DKGRAY);
    unselectedPaint.setColor(Color.LTGRAY);
  }

  public void setViewPager(ViewPager pager) {
    pager.addOnPageChangeListener(this);
    PagerAdapter adapter = pager.getAdapter();
    count = adapter == null ? 0 : adapter.getCount();
    setSelection(pager.getCurrentItem());
    requestLayout();
  }

  public void setSelection(int position) {
    selection = position;
    invalidate();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
    int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override protected void onDraw(Canvas canvas) {
    float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
    float x = (getWidth() - total) / 2 + radius;
    float y = getHeight() / 2f;
    for (int i = 0; i < count; i++) {
      canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
      x += 2 * radius + spacing;
    }
  }

  /**
   * Scroll progress is ignored, so the filled dot jumps when a page is selected, where the library
   * animates it across the scroll.
   */
  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    setSelection(position);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
