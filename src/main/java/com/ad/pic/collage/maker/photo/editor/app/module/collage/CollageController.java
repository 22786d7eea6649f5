package com.ad.pic.collage.maker.photo.editor.app.module.collage;

/** A collage layout as the layout list and the photo loader see it: how many photos it holds. */
public interface CollageController {
    int getCount();
}
