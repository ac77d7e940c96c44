/*
 * Stand-in for nekocode Badge (com.github.nekocode:Badge), which no registry serves: written for
 * this app from its callers. Draws a number in white on a coloured rounded badge.
 */
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class BadgeDrawable extends Drawable {
  public static final int TYPE_NUMBER = 1;

  private final int type;
  private final int number;
  private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();

  private BadgeDrawable(Builder builder) {
    type = builder.type;
    number = builder.number;
    badgePaint.setColor(builder.badgeColor);
    textPaint.setColor(builder.textColor);
    textPaint.setTypeface(builder.typeFace);
    textPaint.setTextSize(builder.textSize);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Any type but TYPE_NUMBER gives an empty string in this stub, so such a badge draws only its
   * coloured shape, unlike the nekocode library, which draws the badge's own text for its other
   * types.
   */
  private String text() {
    return type == TYPE_NUMBER ? String.valueOf(number) : "";
  }

  @Override public int getIntrinsicHeight() {
    return (int) (textPaint.getTextSize() * 1.6f);
  }

  @Override public int getIntrinsicWidth() {
    return Math.max(getIntrinsicHeight(), (int) (textPaint.measureText(text()) + textPaint.getTextSize()));
  }

  @Override public void draw(Canvas canvas) {
    Rect rect = getBounds();
    bounds.set(rect);
    float radius = bounds.height() / 2;
    canvas.drawRoundRect(bounds, radius, radius, badgePaint);
    float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
    canvas.drawText(text(), bounds.centerX(), baseline, textPaint);
  }

  @Override public void setAlpha(int alpha) {
    badgePaint.setAlpha(alpha);
    textPaint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    badgePaint.setColorFilter(colorFilter);
    textPaint.setColorFilter(colorFilter);
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public static class Builder {
    private int type = TYPE_NUMBER;
    private int number;
    private int badgeColor = 0xFFCC3333;
    private int textColor = 0xFFFFFFFF;
    private Typeface typeFace = Typeface.DEFAULT;
    private float textSize = 24;

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public Builder badgeColor(int color) {
      this.badgeColor = color;
      return this;
    }

    public Builder textColor(int color) {
      this.textColor = color;
      return this;
    }

    public Builder typeFace(Typeface typeFace) {
      this.typeFace = typeFace;
      return this;
    }

    public Builder textSize(float size) {
      this.textSize = size;
      return this;
    }

    public Builder number(int number) {
      this.number = number;
      return this;
    }

    public BadgeDrawable build() {
      return new BadgeDrawable(this);
    }
  }
}
