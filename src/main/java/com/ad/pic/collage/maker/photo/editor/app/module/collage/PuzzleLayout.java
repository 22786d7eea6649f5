package com.ad.pic.collage.maker.photo.editor.app.module.collage;

import java.util.ArrayList;
import java.util.List;

import puzzle.Area;

/**
 * A collage layout: its cells, the gap around each cell (padding) and their corner radius
 * (radian). getType() names the layout so PuzzleLayoutFactory can build it again.
 */
public abstract class PuzzleLayout implements CollageController {
    public final List<Area> areas = new ArrayList<>();
    public int layoutType;
    public int pieceCount;
    private float padding;
    private float radian;

    protected PuzzleLayout(int pieceCount, int layoutType) {
        this.pieceCount = pieceCount;
        this.layoutType = layoutType;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    public int getType() {
        return PuzzleLayoutFactory.typeOf(pieceCount, layoutType);
    }

    public Area getArea(int index) {
        return areas.get(index);
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        for (Area area : areas) {
            area.padding = padding;
        }
    }

    public float getRadian() {
        return radian;
    }

    public void setRadian(float radian) {
        this.radian = radian;
        for (Area area : areas) {
            area.radian = radian;
        }
    }

    /** Lays every cell out for a view of this size. */
    public void layout(float width, float height) {
        for (Area area : areas) {
            area.layout(width, height);
        }
    }

    /** Back to no gap and square corners. */
    public void reset() {
        setPadding(0);
        setRadian(0);
    }
}
