/*
 * Holds the geometry shared by every sticker: one Matrix places the content in view space, while
 * subclasses supply its size, drawable, alpha and drawing. Local bounds span (0,0) to (width,
 * height), and mapRect, mapPoints and getMappedBounds push them through the matrix.
 * getCornerPoints lists the local corners, reordered by the flip flags. contains feeds those
 * corners and a touch point through the matrix, removes the rotation, and tests the point against
 * the resulting box. The float arrays are scratch buffers reused by each call of contains and
 * getMatrixValue.
 */
package com.cyrira.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Defines base attributes of a {@link Sticker} i.e drawable, matrix transformations
 */

public abstract class Sticker {
    /**
     * Scratch buffer for the nine values of the 3x3 matrix, overwritten by each getMatrixValue
     * call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Scratch buffers for contains: four corner (x,y) pairs as local points, after the matrix, and
     * after un-rotation; touchPoint holds a single (x,y).
     */
    private final float[] transformedCorners = new float[8];
    private final float[] touchPoint = new float[2];
    private final float[] cornerPoints = new float[8];
    private final float[] mappedCorners = new float[8];
    private final RectF boundsRect = new RectF();
    /**
     * Maps local coordinates, with (0,0) at the content's top-left, into view coordinates;
     * getMatrix hands out this same instance, so edits to the returned matrix move the sticker.
     */
    private final Matrix matrix = new Matrix();
    private boolean locked = false;
    private boolean ignoreTouches = false;
    /**
     * Read here only by getCornerPoints, where they reorder the corners; they do not alter the
     * matrix.
     */
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public abstract int getAlpha();

    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(@NonNull Canvas canvas);

    public void release() {
    }

    public Sticker setFlippedHorizontally(boolean flip) {
        flippedHorizontally = flip;
        return this;
    }

    public Sticker setFlippedVertically(boolean flip) {
        flippedVertically = flip;
        return this;
    }

    public float getRotation() {
        return getRotationFromMatrix(matrix);
    }

    /**
     * Matrix.mapRect yields the axis-aligned box around the transformed rectangle, so a rotated
     * sticker gets a box larger than itself.
     */
    public RectF getMappedBounds() {
        RectF dst = new RectF();
        mapRect(dst, getBounds());
        return dst;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void mapPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    /**
     * Copies the values into the owned matrix, so later changes to the argument do not affect this
     * sticker.
     */
    public Sticker setMatrix(final Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public void fillLocalBounds(@NonNull final RectF from) {
        from.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Fills eight floats as (x,y) pairs in the order top-left, top-right, bottom-left,
     * bottom-right; each flip swaps 0 with the width or height, so a 100x50 sticker flipped
     * horizontally gives (100,0), (0,0), (100,50), (0,50).
     */
    public void getCornerPoints(@NonNull final float[] from) {
        boolean horizontallyFlipped = isFlippedHorizontally();
        boolean verticallyFlipped = isFlippedVertically();
        if (!horizontallyFlipped) {
            if (!verticallyFlipped) {
                from[0] = 0;
                from[1] = 0;
                from[2] = getWidth();
                from[3] = 0;
                from[4] = 0;
                from[5] = getHeight();
                from[6] = getWidth();
                from[7] = getHeight();
            } else {
                from[0] = 0;
                from[1] = getHeight();
                from[2] = getWidth();
                from[3] = getHeight();
                from[4] = 0;
                from[5] = 0;
                from[6] = getWidth();
                from[7] = 0;
            }
        } else {
            if (!verticallyFlipped) {
                from[0] = getWidth();
                from[1] = 0;
                from[2] = 0;
                from[3] = 0;
                from[4] = getWidth();
                from[5] = getHeight();
                from[6] = 0;
                from[7] = getHeight();
            } else {
                from[0] = getWidth();
                from[1] = getHeight();
                from[2] = 0;
                from[3] = getHeight();
                from[4] = getWidth();
                from[5] = 0;
                from[6] = 0;
                from[7] = 0;
            }
        }
    }

    public void mapRect(@NonNull RectF dst, @NonNull RectF src) {
        matrix.mapRect(dst, src);
    }

    public void getCenter(@NonNull final PointF pointF) {
        pointF.set(1.0f * getWidth() / 2, 1.0f * getHeight() / 2);
    }

    /**
     * Maps the local center through the matrix; src and dst need room for at least two floats, and
     * the result is left in both pointF and dst.
     */
    public void mapCenterPoint(@NonNull final PointF pointF, @NonNull float[] dst, @NonNull float[] src) {
        getCenter(pointF);
        src[0] = pointF.x;
        src[1] = pointF.y;
        mapPoints(dst, src);
        pointF.set(dst[0], dst[1]);
    }

    /**
     * For a pure rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so negating atan2
     * recovers t in degrees; a 30 degree rotation returns 30.
     */
    public float getRotationFromMatrix(final Matrix matrix) {
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X)));
    }

    public float getMatrixValue(final Matrix matrix, @IntRange(from = 0, to = 9) final int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Expects one (x,y) pair in view space. Rotating the mapped corners and the touch point by the
     * negative rotation about the origin keeps their relative position but lines the box up with
     * the axes, so a plain rectangle test works even for rotated stickers.
     */
    public boolean contains(final float[] points) {
        Matrix invertedMatrix = new Matrix();
        invertedMatrix.setRotate(-getRotation());
        getCornerPoints(cornerPoints);
        mapPoints(mappedCorners, cornerPoints);
        invertedMatrix.mapPoints(transformedCorners, mappedCorners);
        invertedMatrix.mapPoints(touchPoint, points);
        GeometryUtils.pointsToRect(boundsRect, transformedCorners);
        return boundsRect.contains(touchPoint[0], touchPoint[1]);
    }

    /**
     * Returns a new RectF on each call, spanning (0,0) to (width, height) in local space.
     */
    public RectF getBounds() {
        RectF dst = new RectF();
        fillLocalBounds(dst);
        return dst;
    }
}
