/*
 * Turns the appcompat seek bar into a vertical control: measuring and sizing swap width and
 * height, and onDraw rotates the canvas before the stock drawing. A touch's y position sets
 * progress, with the top as getMax() and the bottom as 0, and each progress change re-runs
 * onSizeChanged so the thumb is laid out again. Instead of drawing a label, each onDraw builds one
 * from showValueList and unitStr, works out its vertical position and hands both to the listener's
 * unitStrChangeLocation.
 */
package com.zenrelor.xavi.weefine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenrelor.xavi.weefine.utils.DpPxUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {

    private TextPaint mTextPaint;
    Context context;
    int textColor;
    private String unitStr; //刻度单位
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private int mSeekBarMin = 0; //最小刻度值
    private List<String> showValueList = new ArrayList<>(); //自定义的显示数值

    public VerticalSeekBar(Context context) {
        super(context);
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#FFFFFF");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#999999");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#999999");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public void setShowValueList(List<String> showValueList) {
        this.showValueList = showValueList;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mOnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height goes in as width and width as height, since the stock bar lays out a horizontal
        // track that is later rotated to run along this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the specs swapped and then swapping the measured result makes the
        // horizontal bar's length become this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public void setUnitStr(String unit) {
        unitStr = unit;
    }

    protected void onDraw(Canvas c) {
        String progressStr = "";
        // The label is the list entry at the current progress index; when the list has no such
        // entry, the label is just the unit, or empty.
        if (getProgress() < showValueList.size()) {
            progressStr = showValueList.get(getProgress());
        }
        String text = "" + progressStr + (unitStr != null ? unitStr : "");
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);

        int height = getHeight();
        Rect rect = getProgressDrawable().getBounds();
        int trackLength = rect.width();

        int y = (height - trackLength) / 2;

        float dY = getY();
        float dx = 0;
        float del = (float) (getProgress() - mSeekBarMin) / (float) (getMax() - mSeekBarMin);

        // With a 500-high view and a 400-long track, y is 50; dx is the distance down the track,
        // which is its full length at the minimum, 0 at the maximum and otherwise trackLength * (1
        // - del), so progress 25 of 100 gives 300.
        if (getProgress() == mSeekBarMin) {
           dx=dx+trackLength;
        } else if (getProgress() == getMax()) {
           dx=dx;
        } else {
            dx = dx + trackLength * (1 - del);
        }
        // Adding the top gap and half the view's y offset in its parent gives 50 + 300 + 0 = 350
        // for a view at offset 0.
        dx = y + dx + (dY) / 2;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.unitStrChangeLocation(0, dx, text);
        }

        // Shifting left by the height and then rotating by -90 degrees maps the stock bar's x to
        // height minus x, so its start (progress 0) sits at the bottom and its end at the top,
        // matching the touch mapping.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress falls linearly from getMax() at the top to 0 at the bottom: with max
                // 100 and height 400, a touch at y 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                // The listener hears the gesture start, each clamped progress and the end.
                if (mOnSeekBarChangeListener != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) mOnSeekBarChangeListener.onStartTrackingTouch(this);
                    mOnSeekBarChangeListener.onProgressChanged(this, getProgress());
                    if (event.getAction() == MotionEvent.ACTION_UP) mOnSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mOnSeekBarChangeListener != null) mOnSeekBarChangeListener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the swapped size handling after a programmatic change keeps the drawn thumb
        // in step with the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * The bar draws no label itself; unitStrChangeLocation receives x 0, the computed vertical
     * position and the label text from every onDraw.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress);

        void unitStrChangeLocation(float dX, float dY, String text);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

}
