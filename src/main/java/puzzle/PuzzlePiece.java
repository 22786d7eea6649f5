/*
 * Holds one photo drawable placed in a collage cell, with a matrix that maps drawable coordinates
 * to view pixels. setDrawable records the drawable's corners. fillArea sets the matrix so the
 * photo covers its cell, then saves it through record. updateMappedBound maps those corners
 * through the current matrix to get a bounding box and centre. draw clips to the cell's rounded
 * rectangle before it applies the matrix.
 */
package puzzle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.MatrixUtils;

/**
 * A photo placed in one cell. The matrix maps the drawable's own corners to view pixels; the
 * drawing is clipped to the cell, with rounded corners of the cell's radian.
 */
public class PuzzlePiece {
    public Drawable drawable;
    public Area area;
    public final Matrix matrix = new Matrix();
    public final Matrix previousMatrix = new Matrix();
    /**
     * Corner coordinates in drawable space as x,y pairs: left-top, right-top, left-bottom,
     * right-bottom. They are replaced whenever the drawable changes.
     */
    public float[] drawablePoints = new float[8];
    public final float[] mappedDrawablePoints = new float[8];
    public final RectF mappedBound = new RectF();
    public final PointF mappedCenterPoint = new PointF();
    private final Path clip = new Path();

    public PuzzlePiece(Drawable drawable, Area area) {
        this.area = area;
        setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        drawablePoints = new float[]{0, 0, w, 0, 0, h, w, h};
        // Bounds match the intrinsic size, so drawing at the origin fills exactly the rectangle
        // the matrix maps.
        drawable.setBounds(0, 0, (int) w, (int) h);
    }

    /** Scales the photo to cover the cell and centres it there. */
    public void fillArea() {
        RectF cell = area.getAreaRect();
        float scale = MatrixUtils.getMinMatrixScale(this);
        matrix.reset();
        matrix.postScale(scale, scale);
        // Scale comes first, then the translation. For example, a 60x40 photo at scale 2 in a cell
        // centred at (100,50) is shifted by (40,10), so its centre lands there.
        matrix.postTranslate(cell.centerX() - drawable.getIntrinsicWidth() * scale / 2f,
                cell.centerY() - drawable.getIntrinsicHeight() * scale / 2f);
        record();
    }

    public void record() {
        previousMatrix.set(matrix);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public float getMatrixAngle() {
        return MatrixUtils.getMatrixAngle(matrix);
    }

    public void updateMappedBound() {
        matrix.mapPoints(mappedDrawablePoints, drawablePoints);
        mappedBound.set(MatrixUtils.trapToRect(mappedDrawablePoints));
        mappedCenterPoint.set(mappedBound.centerX(), mappedBound.centerY());
    }

    public void draw(Canvas canvas) {
        RectF cell = area.getAreaRect();
        canvas.save();
        clip.reset();
        clip.addRoundRect(cell, area.radian, area.radian, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
