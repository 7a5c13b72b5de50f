/*
 * Draws a battery-level icon from three XML attributes (color, orientation and power), read once
 * in the constructor. setPower clamps the level, stores it and requests a redraw. onDraw draws the
 * outline, then the cap, then the level fill. It uses one paint and switches its style between
 * stroke and fill.
 */
package com.zenrelor.xavi.weefine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenrelor.xavi.weefine.R;

/**
 * Battery icon: an outline with a cap and a fill for the power level, all in batteryColor.
 * batteryOrientation horizontal (0) puts the cap on the right and fills from the left; vertical
 * (1) puts it on top and fills from the bottom.
 */
public class BatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    private int mPower;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mPaint.setColor(a.getColor(R.styleable.Battery_batteryColor, Color.WHITE));
        mOrientation = a.getInt(R.styleable.Battery_batteryOrientation, 0);
        // The defaults are white, horizontal and 100.
        mPower = a.getInt(R.styleable.Battery_batteryPower, 100);
        a.recycle();
    }

    /**
     * Values outside 0..100 are clamped, so -5 draws empty and 120 full.
     */
    public void setPower(int power) {
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean vertical = mOrientation == 1;
        // w is always the battery's long axis, along which it fills, and h its thickness. In
        // vertical mode they are the view's height and width.
        float w = vertical ? getHeight() : getWidth();
        float h = vertical ? getWidth() : getHeight();
        if (vertical) {
            // Drawn as a horizontal battery in a canvas turned a quarter left: the cap ends up on top.
            canvas.save();
            canvas.rotate(-90);
            // After the -90° rotation the drawing would land above the view; translating by -w
            // moves it back inside the bounds.
            canvas.translate(-w, 0);
        }
        // Example: a 100x40 horizontal view gets stroke 4 and cap 10. At power 50 the fill then
        // spans 78 / 2 = 39 px, starting at x 6.
        float stroke = Math.max(1f, h / 10f);
        float cap = w / 10f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, w - cap - stroke / 2, h - stroke / 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap, h / 4, w, h * 3 / 4, mPaint);
        // The fill sits one stroke inside the outline; 50 fills half of that inner width.
        float inner = w - cap - stroke * 3;
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + inner * mPower / 100f, h - stroke * 1.5f, mPaint);
        if (vertical) {
            canvas.restore();
        }
    }
}
