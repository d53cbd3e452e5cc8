/*
 * Custom view that draws a record player: an album thumbnail and a vinyl disc rotating together,
 * and a tonearm that swings onto the disc while playing and off when paused. Bitmaps come from the
 * styleable attributes in init or from the setThumbnail and setVinylTurntable overloads, which
 * only store the bitmap and request layout. onMeasure then scales the disc to the view width,
 * swaps in any pending thumbnail, scales and center-crops it to fit inside the disc, scales the
 * tonearm and computes every drawing offset. startSpinning and pauseSpinning drive value animators
 * whose listeners rewrite rotation matrices and invalidate, and onDraw paints the bitmaps with
 * those matrices.
 */
package com.alpha.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.alpha.stream.R;

public class PhonographView extends View {
    private Bitmap recordBitmap; // 中间的专辑缩略图
    private Bitmap vinylTurntable, tonearm; // 黑胶唱盘CD,唱机拾音头REC
    /**
     * Holds the current disc angle. Each startSpinning animates from rotation - 360 to rotation,
     * so a new spin resumes from the last angle. For example, pausing at 200 gives -160 to 200,
     * and -160 is the same angle as 200.
     */
    private int rotation = 360; // 黑胶和专辑缩略图旋转角度

    private Paint paint;
    private Matrix recordMatrix, turntableMatrix, tonearmMatrix, scaleMatrix;
    private ValueAnimator rotateAnimator, tonearmInAnimator, tonearmOutAnimator;
    private Bitmap pendingThumbnail; // 即将设置的图片
    /**
     * viewWidth and viewHeight describe the square disc area. realWidth and realHeight add room
     * for the tonearm and become the measured size.
     */
    private int viewWidth, viewHeight;
    private int realWidth, realHeight;
    /**
     * Set by the delayed runnables of startSpinning and pauseSpinning. While it is false,
     * onMeasure resets the tonearm to its lifted angle.
     */
    private boolean playing;

    /**
     * Top-left drawing offsets used by onDraw; onMeasure computes them.
     */
    private Point recordPosition = new Point();
    private Point turntablePosition = new Point();
    private Point tonearmPosition = new Point();

    public PhonographView(Context context) {
        this(context, null);
    }

    public PhonographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonographView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The bitmap is only stored here. onMeasure swaps it in and recycles the previous thumbnail.
     */
    public void setThumbnail(Bitmap thumbnail) {
        pendingThumbnail = thumbnail;
        requestLayout();
    }

    public void setVinylTurntable(Bitmap turntable) {
        vinylTurntable = turntable;
        requestLayout();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint();
        paint.setAntiAlias(true);
        recordMatrix = new Matrix();
        turntableMatrix = new Matrix();
        tonearmMatrix = new Matrix();
        scaleMatrix = new Matrix();

        // Index 1 fills the thumbnail, 2 the disc and 0 the tonearm. onMeasure reads all three
        // without null checks, and the tonearm can only come from here.
        stylusDegrees = defaultStylusDegrees; // 唱针偏转角度
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PhonographView);
        Drawable drawable = a.getDrawable(1);
        if (drawable != null) {
            recordBitmap = drawableToBitmap(drawable);
        }
        Drawable turntable =
                a.getDrawable(2);
        if (turntable != null) {
            vinylTurntable = drawableToBitmap(turntable);
        }

        Drawable tonearmDrawable = a.getDrawable(0);
        if (tonearmDrawable != null) {
            tonearm = drawableToBitmap(tonearmDrawable);
        }
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super records a provisional size, which setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        measureWidth(wMode, wSize);
        // The disc area is square: the height is copied from the width and the height spec is not
        // used.
        syncHeight(hMode, hSize);

        // 缩放CD
        if (vinylTurntable.getWidth() != viewWidth) {
            // scale vinylTurntable to desired size
            float scale = ((float) viewWidth) / vinylTurntable.getWidth();
            // For example, an 800 px disc in a 600 px view gives a scale of 0.75. The scaled copy
            // replaces the field, so later passes skip this step once the widths match.
            scaleMatrix.setScale(scale, scale);
            vinylTurntable = Bitmap.createBitmap(vinylTurntable, 0, 0,
                    vinylTurntable.getWidth(),
                    vinylTurntable.getHeight(), scaleMatrix, true);
        }

        // 缩略图 width of the vinyl minus a little bit for the border
        float thumbnailMaxWidth =
                (float) Math.sqrt(Math.pow(vinylTurntable.getWidth(), 2) / 2) - 50;

