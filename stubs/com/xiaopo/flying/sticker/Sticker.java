/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn on the sticker layer; its matrix places its (0, 0, width, height) box on the view.
 */
public abstract class Sticker {

    private final Matrix mMatrix = new Matrix();

    public Matrix getMatrix() {
        return mMatrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker in its own box; the caller has applied the matrix.
     */
    protected abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The corners on the view, clockwise from the left top: x and y of each.
     */
    float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        mMatrix.mapPoints(corners);
        return corners;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!mMatrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
