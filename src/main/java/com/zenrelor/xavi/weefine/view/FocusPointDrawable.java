/*
 * Draws a focus-point ring with one stroke paint. The ring is recomputed from the current bounds
 * on every draw, so resizing the bounds resizes it. setStrokeWidth also redraws the drawable,
 * while setAlpha and setColorFilter only change the paint.
 */
package com.zenrelor.xavi.weefine.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * White ring marking the tapped focus point, as large as fits the bounds with its stroke inside
 * them.
 */
public class FocusPointDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusPointDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Half the stroke is subtracted because a stroke is centred on the circle's path. Bounds
        // of 40x40 with stroke 4 give radius 18, whose outer edge reaches 20.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f - mPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
