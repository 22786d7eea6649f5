/*
 * Draws its children, then every visible sticker in list order, then the selected sticker's border
 * and corner icons when showIcons is set. On a touch down it claims the gesture if the touch lands
 * on an icon or a sticker. Touches on an icon go to that icon, and touches on a sticker drag it by
 * replaying the offset from downMatrix. On release it reports a drag or a click, plus a double tap
 * within 300 ms. Each sticker's matrix maps its intrinsic width and height into view coordinates,
 * and every hit test and corner uses that matrix.
 */
package app.ui.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer that holds stickers over its content: it draws them in order, selects the one under
 * a touch, drags it, and hands touches on the selected sticker's corner icons to the icon's event.
 */
public class StickerView extends FrameLayout {

    /**
     * Every method is called only when a listener is set, and all calls come from this view's own
     * methods.
     */
    public interface OnStickerOperationListener {
        void onAddButtonClicked(Sticker sticker);

        void onTouchDown();

        void onStickerClicked(Sticker sticker);

        void onTouchDrag();

        void onTouchUp();

        void onStickerDeleted(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerTouchOutside();

        void onStickerFlipped(Sticker sticker);
    }

    /**
     * Two clicks whose up events are less than this many milliseconds apart also count as a double
     * tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    /**
     * Movement of up to 3 pixels on each axis still counts as a click.
     */
    private static final float TOUCH_SLOP = 3f;

    /**
     * List order is drawing order. The last sticker is drawn on top and is the first one found by
     * a touch.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<HandleSticker> icons = new ArrayList<>();
    public Sticker currentSticker;
    /**
     * The previous non-null selection. Deselecting does not clear it.
     */
    public Sticker lastHandlingSticker;
    public boolean showIcons;
    public OnStickerOperationListener onStickerOperationListener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HandleSticker currentIcon;
    /**
     * downPoint and downMatrix are taken at touch down. Each move rebuilds the matrix from them,
     * so changes never pile up.
     */
    private final PointF downPoint = new PointF();
    private final Matrix downMatrix = new Matrix();
    /**
     * Once set, it stays set until the next down, so a drag that comes back near its start still
     * ends as a drag.
     */
    private boolean moved;
    private long lastClickTime;
    /**
     * Scratch space for the four corners as x,y pairs in view coordinates. Each call to mapCorners
     * overwrites it.
     */
    private final float[] bound = new float[8];
    private final float[] point = new float[2];

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        // A 2 pixel white stroke for the border lines.
        borderPaint.setStrokeWidth(2f);
    }

    public List<Sticker> getStickers() {
        // The live list, not a copy. Changes made through it show on the next draw.
        return stickers;
    }

    public Sticker getSticker() {
        return currentSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setIcons(List<HandleSticker> newIcons) {
        icons.clear();
        // The caller's list is copied, so later changes to it have no effect here.
        icons.addAll(newIcons);
        invalidate();
    }

    public void setHandlingSticker(Sticker sticker) {
        if (currentSticker != null) {
            // Only a non-null selection is remembered, so passing null keeps the last real
            // selection.
            lastHandlingSticker = currentSticker;
        }
        currentSticker = sticker;
        invalidate();
    }

    /** Adds the sticker centred, scaled to half the view's smaller side, and selects it. */
    public StickerView addSticker(Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Before layout the width and height are 0, and placing would give a zero scale. post
            // waits until after layout.
            post(() -> placeSticker(sticker, 1));
        } else {
            placeSticker(sticker, 1);
        }
        return this;
    }