        // 初始化专辑图片
        if (pendingThumbnail != null && pendingThumbnail != recordBitmap) {
            // The previous thumbnail is recycled before it is replaced, because it will no longer
            // be drawn.
            if (!recordBitmap.isRecycled()) {
                // 专辑资源已经不使用了，及时回收
                recordBitmap.recycle();
            }
            recordBitmap = pendingThumbnail;
            pendingThumbnail = null;
        }

        int tw = recordBitmap.getWidth();
        int th = recordBitmap.getHeight();
        // crop/scale thumbnail to fit vinyl
        float scaleFactor = 1.0f;
        // thumbnailMaxWidth is the side of the square inscribed in the disc, less 50 px: a 600 px
        // disc gives sqrt(600²/2) - 50 ≈ 374. When both sides exceed it, the image is shrunk only
        // if its width is more than twice that target; otherwise it is left for the crop.
        if (th > thumbnailMaxWidth && tw > thumbnailMaxWidth) {
            float ratio = tw / thumbnailMaxWidth;
            // 只有当专辑图片非常大时才对其缩放
            if (ratio > 2 || ratio > 2) {
                // The shorter side feeds computeScaleFactor. For example, 1600×1200 with target
                // 374 gives a ratio of 4.28 and 1200/374 = 3.21, which is divided by 3 to give
                // 1.07, so the image shrinks to about 1497×1122.
                if ((tw / (float) th) < 1) {
                    scaleFactor = computeScaleFactor(tw, thumbnailMaxWidth,
                            ratio);
                } else {
                    scaleFactor = computeScaleFactor(th, thumbnailMaxWidth,
                            ratio);
                }
                recordBitmap = scaleBitmap(recordBitmap, scaleMatrix,
                        1 / scaleFactor);
            }
        } else {
            // 图片较小时，按短边缩放到目标尺寸
            scaleFactor = thumbnailMaxWidth / Math.min(tw, th);
            // When either side is at or below the target, the shorter side is scaled to the
            // target, so small images are enlarged: 200×300 with target 374 scales by 1.87 to
            // 374×561.
            recordBitmap = scaleBitmap(recordBitmap, scaleMatrix, scaleFactor);
        }


        // 裁剪中间区域
        tw = recordBitmap.getWidth();
        th = recordBitmap.getHeight();
        // Crop the middle of the thumbnail
        int x = (int) ((tw - thumbnailMaxWidth) / 2) > 0 ? (int) ((tw - thumbnailMaxWidth) / 2) : 0;
        int dx = tw - 2 * x;
        int y = (int) ((th - thumbnailMaxWidth) / 2) > 0 ? (int) ((th - thumbnailMaxWidth) / 2) : 0;
        int dy = th - 2 * y;
        Bitmap cropped = Bitmap.createBitmap(recordBitmap, x, y, dx, dy);
        // The uncropped bitmap is recycled when a cropped copy has replaced it.
        if (cropped != recordBitmap) {
            recordBitmap.recycle(); // 回收旧的专辑图片
        }
        recordBitmap = cropped;
        // scale the tone arm based on the size of the vinyl
        float tonearmScale = (float) vinylTurntable.getWidth() /
                tonearm.getWidth() * 0.6f;
        // The tonearm width becomes 60% of the disc width, rescaled from the current bitmap on
        // every measure: a 300 px arm on a 600 px disc scales by 1.2 to 360 px.
        tonearm = scaleBitmap(tonearm, scaleMatrix, tonearmScale);

        if (!playing) {
            // At rest the arm is lifted to -stylusDegrees. It pivots about a point half its height
            // in from its right end and vertically centered.
            tonearmMatrix.setRotate(-stylusDegrees,
                    tonearm.getWidth() - tonearm.getHeight() / 2.0f,
                    tonearm.getHeight() / 2.0f);
        }

        // The disc and the thumbnail share a center, shifted right by one tonearm height to leave
        // room for the arm.
        recordPosition.x = (viewWidth - recordBitmap.getWidth()) / 2 + tonearm.getHeight();
        recordPosition.y = (viewHeight - recordBitmap.getHeight()) / 2;

        turntablePosition.x = (viewWidth - vinylTurntable.getWidth()) / 2 + tonearm.getHeight();
        turntablePosition.y = (viewHeight - vinylTurntable.getHeight()) / 2;

