/*
 * Builds a grid layout from counts of cells per line. The lines split the whole into equal bands,
 * each band splits evenly into its cells, and the total cell count goes to the parent.
 */
package templatelayout;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleLayout;

import puzzle.Area;

/**
 * A layout of equal cells in lines: each entry of cellsPerLine is one row (or one column when
 * vertical) split evenly.
 */
public class TemplateLayout extends PuzzleLayout {
    public TemplateLayout(int layoutType, boolean vertical, int... cellsPerLine) {
        super(sum(cellsPerLine), layoutType);
        for (int line = 0; line < cellsPerLine.length; line++) {
            float lineStart = line / (float) cellsPerLine.length;
            float lineEnd = (line + 1) / (float) cellsPerLine.length;
            for (int cell = 0; cell < cellsPerLine[line]; cell++) {
                float cellStart = cell / (float) cellsPerLine[line];
                float cellEnd = (cell + 1) / (float) cellsPerLine[line];
                // Example: cellsPerLine {1, 2}, horizontal, gives (0,0,1,0.5), (0,0.5,0.5,1) and
                // (0.5,0.5,1,1). Vertical swaps the axes, so the lines become columns.
                areas.add(vertical ? new Area(lineStart, cellStart, lineEnd, cellEnd)
                        : new Area(cellStart, lineStart, cellEnd, lineEnd));
            }
        }
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }
}
