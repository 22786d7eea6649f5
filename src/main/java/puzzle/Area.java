package puzzle;

import android.graphics.RectF;

/**
 * One cell of a collage layout: its rectangle as fractions of the whole (0..1), turned into pixels
 * for the view's size with the padding taken off each side.
 */
public class Area {
    public final RectF fraction;
    public final RectF rect = new RectF();
    public float padding;
    public float radian;

    public Area(float left, float top, float right, float bottom) {
        fraction = new RectF(left, top, right, bottom);
    }

    public void layout(float width, float height) {
        rect.set(fraction.left * width + padding, fraction.top * height + padding,
                fraction.right * width - padding, fraction.bottom * height - padding);
    }

    public RectF getAreaRect() {
        return rect;
    }

    public float centerX() {
        return rect.centerX();
    }

    public float centerY() {
        return rect.centerY();
    }

    public boolean contains(float x, float y) {
        return rect.contains(x, y);
    }
}
