/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its children, then its stickers, then the frame and icons of the
 * selected sticker. One finger on a sticker selects and drags it, a tap clicks it, and a touch on an
 * icon runs the icon's event.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);
    }

    private final List<Sticker> mStickers = new ArrayList<>();
    private final List<BitmapStickerIcon> mIcons = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mDownMatrix = new Matrix();
    private final int mTouchSlop;
    private final int mIconRadius;

    private OnStickerOperationListener mListener;
    private Sticker mHandlingSticker;
    private BitmapStickerIcon mCurrentIcon;
    private boolean mLocked;
    private boolean mConstrained;
    private float mDownX, mDownY;
    private boolean mMoved;
    private Sticker mLastTappedSticker;
    private long mLastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIconRadius = Math.round(12 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.GRAY);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        invalidate();
    }

    /**
     * When set, a dragged sticker keeps its centre inside the view.
     */
    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        mListener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        mIcons.clear();
        mIcons.addAll(icons);
        invalidate();
    }

    /**
     * Adds the sticker in the middle, at half the view's size, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // This stub scales from the view's current size, so before layout the width is 0 and so is
        // the scale. The library instead waits for layout with post.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        Matrix matrix = sticker.getMatrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        mStickers.add(sticker);
        mHandlingSticker = sticker;
        invalidate();
        // Here and in every other callback, this stub calls mListener with no null check, so a
        // listener must be set first. The library skips the call when none is set.
        mListener.onStickerAdded(sticker);
    }

    /**
     * Puts the sticker in the selected one's place: the same centre, turn and scale.
     */
    public void replace(Sticker sticker) {
        if (mHandlingSticker == null) return;
        Matrix matrix = sticker.getMatrix();
        matrix.set(mHandlingSticker.getMatrix());
        matrix.preTranslate((mHandlingSticker.getWidth() - sticker.getWidth()) / 2f,
                (mHandlingSticker.getHeight() - sticker.getHeight()) / 2f);
        mStickers.set(mStickers.indexOf(mHandlingSticker), sticker);
        mHandlingSticker = sticker;
        invalidate();
    }

    /**
     * The picture as it stands, without the selection frame and icons, for saving.
     */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Sticker selected = mHandlingSticker;
        mHandlingSticker = null;
        draw(new Canvas(bitmap));
        mHandlingSticker = selected;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mHandlingSticker == null || mLocked) return;
        float[] c = mHandlingSticker.getMappedCorners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, mBorderPaint);
        for (BitmapStickerIcon icon : mIcons) {
            icon.draw(canvas, mHandlingSticker, mIconRadius);
        }
    }

    /**
     * Takes a touch that lands on a sticker or an icon; a touch elsewhere clears the selection and
     * goes on to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mLocked || event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        if (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null) {
            return true;
        }
        mHandlingSticker = null;
        invalidate();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) return super.onTouchEvent(event);
        // This stub handles only one pointer and ignores a second finger's down and up. The
        // library uses two fingers to zoom and turn a sticker.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                mCurrentIcon = findIcon(mDownX, mDownY);
                if (mCurrentIcon == null) mHandlingSticker = findSticker(mDownX, mDownY);
                if (mHandlingSticker == null) return false;
                mDownMatrix.set(mHandlingSticker.getMatrix());
                if (mCurrentIcon == null) mListener.onStickerTouchedDown(mHandlingSticker);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) break;
                mMoved = true;
                if (mCurrentIcon != null) mCurrentIcon.getIconEvent().onActionMove(this, event);
                else drag(event);
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentIcon != null) mCurrentIcon.getIconEvent().onActionUp(this, event);
                else if (mMoved) mListener.onStickerDragFinished(mHandlingSticker);
                else tap(event.getEventTime());
                mCurrentIcon = null;
                break;
        }
        invalidate();
        return true;
    }

    private void drag(MotionEvent event) {
        Matrix matrix = mHandlingSticker.getMatrix();
        matrix.set(mDownMatrix);
        matrix.postTranslate(event.getX() - mDownX, event.getY() - mDownY);
        if (mConstrained) {
            float[] centre = centre(matrix);
            matrix.postTranslate(Math.min(Math.max(centre[0], 0), getWidth()) - centre[0],
                    Math.min(Math.max(centre[1], 0), getHeight()) - centre[1]);
        }
    }

    /**
     * A second tap on the same sticker soon after the first is a double tap.
     */
    private void tap(long eventTime) {
        if (mHandlingSticker == mLastTappedSticker && eventTime - mLastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            mLastTappedSticker = null;
            mListener.onStickerDoubleTapped(mHandlingSticker);
        } else {
            mLastTappedSticker = mHandlingSticker;
            mLastTapTime = eventTime;
            mListener.onStickerClicked(mHandlingSticker);
        }
    }

    void removeCurrentSticker() {
        mStickers.remove(mHandlingSticker);
        mListener.onStickerDeleted(mHandlingSticker);
        mHandlingSticker = null;
    }

    void flipCurrentSticker() {
        mHandlingSticker.getMatrix().preScale(-1, 1, mHandlingSticker.getWidth() / 2f, mHandlingSticker.getHeight() / 2f);
        mListener.onStickerFlipped(mHandlingSticker);
    }

    /**
     * Scales by how far the finger is from the sticker's centre, against where it went down, and
     * turns by the angle it has gone round the centre.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] centre = centre(mDownMatrix);
        float downX = mDownX - centre[0], downY = mDownY - centre[1];
        float x = event.getX() - centre[0], y = event.getY() - centre[1];
        float scale = (float) (Math.hypot(x, y) / Math.hypot(downX, downY));
        Matrix matrix = mHandlingSticker.getMatrix();
        matrix.set(mDownMatrix);
        matrix.postScale(scale, scale, centre[0], centre[1]);
        matrix.postRotate((float) Math.toDegrees(Math.atan2(y, x) - Math.atan2(downY, downX)), centre[0], centre[1]);
    }

    void zoomFinished() {
        mListener.onStickerZoomFinished(mHandlingSticker);
    }

    private float[] centre(Matrix matrix) {
        float[] centre = {mHandlingSticker.getWidth() / 2f, mHandlingSticker.getHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) return mStickers.get(i);
        }
        return null;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (mHandlingSticker == null) return null;
        for (BitmapStickerIcon icon : mIcons) {
            float[] centre = icon.getCentre(mHandlingSticker);
            if (Math.hypot(x - centre[0], y - centre[1]) <= mIconRadius) return icon;
        }
        return null;
    }
}
