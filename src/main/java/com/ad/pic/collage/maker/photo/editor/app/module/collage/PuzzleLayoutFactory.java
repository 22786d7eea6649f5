package com.ad.pic.collage.maker.photo.editor.app.module.collage;

import common.PuzzleLayouts;

/** Builds a layout again from the number getType() gave it. */
public final class PuzzleLayoutFactory {
    private PuzzleLayoutFactory() {
    }

    static int typeOf(int pieceCount, int layoutType) {
        return pieceCount * 100 + layoutType;
    }

    public static PuzzleLayout create(int type) {
        return PuzzleLayouts.getPuzzleLayouts(type / 100).get(type % 100);
    }
}
