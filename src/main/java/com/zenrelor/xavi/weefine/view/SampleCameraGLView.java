/*
 * Exposes a GLSurfaceView that acts as its own touch listener and hands each ACTION_DOWN, with the
 * view's current width and height, to an optional TouchListener set through setTouchListener.
 * onTouch returns false for every action, so nothing is consumed here and the view's normal touch
 * handling still runs.
 */
package com.zenrelor.xavi.weefine.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SampleCameraGLView extends GLSurfaceView
        implements View.OnTouchListener {

    public SampleCameraGLView(final Context context) {
        this(context, null);
    }

    public SampleCameraGLView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    private TouchListener touchListener;

    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        switch (motionEvent.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    // The size is read at the moment of the touch, so it reflects the current
                    // layout.
                    touchListener.onTouch(motionEvent, view.getWidth(), view.getHeight());
                }
                return false;

            default:
                return false;

        }

    }

    public interface TouchListener{
        void onTouch(MotionEvent motionEvent, int width, int height);
    }

    public void setTouchListener(TouchListener listener){
        touchListener = listener;
    }
}
