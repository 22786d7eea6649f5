/*
 * Holds a fixed width and height pair; both fields are public and final, so the getters only
 * return them.
 */
package aspect;

/** A width-to-height ratio such as 1:1 or 16:9. */
public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
