/*
 * Image view that can paint a translucent circle with a white play triangle over its image. The
 * constructor reads the color, alpha, diameter and visibility from styled attributes, and
 * onMeasure records the size. onDraw draws the overlay after the image whenever showPlayIcon is
 * set.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.alpha.stream.R;

public class FloatPlayImageView extends AppCompatImageView {

  private int backgroundColor;
  private int alpha;
  private int circleDiameter;
  private boolean showPlayIcon;

  private Paint paint = new Paint();
  private Path path = new Path();
  private int measuredWidth, measuredHeight;

  public FloatPlayImageView(Context context) {
    this(context, null);
  }

  public FloatPlayImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read by index within the FloatPlayImageView styleable, and the array is
    // recycled once read.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatPlayImageView);

    backgroundColor = array.getColor(0,
        context.getResources().getColor(R.color.colorAccent));
    alpha = array.getColor(3, 255);
    circleDiameter = array.getDimensionPixelSize(2, 0);
    showPlayIcon = array.getBoolean(1, false);
    array.recycle();
  }

  public void setShowPlayIcon(boolean showPlayIcon) {
    this.showPlayIcon = showPlayIcon;
    // Triggers a redraw so the change shows at once.
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!showPlayIcon) return;
    paint.setColor(backgroundColor);
    paint.setAlpha(alpha);
    int centerWidth = measuredWidth / 2, centerHeight = measuredHeight / 2;
    int radius;
    // A nonzero circleDiameter wins. Otherwise the circle fits the shorter side: for example, 120
    // by 80 gives a radius of 40.
    if (circleDiameter != 0) {
      radius = circleDiameter / 2;
    } else if (measuredWidth > measuredHeight) {
      radius = measuredHeight / 2;
    } else {
      radius = measuredWidth / 2;
    }
    canvas.drawCircle(centerWidth, centerHeight, radius, paint);
    paint.setColor(Color.WHITE);
    // white play triangle centered in the circle
    path.reset();
    // For radius 40, the left edge sits about 11.5 pixels left of center and spans 20 above and
    // below it, and the tip lies about 23.1 pixels right of center. That puts the triangle's
    // centroid on the circle's center.
    path.moveTo(centerWidth - (float) (radius / 2 / Math.sqrt(3)), centerHeight - radius / 2);
    path.lineTo(centerWidth - (float) (radius / 2 / Math.sqrt(3)), centerHeight + radius / 2);
    path.lineTo(centerWidth + (float) (radius / Math.sqrt(3)), centerHeight);
    path.close();
    // Alpha is set again because setColor resets it to fully opaque white.
    paint.setAlpha(alpha);
    canvas.drawPath(path, paint);
  }
}
