/*
 * Every touch event goes first to the scale detector, and to the gesture detector only when no
 * pinch is under way and a single finger is down. A pinch multiplies scale, clamps it and applies
 * it to the view's own scaleX and scaleY. A fling reaches the listener only while scale is exactly
 * 1. onTouchEvent claims every event, so a tap has to be turned back into a click through
 * performClick.
 */
package com.obtemex.indocs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 5x) and, when not zoomed, tells its listener of
 * left and right swipes. A tap still reaches its click listener.
 */
public class PinchZoomImageView extends ImageView {
    /**
     * May be null; onFling then declines every swipe.
     */
    public PinchZoomListener listener;
    /**
     * Kept within 1 to 5 by onScale, and any value above 1 turns swipes off.
     */
    public float scale = 1f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public interface PinchZoomListener {
        void onPreviousPhoto();

        void onNextPhoto();
    }

    public PinchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped after multiplying: scale 4 with factor 1.5 gives 6, stored as 5; scale
                // 1.5 with factor 0.5 gives 0.75, stored as 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // The view consumes every touch itself, so the tap is turned back into a click
                // here to reach its click listener.
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                float dx = end.getX() - start.getX();
                // A swipe whose vertical travel is larger than its horizontal travel is ignored;
                // equal travel still counts as horizontal.
                if (listener == null || scale > 1f || Math.abs(dx) < Math.abs(end.getY() - start.getY())) {
                    return false;
                }
                // A leftward swipe such as dx = -200 shows the next photo, and a rightward one
                // shows the previous photo.
                if (dx < 0) {
                    listener.onNextPhoto();
                } else {
                    listener.onPreviousPhoto();
                }
                return true;
            }
        });
    }

    public void setInterfaces(PinchZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Multi-finger movement is kept from the gesture detector so that the end of a pinch is
        // not read as a fling.
        if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true on ACTION_DOWN makes Android deliver the rest of the gesture to this
        // view.
        return true;
    }
}
