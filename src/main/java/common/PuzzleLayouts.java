/*
 * Builds a new list of layouts for a photo count, passing each layout its position in the list as
 * its first argument. Every count gets a template from a near-square split. Counts above one also
 * get that split with the flag set, one-per-entry templates both ways, and a FreeLayout.
 */
package common;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

import freelayout.FreeLayout;
import templatelayout.TemplateLayout;

/** The layouts offered for a number of photos; a fresh list on every call. */
public final class PuzzleLayouts {
    private PuzzleLayouts() {
    }

    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        // Counts below 1 are treated as 1, so 0 yields a one-entry list.
        int count = Math.max(1, pieceCount);
        List<PuzzleLayout> layouts = new ArrayList<>();
        // ceil(sqrt(count)) slots, filled round-robin. A count of 5 gives three slots: {2, 2, 1}.
        int[] grid = new int[(int) Math.ceil(Math.sqrt(count))];
        for (int i = 0; i < count; i++) {
            grid[i % grid.length]++;
        }
        layouts.add(new TemplateLayout(layouts.size(), false, grid));
        if (count > 1) {
            layouts.add(new TemplateLayout(layouts.size(), true, grid));
            layouts.add(new TemplateLayout(layouts.size(), false, repeat(1, count)));
            layouts.add(new TemplateLayout(layouts.size(), true, repeat(1, count)));
            layouts.add(new FreeLayout(layouts.size(), count));
        }
        return layouts;
    }

    private static int[] repeat(int value, int times) {
        int[] values = new int[times];
        java.util.Arrays.fill(values, value);
        return values;
    }
}
