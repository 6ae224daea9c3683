/*
 * Moves a view with one-finger drags and scales it with two-finger pinches. It keeps the last raw
 * screen position and the last finger span between events, so each move applies only the change
 * since the previous event. Every event, whatever its action, refreshes the last position and
 * returns true, so the view keeps receiving the rest of the gesture.
 */
package com.quaterel.mecca.photo.frame.view.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales it with two. OnTouch hears every touch down.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnTouch {
        void onTouched();
    }

    private final OnTouch mOnTouch;
    private float mLastX, mLastY, mLastSpan;
    /**
     * Set when a finger of two lifts: the next move only takes the remaining finger's place.
     */
    private boolean mResync;

    public MultiTouchListener(OnTouch onTouch) {
        mOnTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mOnTouch.onTouched();
                mResync = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastSpan = span(view, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mResync = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(view, event);
                    // The last span is zero before any second finger has gone down, or when both
                    // fingers share one point, so the ratio is skipped then rather than divided by
                    // zero.
                    if (mLastSpan > 0) {
                        // A span going from 100 to 200 multiplies the scale by 2, so 1 becomes 2.
                        view.setScaleX(view.getScaleX() * span / mLastSpan);
                        view.setScaleY(view.getScaleY() * span / mLastSpan);
                    }
                    mLastSpan = span;
                } else if (!mResync) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastY);
                }
                mResync = false;
                break;
        }
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        return true;
    }

    /**
     * The distance of the first two fingers on screen: the view's own coordinates shrink as it
     * grows, so they are scaled back.
     */
    private static float span(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
