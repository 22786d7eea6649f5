package model;

import java.util.ArrayList;

/**
 * One MediaStore bucket: its name, cover, image ids with their orientations, and grid tiles.
 */
public final class AlbumEntry {
    public int id;
    public String bucketName;
    public long coverId;
    public ArrayList<Long> imageIdLists = new ArrayList<>();
    public ArrayList<Integer> orientationLists = new ArrayList<>();
    public ArrayList<GridItem> gridItems = new ArrayList<>();
}
