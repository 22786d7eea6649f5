/*
 * Holds the collage: one piece per layout cell, filled in order by addPiece, laid out again
 * whenever the size or padding changes, and drawn with cell outlines and a highlight around the
 * handled piece. Touches go first to StickerView's own handling. Only when that code does not take
 * the down does this view pick the piece under the finger, drag its photo, and on release report
 * it selected or unselected. handlingPiece, previousHandlingPiece and selectedPiece form the
 * selection state that the touch code, onDraw, replace and the clearing methods share.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import app.ui.sticker.StickerView;
import aspect.AspectRatio;
import puzzle.Area;
import puzzle.PuzzlePiece;

/**
 * The collage: one photo per cell of the layout, drawn clipped to its cell, with the stickers of
 * StickerView on top. A tap selects a piece, a drag moves its photo inside the cell.
 */
public class PuzzleView extends StickerView {

    /** Marker for objects that follow this view's pieces. */
    public interface Listener {
    }

    /**
     * Fired on release when a piece stays selected. position is the piece's index in puzzlePieces,
     * which is also its cell index.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    /**
     * Fired on release with no piece under the finger, on a second tap without a drag on the piece
     * already handled, and by finishEditing(true).
     */
    public interface OnPieceUnSelectedListener {
        void onPieceUnSelected();
    }

