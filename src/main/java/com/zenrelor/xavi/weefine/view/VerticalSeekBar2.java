/*
 * Makes a vertical seek bar out of the platform SeekBar by swapping width and height while
 * measuring and sizing, then rotating the canvas before the stock drawing, in one direction or the
 * other depending on isTopToBottom. It draws its own label, the progress number plus unitStr,
 * beside the track before rotating. Touches go through trackTouchEvent, which turns the y position
 * into progress, sets it and reports the clamped value; down, up and cancel bracket the gesture
 * with start and stop callbacks, and moves ask the parent not to intercept. D-pad keys are
 * remapped so up and down drive the bar as right and left would.
 */
package com.zenrelor.xavi.weefine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.utils.DpPxUtils;

public class VerticalSeekBar2 extends SeekBar {

    private TextPaint mTextPaint;
    Context context;
    int textColor;
    private boolean isTopToBottom = false;
    private String unitStr; //刻度单位
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * Only the label position in onDraw uses this minimum; touch progress still runs from 0 to
     * getMax().
     */
    private int mSeekBarMin = 0; //最小刻度值

    public VerticalSeekBar2(Context context) {
        super(context);
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#FFFFFF");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the isTopToBottom attribute, which defaults to false; the
        // array is recycled in finally even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.VerticalSeekBar, 0, 0);

        try {
            isTopToBottom = a.getBoolean(R.styleable.VerticalSeekBar_isTopToBottom, false);
        } finally {
            a.recycle();
        }
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#FFFFFF");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mTextPaint = new TextPaint();
        textColor = Color.parseColor("#999999");
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(DpPxUtils.dp2Px(context, 13));
        mTextPaint.setAntiAlias(true);
    }

    public void setUnitStr(String unit) {
        unitStr = unit;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mOnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }

    /**
     * Notification that the user has started a touch gesture.
     *
     * @see #onStopTrackingTouch()
     */
    void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    /**
     * Notification that the user has finished a touch gesture.
     *
     * @see #onStartTrackingTouch()
     */
    void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the swapped size handling keeps the thumb drawn at the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        String text = "" + getProgress() + (unitStr == null ? "" : unitStr);
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);

        int height = getHeight();
        Rect rect = getProgressDrawable().getBounds();
        int trackLength = rect.width();

        int y = (height - trackLength) / 2;

        float dx = 0;
        float del = (float) (getProgress() - mSeekBarMin) / (float) (getMax() - mSeekBarMin);
        // dx is how far up the track the label sits, less half the text height so the text centres
        // on that point; with a 400 track, progress 50 of 100 and text 20 high, dx is 200 - 10 =
        // 190.
        dx = trackLength * del - bounds.height() / 2.0F;

        // The label is drawn in unrotated view coordinates at x 0, with its baseline at the track
        // bottom for the minimum, half a text height below the track top for the maximum, and
        // otherwise at y + trackLength - dx, which is 50 + 400 - 190 = 260 for the example above
        // in a 500-high view.
        if (getProgress() == mSeekBarMin) {
            c.drawText(text, 0, y + trackLength, mTextPaint);
        } else if (getProgress() == getMax()) {
            c.drawText(text, 0, y + bounds.height() / 2, mTextPaint);
        } else {
            c.drawText(text, 0, y + trackLength - dx, mTextPaint);
        }

        // Rotating 90 degrees after shifting up by the width puts the stock bar's start at the
        // top, while rotating -90 after shifting left by the height puts it at the bottom,
        // matching the progress direction chosen in trackTouchEvent.
        if (isTopToBottom) {
            c.rotate(90);
            c.translate(0, -getWidth());
        } else {
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        }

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
                onStartTrackingTouch();
                trackTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                // Once a drag is moving, the parent is asked to stop intercepting, so a scrolling
                // container does not take over the vertical gesture.
                attemptClaimDrag();
                break;

            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                break;

            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                break;
        }
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        // Bottom-to-top, a touch at y 300 with max 100 and height 400 gives 100 - 75 = 25;
        // top-to-bottom replaces this with 100 * 300 / 400 = 75.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

        if (isTopToBottom) {
            progress = (int) (getMax() * event.getY() / getHeight());
        }

        setProgress(progress);

        if (mOnSeekBarChangeListener != null) {
            // The listener receives the progress as clamped by setProgress, so a drag past
            // either end reports 0 or getMax().
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress());
        }
    }

    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are remapped and handled; every other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyEvent e;
            // The arrows are swapped so that on the rotated bar down acts as left (decrease) and
            // up acts as right (increase) in the stock key handling.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;
                default:
                    e = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
                    break;
            }
            KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
            state.isTracking(event);
            // dispatch sends the remapped event to this view's key callbacks, using a freshly
            // built dispatcher state.
            return e.dispatch(this, state, event);
        }
        return false;
    }

    public void setTopToBottom(boolean topToBottom) {
        isTopToBottom = topToBottom;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar2 seekBar, int progress);

        void onStartTrackingTouch(VerticalSeekBar2 seekBar);

        void onStopTrackingTouch(VerticalSeekBar2 seekBar);
    }


    public void setMix(int min) {
        this.mSeekBarMin = min;
    }
}