    /** Places the sticker at its position (1 = centre, 2 = top, 4 = bottom) and selects it. */
    public void placeSticker(Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        // Centred to start with. In a 1000x800 view, a 200x100 sticker gets offsets 400 and 350.
        float offsetX = (width - sticker.getIntrinsicWidth()) / 2f;
        float offsetY = (height - sticker.getIntrinsicHeight()) / 2f;
        // Bit 2 is checked before bit 4, so a value with both places the sticker at the top. A
        // value with neither keeps it centred.
        if ((position & 2) != 0) {
            offsetY = height / 4f - sticker.getIntrinsicHeight() / 2f;
        } else if ((position & 4) != 0) {
            offsetY = height * 3 / 4f - sticker.getIntrinsicHeight() / 2f;
        }
        sticker.matrix.reset();
        sticker.matrix.postTranslate(offsetX, offsetY);
        // Half the smaller view side over the larger sticker side: 800 / 2 / 200 gives 2 in the
        // example. The max with 1 keeps a zero-size sticker from dividing by zero.
        float scale = Math.min(width, height) / 2f
                / Math.max(1, Math.max(sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight()));
        // Scaling about the view centre keeps a centred sticker centred. In the example it grows
        // to 400x200 around (500, 400).
        sticker.matrix.postScale(scale, scale, width / 2f, height / 2f);
        // Added last, so it draws on top and wins hit tests against earlier stickers.
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = currentSticker;
        // Returns false when nothing is selected or the sticker is no longer in the list. The
        // listener is then not told.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        currentSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Mirrors the selected sticker around its centre. */
    public void flipCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        // preScale works in the sticker's own coordinates around its intrinsic centre, so the
        // mirror image stays where the sticker was.
        sticker.matrix.preScale(-1f, 1f, sticker.getIntrinsicWidth() / 2f, sticker.getIntrinsicHeight() / 2f);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /** Scales and turns the selected sticker about its centre so its corner follows the touch. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        // The sticker's centre is mapped through the matrix from touch down, not the current one,
        // so it stays fixed during the whole gesture.
        float[] centre = {sticker.getIntrinsicWidth() / 2f, sticker.getIntrinsicHeight() / 2f};
        downMatrix.mapPoints(centre);
        double downDistance = Math.hypot(downPoint.x - centre[0], downPoint.y - centre[1]);
        double newDistance = Math.hypot(event.getX() - centre[0], event.getY() - centre[1]);
        double downAngle = Math.toDegrees(Math.atan2(downPoint.y - centre[1], downPoint.x - centre[0]));
        double newAngle = Math.toDegrees(Math.atan2(event.getY() - centre[1], event.getX() - centre[0]));
        // With the centre at (100,100), a down at (150,100) and a move to (100,200), the distance
        // goes from 50 to 100 and the angle from 0 to 90. That gives scale 2 and a 90 degree turn.
        // A down exactly on the centre keeps scale 1.
        float scale = downDistance == 0 ? 1f : (float) (newDistance / downDistance);
        // Rebuilding from downMatrix each time makes the result depend only on the current touch,
        // not on earlier moves.
        sticker.matrix.set(downMatrix);
        sticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        sticker.matrix.postRotate((float) (newAngle - downAngle), centre[0], centre[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so stickers and their icons always draw over the content.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.drawContent(canvas);
            }
        }
        Sticker sticker = currentSticker;
        if (sticker != null && sticker.visible && showIcons) {
            mapCorners(sticker);
            // The edges pair corner 0 with corners 1 and 2, and corner 3 with corners 1 and 2, so
            // corners 0 and 3 are diagonal.
            canvas.drawLine(bound[0], bound[1], bound[2], bound[3], borderPaint);
            canvas.drawLine(bound[0], bound[1], bound[4], bound[5], borderPaint);
            canvas.drawLine(bound[2], bound[3], bound[6], bound[7], borderPaint);
            canvas.drawLine(bound[4], bound[5], bound[6], bound[7], borderPaint);
            for (HandleSticker icon : icons) {
                // An icon's position, from 0 to 3, picks the corner it sits on. It is moved there
                // on every draw, so it follows the sticker.
                icon.centerX = bound[icon.position * 2];
                icon.centerY = bound[icon.position * 2 + 1];
                icon.matrix.reset();
                icon.matrix.postTranslate(icon.centerX - icon.getIntrinsicWidth() / 2f,
                        icon.centerY - icon.getIntrinsicHeight() / 2f);
                icon.drawWithHandle(canvas, borderPaint);
            }
        }
    }

    private void mapCorners(Sticker sticker) {
        // The corners are filled in the sticker's own space and then mapped into view coordinates
        // in bound.
        sticker.fillCorners(sticker.cornerPoints);
        sticker.matrix.mapPoints(bound, sticker.cornerPoints);
    }

    private Sticker findStickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        // Walks from the end, so the topmost visible sticker wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // A hidden sticker is skipped. So is one whose matrix cannot be inverted, such as one
            // scaled to 0, because a touch cannot be mapped back into it.
            if (!sticker.visible || !sticker.matrix.invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            // The test runs in the sticker's own space, so rotated and scaled stickers are hit
            // exactly. Edges count as inside.
            if (point[0] >= 0 && point[1] >= 0
                    && point[0] <= sticker.getIntrinsicWidth() && point[1] <= sticker.getIntrinsicHeight()) {
                return sticker;
            }
        }
        return null;
    }

    private HandleSticker findIconAt(float x, float y) {
        if (currentSticker == null || !showIcons) {
            return null;
        }
        mapCorners(currentSticker);
        for (HandleSticker icon : icons) {
            float dx = bound[icon.position * 2] - x;
            float dy = bound[icon.position * 2 + 1] - y;
            // Comparing the squared distance with radius squared times 4 means a hit within twice
            // the radius. An icon of radius 30 answers within 60 pixels.
            if (dx * dx + dy * dy <= icon.radius * icon.radius * 4) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down on an icon or a sticker is taken from the children. Any other gesture
        // reaches them as usual.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIconAt(event.getX(), event.getY()) != null || findStickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        OnStickerOperationListener listener = onStickerOperationListener;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                moved = false;
                // Icons are tested before stickers, so an icon over another sticker takes the
                // touch.
                currentIcon = findIconAt(event.getX(), event.getY());
                if (listener != null) {
                    listener.onTouchDown();
                }
                if (currentIcon != null) {
                    // An icon only exists while a sticker is selected, so currentSticker is set
                    // here.
                    downMatrix.set(currentSticker.matrix);
                    currentIcon.onActionDown(this, event);
                    return true;
                }
                Sticker touched = findStickerAt(event.getX(), event.getY());
                // Called even with null, so a tap on empty space deselects.
                setHandlingSticker(touched);
                if (touched == null) {
                    if (listener != null) {
                        listener.onStickerTouchOutside();
                    }
                    // Returning false gives up the rest of this gesture, so no move or up follows
                    // here.
                    return false;
                }
                downMatrix.set(touched.matrix);
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                } else if (currentSticker != null) {
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    // Down at (10,10): a move to (12,11) stays under the 3 pixel slop and does
                    // nothing, while (14,10) passes it and shifts the sticker by 4 from its down
                    // position.
                    if (moved || Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                        moved = true;
                        currentSticker.matrix.set(downMatrix);
                        currentSticker.matrix.postTranslate(dx, dy);
                        if (listener != null) {
                            listener.onTouchDrag();
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                    // Cleared so the next move of a new gesture does not go to an old icon.
                    currentIcon = null;
                } else if (currentSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                        // Every click also reports onStickerClicked. The double tap is reported in
                        // addition.
                        if (event.getEventTime() - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                            listener.onStickerDoubleTapped(currentSticker);
                        }
                        // The time is kept for the view as a whole, not for each sticker.
                        lastClickTime = event.getEventTime();
                    }
                }
                if (listener != null) {
                    // Sent on every up that reaches here, whether it was an icon gesture, a drag
                    // or a click.
                    listener.onTouchUp();
                }
                invalidate();
                return true;
            default:
                // Other actions, such as cancel and extra pointers, go to FrameLayout's own
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