        // The arm's right end lands exactly on realWidth, and its top sits 1.6 arm heights above
        // the bottom of the disc area.
        tonearmPosition.x = viewWidth - tonearm.getWidth() + tonearm.getHeight() + tonearm.getHeight();
        tonearmPosition.y = (int) (viewHeight - tonearm.getHeight() * 1.6f);

        // 真实的宽高
        realWidth = viewWidth + 2 * tonearm.getHeight();
        realHeight = viewHeight + tonearm.getHeight();
        setMeasuredDimension(realWidth, realHeight);

    }


    /**
     * Returns a scaled copy and recycles src whenever a new bitmap was made, so callers must drop
     * their references to src. The shared scaleMatrix is overwritten.
     */
    private Bitmap scaleBitmap(Bitmap src, Matrix scaleMatrix, float
            scaleFactor) {

        scaleMatrix.setScale(scaleFactor, scaleFactor);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), scaleMatrix, true);

        if (dst != src) {
            src.recycle();
        }
        return dst;
    }


    /**
     * The base factor is the side divided by the target. Ratios above 3, 4 and 5 divide it further
     * by 1.8, 3 and 4, so very large images shrink less and the crop removes the rest; ratios up
     * to 3 keep the plain factor.
     */
    private float computeScaleFactor(float value, float max, float ratio) {
        float scaleFactor = value / max;
        if (ratio > 5) {
            scaleFactor /= 4.0f;
        } else if (ratio > 4) {
            scaleFactor /= 3.0f;
        } else if (ratio > 3) {
            scaleFactor /= 1.8f;
        }
        return scaleFactor;
    }

    private void syncHeight(int hMode, int hSize) {
        viewHeight = viewWidth;
    }

    private void measureWidth(int wMode, int wSize) {
        if (MeasureSpec.AT_MOST == wMode) {
            // 最大是 wSize
            if (wSize > 0) {
                viewWidth = Math.min(wSize, vinylTurntable.getWidth());
            } else {
                viewWidth = vinylTurntable.getWidth();
            }
        } else if (MeasureSpec.EXACTLY == wMode) {
            viewWidth = wSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets the layering: the thumbnail first, then the disc, then the tonearm, each
        // painting over the earlier ones. Each save and restore pair undoes its translate, so the
        // offsets do not add up.
        canvas.save();
        canvas.translate(recordPosition.x, recordPosition.y);
        drawRecord(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(turntablePosition.x, turntablePosition.y);
        drawTurntable(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(tonearmPosition.x, tonearmPosition.y);
        drawTonearm(canvas);
        canvas.restore();
    }


    private void drawTonearm(Canvas canvas) {
        canvas.drawBitmap(tonearm, tonearmMatrix, null);
    }

    private void drawRecord(Canvas canvas) {
        canvas.drawBitmap(recordBitmap, recordMatrix, null);
    }

    private void drawTurntable(Canvas canvas) {
        canvas.drawBitmap(vinylTurntable, turntableMatrix, null);
    }

    /**
     * Cancels any running spin and builds an endless linear rotation of one turn per 15 s from the
     * saved angle. It also builds a 300 ms arm swing from -stylusDegrees to 0, cancels a pending
     * lift, and starts both animators 100 ms later, marking the view as playing at that point.
     */
    public void startSpinning() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        // 动画效果
        rotateAnimator = ValueAnimator.ofInt(rotation - 360, rotation);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(15000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(rotationUpdateListener);

        if (tonearmOutAnimator != null) {
            tonearmOutAnimator.cancel();
        }

        tonearmInAnimator = ValueAnimator.ofInt(-stylusDegrees, 0);
        tonearmInAnimator.setDuration(300);
        tonearmInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        tonearmInAnimator.addUpdateListener(tonearmUpdateListener);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateAnimator.start();
                tonearmInAnimator.start();
                playing = true;
                Log.d("MusicService", "pause: ");
            }
        }, 100);
    }

    /**
     * The spin stops at its current angle, which rotation keeps, and an arm swing in progress is
     * cancelled. After 100 ms the arm swings back from 0 to -stylusDegrees, but only if the view
     * was playing.
     */
    public void pauseSpinning() {
        // 取消旋转动画
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // 取消唱机移动动画
        if (tonearmInAnimator != null) {
            tonearmInAnimator.cancel();
        }

        tonearmOutAnimator = ValueAnimator.ofInt(0, -stylusDegrees);
        tonearmOutAnimator.setDuration(300);
        tonearmOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        tonearmOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int degrees = (int) animation.getAnimatedValue();
                if (tonearmMatrix != null && tonearm != null) {
                    tonearmMatrix.setRotate(degrees,
                            tonearm.getWidth() - tonearm.getHeight() / 2.0f,
                            tonearm.getHeight() / 2.0f);
                    invalidate();
                }
            }
        });

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playing && tonearmOutAnimator != null) {
                    tonearmOutAnimator.start();
                    Log.d("MusicService", "pause: ");
                    playing = false;
                }
            }
        }, 100);

    }


    public void release() {
        // Animations are cancelled first, so no listener reads the bitmaps after they are
        // recycled.
        cancelAnimations();
        if (recordBitmap != null && !recordBitmap.isRecycled()) {
            recordBitmap.recycle();
        }

        if (vinylTurntable != null && !vinylTurntable.isRecycled()) {
            vinylTurntable.recycle();
        }

        if (tonearm != null && !tonearm.isRecycled()) {
            tonearm.recycle();
        }

        recordBitmap = null;
        vinylTurntable = null;
        tonearm = null;
    }

    public void cancelAnimations() {
        if (rotateAnimator != null) {
            rotateAnimator.removeUpdateListener(rotationUpdateListener);
            rotateAnimator.cancel();
        }

        if (tonearmInAnimator != null) {
            tonearmInAnimator.cancel();
        }

        if (tonearmOutAnimator != null) {
            tonearmOutAnimator.cancel();
        }
    }

    // 旋转CD的动画
    private ValueAnimator.AnimatorUpdateListener rotationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Stores the angle so the next startSpinning resumes from it, and rotates the disc and
            // the thumbnail about their own centers.
            int degrees = (int) animation.getAnimatedValue();
            rotation = degrees;
            if (turntableMatrix != null && recordMatrix != null) {
                turntableMatrix.setRotate(degrees,
                        vinylTurntable.getWidth() / 2,
                        vinylTurntable.getHeight() / 2);
                recordMatrix.setRotate(degrees,
                        recordBitmap.getWidth() / 2,
                        recordBitmap.getHeight() / 2);
                invalidate();
            }
        }
    };

    // 默认的唱针偏转角度
    private final int defaultStylusDegrees = 25;
    // 唱针的偏转角度
    private int stylusDegrees = defaultStylusDegrees;
    // 唱机拾音头动画
    private ValueAnimator.AnimatorUpdateListener tonearmUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int degrees = (int) animation.getAnimatedValue();
            if (tonearmMatrix != null && tonearm != null) {
                tonearmMatrix.setRotate(degrees, tonearm.getWidth() - tonearm
                        .getHeight() / 2.0f, tonearm.getHeight() / 2.0f);
                invalidate();
            }
        }
    };

    public void setStylusDegrees(int degrees) {
        // The new angle takes effect the next time an animator is built or a measure runs; a swing
        // already running keeps its old range.
        stylusDegrees = degrees;
    }

    public int getRealHeight() {
        // Measured size including the tonearm margin; it is 0 before the first measure.
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the animators and recycles the drawn bitmaps.
        release();
    }


    public void setThumbnail(Drawable newThumbnail) {
        if (newThumbnail != null) {
            setThumbnail(drawableToBitmap(newThumbnail));
        }
    }

    public void setThumbnail(@DrawableRes int id) {
        // -1 means no resource. A failed lookup is logged and leaves the current thumbnail
        // unchanged.
        if (id != -1) {
            Drawable newThumbnail = null;
            try {
                newThumbnail = getResources().getDrawable(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newThumbnail != null) {
                setThumbnail(newThumbnail);
            }
        }
    }

    public void setVinylTurntable(Drawable newTurntable) {
        if (newTurntable != null) {
            setVinylTurntable(drawableToBitmap(newTurntable));
        }
    }

    public void setVinylTurntable(@DrawableRes int id) {
        // Uses the same -1 and failure handling as setThumbnail(int).
        if (id != -1) {
            Drawable newTurntable = null;
            try {
                newTurntable = getResources().getDrawable(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newTurntable != null) {
                setVinylTurntable(newTurntable);
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable at its intrinsic size, which must be positive. It uses ARGB_8888
        // unless the drawable reports itself opaque, in which case RGB_565 uses two bytes per
        // pixel instead of four.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
