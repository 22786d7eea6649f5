package com.ad.pic.collage.maker.photo.editor.app.views;

import kotlin.jvm.functions.Function0;

/**
 * The home screen's fallback for navigating up: when the nav host can't go up, nothing else does.
 */
public final class NavigateUpFallback {
    private NavigateUpFallback() {
    }

    public static final Function0<Boolean> NEVER = () -> false;
}