    /**
     * Piece i always sits in layout cell i, because addPiece takes the area at index size();
     * updateLayout relies on this order.
     */
    public final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    public final List<PuzzlePiece> needChangePieces = new ArrayList<>();
    public PuzzleLayout puzzleLayout;
    public PuzzleLayout currentLayout;
    /**
     * The piece under the last down. It is outlined with selectedPaint and is the target of
     * replace.
     */
    public PuzzlePiece handlingPiece;
    /**
     * Holds handlingPiece as it was before the current down, so a release can tell a repeated tap
     * on the same piece.
     */
    public PuzzlePiece previousHandlingPiece;
    public PuzzlePiece replacePiece;
    public PuzzlePiece selectedPiece;
    public Object handlingLine;
    public Area selectedArea;
    public AspectRatio aspectRatio;
    public int backgroundResourceMode;
    /**
     * Kept on the view so that setPuzzleLayout applies the same gap and corners to any later
     * layout.
     */
    public float piecePadding;
    public float pieceRadian;
    /**
     * When false, only the sticker routing in onTouchEvent still runs.
     */
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int animateDuration;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPieceSelectedListener onPieceSelectedListener;
    private OnPieceUnSelectedListener onPieceUnSelectedListener;
    private float downX;
    private float downY;
    private boolean pieceMoved;
    private boolean touchOnSticker;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three outlines start as 4 px grey strokes. setLineSize changes all three widths;
        // each colour has its own setter.
        for (Paint paint : new Paint[]{linePaint, selectedPaint, handleBarPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.GRAY);
        }
    }

    public void setPuzzleLayout(CollageController layout) {
        puzzlePieces.clear();
        // The argument must be a PuzzleLayout, or this cast throws ClassCastException.
        puzzleLayout = (PuzzleLayout) layout;
        currentLayout = puzzleLayout;
        puzzleLayout.setPadding(piecePadding);
        puzzleLayout.setRadian(pieceRadian);
        invalidate();
    }

    /** Changes the layout and keeps the photos, in order, in the new cells. */
    public void updateLayout(PuzzleLayout layout) {
        // The drawables are collected before setPuzzleLayout clears the list. If the new layout
        // has fewer cells, addPiece drops the extras; four photos moved into a three-cell layout
        // keep the first three.
        List<Drawable> drawables = new ArrayList<>();
        for (PuzzlePiece piece : puzzlePieces) {
            drawables.add(piece.drawable);
        }
        setPuzzleLayout(layout);
        for (Drawable drawable : drawables) {
            addPiece(drawable);
        }
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public void addPiece(Bitmap bitmap) {
        addPiece(new BitmapDrawable(getResources(), bitmap));
    }

    /** Puts the photo into the next empty cell; with every cell filled it is ignored. */
    public void addPiece(Drawable drawable) {
        // Ignores the call with no layout set, and once every cell is filled.
        if (puzzleLayout == null || puzzlePieces.size() >= puzzleLayout.getCount()) {
            return;
        }
        PuzzlePiece piece = new PuzzlePiece(drawable, puzzleLayout.getArea(puzzlePieces.size()));
        puzzlePieces.add(piece);
        // Before the first layout pass the width is 0. onSizeChanged then runs relayout, which
        // places this piece with the others.
        if (getWidth() > 0) {
            puzzleLayout.layout(getWidth(), getHeight());
            piece.fillArea();
        }
        invalidate();
    }

    /** Puts the photo in place of the selected piece's photo. */
    public void replace(Bitmap bitmap) {
        if (handlingPiece == null) {
            return;
        }
        handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        // Places the new photo in its cell the same way addPiece and relayout place theirs.
        handlingPiece.fillArea();
        invalidate();
    }

    public void clearPieces() {
        // The layout and its cells remain, so the next addPiece starts again at cell 0.
        puzzlePieces.clear();
        handlingPiece = null;
        previousHandlingPiece = null;
        selectedPiece = null;
        invalidate();
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void setHandlingPiece(PuzzlePiece piece) {
        handlingPiece = piece;
    }

    public void setPreviousHandlingPiece(PuzzlePiece piece) {
        previousHandlingPiece = piece;
    }

    public void clearSelection() {
        handlingPiece = null;
        selectedPiece = null;
        invalidate();
    }

    /** Ends piece editing: the selection is dropped, and the unselect listener hears of it. */
    public void finishEditing(boolean notify) {
        clearSelection();
        if (notify && onPieceUnSelectedListener != null) {
            onPieceUnSelectedListener.onPieceUnSelected();
        }
    }

    public void setEditingEnabled(boolean enabled) {
        if (!enabled) {
            clearSelection();
        }
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (puzzleLayout != null) {
            // Padding changes the cell sizes, so cells and photos are laid out again. A radian
            // change in setPieceRadian only triggers a redraw.
            puzzleLayout.setPadding(padding);
            relayout();
        }
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        if (puzzleLayout != null) {
            puzzleLayout.setRadian(radian);
        }
        invalidate();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        relayout();
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    /**
     * The editor calls this as its panels open and close; stickers and texts stay selectable,
     * with their icons, under every panel and after it is saved.
     */
    public void setStickersEnabled(boolean enabled) {
        invalidate();
    }

    public void setNeedDrawLine(boolean draw) {
        needDrawLine = draw;
    }

    public void setNeedDrawOuterLine(boolean draw) {
        needDrawOuterLine = draw;
    }

    public void setLineSize(int size) {
        linePaint.setStrokeWidth(size);
        selectedPaint.setStrokeWidth(size);
        handleBarPaint.setStrokeWidth(size);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
    }

    public void setHandleBarColor(int color) {
        handleBarPaint.setColor(color);
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public void setOnPieceUnSelectedListener(OnPieceUnSelectedListener listener) {
        onPieceUnSelectedListener = listener;
    }

    private void relayout() {
        // Skipped while the view has no width; onSizeChanged calls this again once it does.
        if (puzzleLayout != null && getWidth() > 0) {
            puzzleLayout.layout(getWidth(), getHeight());
            for (PuzzlePiece piece : puzzlePieces) {
                piece.fillArea();
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (PuzzlePiece piece : puzzlePieces) {
            piece.draw(canvas);
        }
        // Either flag draws every cell outline, since outer and inner edges are not told apart
        // here.
        if (needDrawLine || needDrawOuterLine) {
            for (Area area : puzzleLayout.areas) {
                canvas.drawRoundRect(area.getAreaRect(), area.radian, area.radian, linePaint);
            }
        }
        // Drawn last so the highlight lies over the grey cell lines.
        if (handlingPiece != null) {
            Area area = handlingPiece.area;
            canvas.drawRoundRect(area.getAreaRect(), area.radian, area.radian, selectedPaint);
        }
    }

    /**
     * Returns the first piece in list order whose cell contains the point, or null, which the
     * release treats as a tap on empty space.
     */
    private PuzzlePiece findPieceAt(float x, float y) {
        for (PuzzlePiece piece : puzzlePieces) {
            if (piece.area.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stickers get the first look at each down. If one takes it, touchOnSticker routes the
        // rest of that gesture to StickerView and skips piece handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnSticker = super.onTouchEvent(event);
            if (touchOnSticker) {
                return true;
            }
        } else if (touchOnSticker) {
            return super.onTouchEvent(event);
        }
        // Checked only after sticker routing, so disabling touch stops piece selection but not
        // stickers.
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pieceMoved = false;
                previousHandlingPiece = handlingPiece;
                handlingPiece = findPieceAt(downX, downY);
                if (handlingPiece != null) {
                    handlingPiece.record();
                }
                // Returns false only when no piece is under the finger and none was handled
                // before, letting the touch pass on. With a previous piece it returns true so the
                // release can report the deselection.
                return handlingPiece != null || previousHandlingPiece != null;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // A 3 px slop: a 2 px wobble leaves the photo alone, while a 5 px move starts
                    // the drag. Once started, the drag stays on even back inside the slop.
                    if (pieceMoved || Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                        pieceMoved = true;
                        // Each move resets to the saved matrix and applies the total offset from
                        // the down point, so offsets never add up twice.
                        handlingPiece.matrix.set(handlingPiece.previousMatrix);
                        handlingPiece.translate(dx, dy);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (handlingPiece == null) {
                    if (onPieceUnSelectedListener != null) {
                        onPieceUnSelectedListener.onPieceUnSelected();
                    }
                } else {
                    // The end position becomes the base for the next drag.
                    handlingPiece.record();
                    // Tapping the handled piece again without dragging deselects it; dragging it
                    // keeps it selected.
                    if (!pieceMoved && handlingPiece == previousHandlingPiece) {
                        handlingPiece = null;
                        if (onPieceUnSelectedListener != null) {
                            onPieceUnSelectedListener.onPieceUnSelected();
                        }
                    } else {
                        selectedPiece = handlingPiece;
                        if (onPieceSelectedListener != null) {
                            onPieceSelectedListener.onPieceSelected(handlingPiece, puzzlePieces.indexOf(handlingPiece));
                        }
                    }
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
