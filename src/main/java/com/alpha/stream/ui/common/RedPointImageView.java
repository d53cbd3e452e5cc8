/*
 * Image view that paints a red dot over its image when showRedPoint is set. setType picks one of
 * two dot placements, chosen by comparing the type against two string resources. onMeasure stores
 * the measured size that is used to place and size the dot.
 */
package com.alpha.stream.ui.common;

import com.alpha.stream.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RedPointImageView extends AppCompatImageView {
  private Paint paint;
  private String pointType;
  private boolean showRedPoint;
  private int measuredWidth, measuredHeight;

  public RedPointImageView(Context context) {
    super(context);
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  public RedPointImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  public RedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!showRedPoint) return;
    paint.setColor(Color.RED);
      // On a 70 by 70 view, the lock dot sits at (60, 20) with radius 5 and the feedback dot at
      // (58, 10) with radius 8. Any other type draws nothing.
      if (getContext().getString(R.string.lock_red_point).equals(pointType)) {
        canvas.drawCircle(6 * measuredWidth / 7,  2 * measuredHeight / 7, measuredWidth / 12, paint);
      } else if (getContext().getString(R.string.feedback_red_point).equals(pointType)) {
        canvas.drawCircle(5 * measuredWidth / 6, measuredHeight / 7, measuredWidth / 8, paint);
      }
  }

  public void setShow(boolean show) {
    // Takes effect at the next draw, since this does not invalidate the view.
    showRedPoint = show;
  }

  public void setType(String type) {
    pointType = type;
  }
}
