/*
 * Computes collage-piece geometry: the scale at which a photo covers its cell, the scale and
 * rotation held in an Android Matrix, and the bounding box of a set of points. getCornersFromRect
 * gives the eight values, as four x,y pairs, that trapToRect reads back.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.collage;

import android.graphics.Matrix;
import android.graphics.RectF;

import puzzle.PuzzlePiece;

/** Matrix arithmetic for collage pieces. */
public final class MatrixUtils {
    public static final Matrix tempMatrix = new Matrix();
    /**
     * One scratch array is shared by both matrix readers, so those methods are synchronized on the
     * class and one caller cannot overwrite another's values mid-read.
     */
    private static final float[] values = new float[9];

    private MatrixUtils() {
    }

    /** The scale at which the piece's photo just covers its cell. */
    public static float getMinMatrixScale(PuzzlePiece piece) {
        RectF cell = piece.area.getAreaRect();
        // Clamped to 1 so a drawable reporting no intrinsic size (0 or -1) cannot cause division
        // by zero.
        float width = Math.max(1, piece.drawable.getIntrinsicWidth());
        float height = Math.max(1, piece.drawable.getIntrinsicHeight());
        // Taking the larger ratio makes the photo cover the cell. For a 300x200 cell and a 600x800
        // photo, 0.5 and 0.25 give 0.5, so the photo becomes 300x400.
        return Math.max(cell.width() / width, cell.height() / height);
    }

    public static synchronized float getMatrixScale(Matrix matrix) {
        matrix.getValues(values);
        // With scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ. For s=2 and
        // θ=30°, these are 1.732 and 1, and the hypotenuse is 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public static synchronized float getMatrixAngle(Matrix matrix) {
        matrix.getValues(values);
        // MSKEW_X is −s·sinθ, so atan2 yields −θ and the negation restores θ. For the 30° example,
        // atan2(−1, 1.732) is −30°, returned as 30.
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /** Corners in the order top-left, top-right, bottom-left, bottom-right. */
    public static float[] getCornersFromRect(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top,
                rect.left, rect.bottom, rect.right, rect.bottom};
    }

    /** The smallest rectangle around the four points. */
    public static RectF trapToRect(float[] points) {
        // Starts inverted so the first point sets every edge; with no points the inverted
        // rectangle is returned as is.
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        // Reads x,y pairs; a trailing unpaired value is ignored.
        for (int i = 0; i + 1 < points.length; i += 2) {
            rect.left = Math.min(rect.left, points[i]);
            rect.right = Math.max(rect.right, points[i]);
            rect.top = Math.min(rect.top, points[i + 1]);
            rect.bottom = Math.max(rect.bottom, points[i + 1]);
        }
        return rect;
    }
}
