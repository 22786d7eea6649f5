package freelayout;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleLayout;

import puzzle.Area;

/** A layout with one large cell on the left and the other cells stacked on the right. */
public class FreeLayout extends PuzzleLayout {
    public FreeLayout(int layoutType, int pieceCount) {
        super(pieceCount, layoutType);
        areas.add(new Area(0f, 0f, 0.6f, 1f));
        for (int i = 1; i < pieceCount; i++) {
            areas.add(new Area(0.6f, (i - 1) / (float) (pieceCount - 1), 1f, i / (float) (pieceCount - 1)));
        }
    }
}
