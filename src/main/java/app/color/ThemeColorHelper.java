/*
 * Gathers several small services on one shared object: Glide image loading into an ImageView, a
 * lookup of the current value held by the app container, removal of the selected sticker from a
 * StickerView, and callback methods that do nothing. Alongside these sit static color helpers that
 * map an L* lightness or an sRGB channel to luminance-scale values. lstarToArgb scales its result
 * by the whitePointD65 components before handing XYZ to ColorUtils.argbFromXyz. The rest are
 * static int arrays of attribute resource ids, where each attribute's position in its array is the
 * index used to read it back.
 */
package app.color;

import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.listeners.ResultCallback;
import app.colormath.ColorUtils;
import app.container.AppContainer;
import app.flags.Defaults;
import app.flags.ValueSource;
import app.gesture.StickerGestureListener;
import app.image.ImageItem;
import app.image.ImageLoader;
import app.ui.sticker.Sticker;
import app.ui.sticker.StickerView;
import app.ui.sticker.event.StickerRemoveListener;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The class has no instance fields, so every instance behaves the same and one instance can serve
 * all the interfaces it implements. Its methods act only on their arguments and on static state.
 */
public final class ThemeColorHelper implements ImageLoader, ValueSource, ResultCallback, StickerRemoveListener, StickerGestureListener {
    /**
     * Row-major 3x3 matrix: the outer index is the row. Its product with cat16InverseMatrix is the
     * identity to float precision. For example, row 0 of this times column 0 of that gives 0.7472
     * + 0.2520 + 0.0008 ≈ 1.0.
     */
    public static final float[][] cat16Matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    public static final float[][] cat16InverseMatrix = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    /**
     * lstarToArgb multiplies its single relative value by each component in X, Y, Z order, so Y
     * lands on a 0..100 scale. For example, a relative value of 0.5 becomes (47.52, 50.0, 54.44).
     */
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};

    /**
     * Row 1 sums to 1.0 (0.2126 + 0.7152 + 0.0722). Dotting it with three channelToLuminance
     * outputs gives Y on the same 0..100 scale; for example, all three at 100 give 100.
     */
    public static final float[][] srgbToXyzMatrix = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.21260000f, 0.71520000f, 0.07220000f},
            {0.01932141f, 0.11916382f, 0.95034480f}
    };

    /**
     * Created eagerly when the class is initialized. With no instance state, sharing it across
     * loaders and listeners is equivalent to using separate instances.
     */
    public static final ThemeColorHelper INSTANCE = new ThemeColorHelper();

    @Override
    public void loadImage(ImageView imageView, String url) {
        // Glide.with binds the request to the ImageView's context. Because into() targets this
        // view, a newer load into the same view replaces an older pending one.
        Glide.with(imageView.getContext()).k().load(url).into(imageView);
    }

    @Override
    public void loadImageFromItem(ImageView imageView, ImageItem item) {
        // Forwards item.path as the string to load, so an ImageItem loads exactly as its path
        // would through loadImage. item must be non-null because its field is read directly.
        loadImage(imageView, item.path);
    }

    /**
     * No-op: this object keeps no state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }


    @Override
    public Object fetchCurrent() {
        List defaults = Defaults.entries;
        // The value is read from AppContainer.instance on every call and nothing is cached here,
        // so callers see whatever the container holds at that moment.
        return AppContainer.instance.get().currentValue();
    }

    /**
     * No-op preparation hook; nothing needs setting up before the other calls.
     */
    @Override
    public void onPrepare() {
    }

    /**
     * The result, including null, is ignored.
     */
    @Override
    public void onResult(Boolean bool) {
    }

    /**
     * Move events are consumed without changing the view or its stickers.
     */
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    /**
     * Up events likewise leave the view untouched; removeSticker is the gesture method here with a
     * body.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void removeSticker(StickerView stickerView, MotionEvent motionEvent) {
        // Works on the view's currently selected sticker. If nothing is selected this is null and,
        // unless the list holds a null entry, the else branch only logs.
        Sticker sticker = stickerView.currentSticker;
        // The membership check keeps the listener from being told about a sticker the view does
        // not hold.
        if (stickerView.stickers.contains(sticker)) {
            // Removal happens before the listener runs, so onStickerRemoved already sees the list
            // without the sticker.
            stickerView.stickers.remove(sticker);
            StickerView.StickerViewListener stickerViewListener = stickerView.listener;
            // A view with no listener attached still removes the sticker and redraws.
            if (stickerViewListener != null) {
                stickerViewListener.onStickerRemoved(sticker);
            }
            // This is re-checked after the callback. currentSticker was the removed sticker on
            // entry, so it differs only if the listener selected something else, and that new
            // selection is kept.
            if (stickerView.currentSticker == sticker) {
                stickerView.currentSticker = null;
            }
            // Schedules a redraw so the removed sticker stops being drawn.
            stickerView.invalidate();
        } else {
            // Debug-level log under the tag StickerView; the view and its listener are left
            // unchanged.
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
        }
    }


    // Converts an L* value to an opaque ARGB color on the gray axis.
    public static int lstarToArgb(float l) {
        // Values below 1 clamp straight to opaque black and values above 99 to opaque white,
        // skipping the XYZ math. L* of exactly 1 or 99 still goes through it.
        if (l < 1f) {
            return 0xFF000000;
        }
        if (l > 99f) {
            return 0xFFFFFFFF;
        }

        float fx, fy, fz;
        // Inverts the L* formula, so ft is the cube root of relative luminance on the curved
        // branch. For L* = 50, ft = 66 / 116 = 0.5690 and ftCubed = 0.1842.
        float ft = (l + 16f) / 116f;
        float ftCubed = ft * ft * ft;
        // This constant picks the branch for X and Z, while Y uses the L* > 8 test instead. Both
        // tests switch at about the same point, since ((8 + 16) / 116)^3 = 0.008856.
        boolean aboveEpsilon = ftCubed > 0.008856452f;

        // Below the switch the linear branch is used. For L* = 5, ftCubed is 0.00593, under the
        // constant, so fy = 5 / 903.2963 = 0.005535.
        fy = l > 8f ? ftCubed : l / 903.2963f;
        // (ft * 116 - 16) recovers l, so on the linear branch fx and fz equal fy. On the curved
        // branch all three are ftCubed, so relative X, Y and Z always come out equal.
        fx = aboveEpsilon ? ftCubed : (ft * 116f - 16f) / 903.2963f;
        fz = aboveEpsilon ? ftCubed : (ft * 116f - 16f) / 903.2963f;

        // Scaling by the white point turns the common relative value into absolute XYZ. For L* =
        // 50 this gives X 17.507, Y 18.419, Z 20.055.
        fx *= whitePointD65[0];
        fy *= whitePointD65[1];
        fz *= whitePointD65[2];

        // ColorUtils.argbFromXyz receives Y on the 0..100 scale set above.
        return ColorUtils.argbFromXyz(fx, fy, fz);
    }

    // Linearizes an sRGB channel (0..255) to a value in 0..100.
    public static float channelToLuminance(int channel) {
        // Channels outside 0..255 are not clamped; they pass straight through the formula.
        float normalized = channel / 255.0f;
        // Low values use the linear segment and the rest use the power curve. Channel 10 gives
        // 0.0392 / 12.92 = 0.00304; channel 128 gives ((0.50196 + 0.055) / 1.055)^2.4 = 0.2159.
        float linear = normalized <= 0.04045f
                ? normalized / 12.92f
                : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f);
        // Scaling by 100 makes 0 return 0 and 255 return 100; channel 128 returns 21.59.
        return linear * 100.0f;
    }

    // Relative luminance Y for L* = 50.
    public static float midLuminance() {
        float mid = 50f;
        // Same cube as lstarToArgb's curved branch, taken without its threshold test because 50
        // lies above 8.
        double normalized = (mid + 16.0) / 116.0;
        float linear = (float) Math.pow(normalized, 3.0);
        // (66 / 116)^3 = 0.18419, so the method always returns about 18.42.
        return linear * 100.0f;
    }

    /**
     * Each entry is an attribute resource id from the platform, the com.karumi.dexter R class or
     * the app's R class. A TypedArray obtained with this array holds the values at matching
     * positions, so statusBarForeground is read at index 8. Inserting an entry shifts every later
     * index.
     */
    public static final int[] appBarLayoutAttrs = {
            android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster,
            com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.expanded, com.karumi.dexter.R.attr.liftOnScroll, R.attr.liftOnScrollColor,
            R.attr.liftOnScrollTargetViewId, R.attr.statusBarForeground
    };

    /**
     * Positions here are layout_scrollEffect 0, layout_scrollFlags 1 and layout_scrollInterpolator
     * 2; the trailing comma adds no entry.
     */
    public static final int[] appBarLayoutLayoutAttrs = {
            R.attr.layout_scrollEffect,
            com.karumi.dexter.R.attr.layout_scrollFlags,
            com.karumi.dexter.R.attr.layout_scrollInterpolator,
    };

    /**
     * indeterminate is the only platform id and sits at index 0; trackThickness is last, at 8.
     */
    public static final int[] progressIndicatorAttrs = {
            android.R.attr.indeterminate,
            R.attr.hideAnimationBehavior,
            R.attr.indicatorColor,
            R.attr.minHideDelay,
            R.attr.showAnimationBehavior,
            R.attr.showDelay,
            R.attr.trackColor,
            R.attr.trackCornerRadius,
            R.attr.trackThickness,
    };

    /**
     * 24 entries, indices 0 to 23. The three platform ids take 0 to 2, backgroundTint is 3 and
     * shouldRemoveExpandedCorners is 23.
     */
    public static final int[] bottomSheetAttrs = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.karumi.dexter.R.attr.backgroundTint,
            R.attr.behavior_draggable,
            R.attr.behavior_expandedOffset,
            com.karumi.dexter.R.attr.behavior_fitToContents,
            R.attr.behavior_halfExpandedRatio,
            com.karumi.dexter.R.attr.behavior_hideable,
            com.karumi.dexter.R.attr.behavior_peekHeight,
            R.attr.behavior_saveFlags,
            R.attr.behavior_significantVelocityThreshold,
            com.karumi.dexter.R.attr.behavior_skipCollapsed,
            R.attr.gestureInsetBottomIgnored,
            R.attr.marginLeftSystemWindowInsets,
            R.attr.marginRightSystemWindowInsets,
            R.attr.marginTopSystemWindowInsets,
            R.attr.paddingBottomSystemWindowInsets,
            R.attr.paddingLeftSystemWindowInsets,
            R.attr.paddingRightSystemWindowInsets,
            R.attr.paddingTopSystemWindowInsets,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.shouldRemoveExpandedCorners,
    };

    /**
     * 42 entries, so valid indices run 0 to 41. The platform ids fill 0 to 6, with text at 5 and
     * checkable at 6, and textStartPadding closes at 41.
     */
    public static final int[] chipAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            com.karumi.dexter.R.attr.checkedIcon,
            com.karumi.dexter.R.attr.checkedIconEnabled,
            R.attr.checkedIconTint,
            com.karumi.dexter.R.attr.checkedIconVisible,
            com.karumi.dexter.R.attr.chipBackgroundColor,
            com.karumi.dexter.R.attr.chipCornerRadius,
            com.karumi.dexter.R.attr.chipEndPadding,
            com.karumi.dexter.R.attr.chipIcon,
            com.karumi.dexter.R.attr.chipIconEnabled,
            com.karumi.dexter.R.attr.chipIconSize,
            com.karumi.dexter.R.attr.chipIconTint,
            com.karumi.dexter.R.attr.chipIconVisible,
            com.karumi.dexter.R.attr.chipMinHeight,
            R.attr.chipMinTouchTargetSize,
            com.karumi.dexter.R.attr.chipStartPadding,
            com.karumi.dexter.R.attr.chipStrokeColor,
            com.karumi.dexter.R.attr.chipStrokeWidth,
            R.attr.chipSurfaceColor,
            com.karumi.dexter.R.attr.closeIcon,
            com.karumi.dexter.R.attr.closeIconEnabled,
            com.karumi.dexter.R.attr.closeIconEndPadding,
            com.karumi.dexter.R.attr.closeIconSize,
            com.karumi.dexter.R.attr.closeIconStartPadding,
            com.karumi.dexter.R.attr.closeIconTint,
            com.karumi.dexter.R.attr.closeIconVisible,
            R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.hideMotionSpec,
            com.karumi.dexter.R.attr.iconEndPadding,
            com.karumi.dexter.R.attr.iconStartPadding,
            com.karumi.dexter.R.attr.rippleColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.showMotionSpec,
            com.karumi.dexter.R.attr.textEndPadding,
            com.karumi.dexter.R.attr.textStartPadding,
    };

    /**
     * indicatorDirectionCircular is 0, indicatorInset 1 and indicatorSize 2.
     */
    public static final int[] circularIndicatorAttrs = {
            R.attr.indicatorDirectionCircular,
            R.attr.indicatorInset,
            R.attr.indicatorSize,
    };

    /**
     * Two entries: clockFaceBackgroundColor at 0 and clockNumberTextColor at 1.
     */
    public static final int[] clockFaceAttrs = {
            R.attr.clockFaceBackgroundColor,
            R.attr.clockNumberTextColor,
    };

    /**
     * materialCircleRadius sits at index 1 here but at 0 in materialCircleAttrs, so an index from
     * one array cannot be reused with the other.
     */
    public static final int[] clockHandAttrs = {
            R.attr.clockHandColor,
            R.attr.materialCircleRadius,
            R.attr.selectorSize,
    };

    /**
     * behavior_autoHide is at index 0 both here and in autoHideBehaviorAttrs, so that one index
     * reads it from either array. behavior_autoShrink exists only here, at 1.
     */
    public static final int[] fabBehaviorAttrs = {
            com.karumi.dexter.R.attr.behavior_autoHide,
            R.attr.behavior_autoShrink,
    };

    /**
     * 17 entries, indices 0 to 16: enabled 0, backgroundTint 1, useCompatPadding 16.
     * backgroundTint also appears in other arrays, but at different positions.
     */
    public static final int[] floatingActionButtonAttrs = {
            android.R.attr.enabled,
            com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.borderWidth,
            com.karumi.dexter.R.attr.elevation,
            R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.fabCustomSize,
            com.karumi.dexter.R.attr.fabSize,
            com.karumi.dexter.R.attr.hideMotionSpec,
            com.karumi.dexter.R.attr.hoveredFocusedTranslationZ,
            com.karumi.dexter.R.attr.maxImageSize,
            com.karumi.dexter.R.attr.pressedTranslationZ,
            com.karumi.dexter.R.attr.rippleColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.showMotionSpec,
            com.karumi.dexter.R.attr.useCompatPadding,
    };

    /**
     * A single-entry array, so a TypedArray read with it has length 1.
     */
    public static final int[] autoHideBehaviorAttrs = {
            com.karumi.dexter.R.attr.behavior_autoHide,
    };

    /**
     * foreground is 0, foregroundGravity 1 and foregroundInsidePadding 2.
     */
    public static final int[] frameLayoutAttrs = {
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.karumi.dexter.R.attr.foregroundInsidePadding,
    };

    /**
     * The two platform ids come first (inputType 0, popupElevation 1), followed by the app's ids
     * at 2 to 5.
     */
    public static final int[] materialAutoCompleteAttrs = {
            android.R.attr.inputType,
            android.R.attr.popupElevation,
            R.attr.simpleItemLayout,
            R.attr.simpleItemSelectedColor,
            R.attr.simpleItemSelectedRippleColor,
            R.attr.simpleItems,
    };

    /**
     * 22 entries. background is 0, the four insets take 1 to 4 in left, right, top, bottom order,
     * checkable is 5 and toggleCheckedStateOnClick is 21.
     */
    public static final int[] materialButtonAttrs = {
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.cornerRadius,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.icon,
            com.karumi.dexter.R.attr.iconGravity,
            com.karumi.dexter.R.attr.iconPadding,
            com.karumi.dexter.R.attr.iconSize,
            com.karumi.dexter.R.attr.iconTint,
            com.karumi.dexter.R.attr.iconTintMode,
            com.karumi.dexter.R.attr.rippleColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.strokeColor,
            com.karumi.dexter.R.attr.strokeWidth,
            R.attr.toggleCheckedStateOnClick,
    };

    /**
     * enabled is 0, checkedButton 1, selectionRequired 2 and singleSelection 3.
     */
    public static final int[] materialButtonToggleGroupAttrs = {
            android.R.attr.enabled,
            R.attr.checkedButton,
            R.attr.selectionRequired,
            com.karumi.dexter.R.attr.singleSelection,
    };

    /**
     * windowFullscreen is 0, the day styles take 1 to 4, nestedScrollable is 5, rangeFillColor is
     * 6 and the year styles take 7 to 9.
     */
    public static final int[] materialCalendarAttrs = {
            android.R.attr.windowFullscreen,
            R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle,
            R.attr.dayStyle,
            R.attr.dayTodayStyle,
            R.attr.nestedScrollable,
            R.attr.rangeFillColor,
            R.attr.yearSelectedStyle,
            R.attr.yearStyle,
            R.attr.yearTodayStyle,
    };

    /**
     * The insets take 0 to 3 here, in the same order they hold at 1 to 4 in materialButtonAttrs;
     * itemTextColor is last, at 9.
     */
    public static final int[] listItemAttrs = {
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            R.attr.itemFillColor,
            R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay,
            R.attr.itemStrokeColor,
            R.attr.itemStrokeWidth,
            com.karumi.dexter.R.attr.itemTextColor,
    };

    /**
     * buttonTint is at 5 and useMaterialThemeColors at 10 here, versus 0 and 1 in
     * materialRadioButtonAttrs.
     */
    public static final int[] materialCheckBoxAttrs = {
            android.R.attr.button,
            R.attr.buttonCompat,
            R.attr.buttonIcon,
            R.attr.buttonIconTint,
            R.attr.buttonIconTintMode,
            com.karumi.dexter.R.attr.buttonTint,
            R.attr.centerIfNoTextEnabled,
            R.attr.checkedState,
            R.attr.errorAccessibilityLabel,
            R.attr.errorShown,
            R.attr.useMaterialThemeColors,
    };

    public static final int[] materialRadioButtonAttrs = {
            com.karumi.dexter.R.attr.buttonTint,
            R.attr.useMaterialThemeColors,
    };

    /**
     * shapeAppearance is 0 and shapeAppearanceOverlay is 1. Many arrays above repeat this pair as
     * adjacent entries at other positions.
     */
    public static final int[] shapeableImageViewAttrs = {
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
    };

    /**
     * Holds two distinct lineHeight ids, the platform one at 1 and the com.karumi.dexter one at 2,
     * each read separately; letterSpacing is 0.
     */
    public static final int[] letterSpacingLineHeightAttrs = {
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight,
    };

    /**
     * Shares indices 1 and 2 with letterSpacingLineHeightAttrs; only index 0 differs, holding
     * textAppearance here.
     */
    public static final int[] textAppearanceLineHeightAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight,
    };

    /**
     * Five entries, from logoAdjustViewBounds at 0 through titleCentered at 4.
     */
    public static final int[] toolbarAttrs = {
            R.attr.logoAdjustViewBounds,
            R.attr.logoScaleType,
            R.attr.navigationIconTint,
            R.attr.subtitleCentered,
            R.attr.titleCentered,
    };

    /**
     * 35 entries. The platform ids fill 0 to 3, the four itemShapeInset ids run 20 to 23 in
     * bottom, end, start, top order, menu is 27 and topInsetScrimEnabled is last at 34.
     */
    public static final int[] navigationViewAttrs = {
            android.R.attr.layout_gravity,
            android.R.attr.background,
            android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth,
            R.attr.bottomInsetScrimEnabled,
            R.attr.dividerInsetEnd,
            R.attr.dividerInsetStart,
            R.attr.drawerLayoutCornerSize,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.headerLayout,
            com.karumi.dexter.R.attr.itemBackground,
            com.karumi.dexter.R.attr.itemHorizontalPadding,
            com.karumi.dexter.R.attr.itemIconPadding,
            com.karumi.dexter.R.attr.itemIconSize,
            com.karumi.dexter.R.attr.itemIconTint,
            R.attr.itemMaxLines,
            R.attr.itemRippleColor,
            R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay,
            R.attr.itemShapeFillColor,
            R.attr.itemShapeInsetBottom,
            R.attr.itemShapeInsetEnd,
            R.attr.itemShapeInsetStart,
            R.attr.itemShapeInsetTop,
            com.karumi.dexter.R.attr.itemTextAppearance,
            com.karumi.dexter.R.attr.itemTextColor,
            R.attr.itemVerticalPadding,
            com.karumi.dexter.R.attr.menu,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.subheaderColor,
            R.attr.subheaderInsetEnd,
            R.attr.subheaderInsetStart,
            R.attr.subheaderTextAppearance,
            R.attr.topInsetScrimEnabled,
    };

    /**
     * One entry, read at index 0.
     */
    public static final int[] materialCircleAttrs = {
            R.attr.materialCircleRadius,
    };

    /**
     * One entry: insetForeground at 0.
     */
    public static final int[] scrimInsetsAttrs = {
            com.karumi.dexter.R.attr.insetForeground,
    };

    /**
     * One entry: behavior_overlapTop at 0.
     */
    public static final int[] overlapTopBehaviorAttrs = {
            com.karumi.dexter.R.attr.behavior_overlapTop,
    };

    /**
     * cornerFamily is 0, the per-corner families take 1 to 4, cornerSize is 5 and the per-corner
     * sizes take 6 to 9. Both corner groups use bottom-left, bottom-right, top-left, top-right
     * order.
     */
    public static final int[] shapeAppearanceAttrs = {
            R.attr.cornerFamily,
            R.attr.cornerFamilyBottomLeft,
            R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft,
            R.attr.cornerFamilyTopRight,
            R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft,
            R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight,
    };

    /**
     * Indices 0 to 4 match bottomSheetAttrs entry for entry. Index 5, however, is
     * coplanarSiblingViewId here and behavior_expandedOffset there.
     */
    public static final int[] coplanarSiblingAttrs = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.karumi.dexter.R.attr.backgroundTint,
            R.attr.behavior_draggable,
            R.attr.coplanarSiblingViewId,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
    };

    /**
     * maxWidth is 0, backgroundTint 4 and shapeAppearanceOverlay last, at 9.
     */
    public static final int[] snackbarAttrs = {
            android.R.attr.maxWidth,
            R.attr.actionTextColorAlpha,
            R.attr.animationMode,
            R.attr.backgroundOverlayColorAlpha,
            com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.maxActionInlineWidth,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
    };

    /**
     * The platform fontFamily is at 10 and the com.karumi.dexter fontFamily at 12, two separate
     * slots; textLocale is last, at 15.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings,
            com.karumi.dexter.R.attr.textAllCaps,
            R.attr.textLocale,
    };

    /**
     * One entry at index 0.
     */
    public static final int[] textInputFocusAttrs = {
            R.attr.textInputLayoutFocusedRectEnabled,
    };

    /**
     * 72 entries. Platform ids fill 0 to 6 (enabled through minEms), boxBackgroundColor starts the
     * library and app ids at 7, and suffixTextColor closes at 71.
     */
    public static final int[] textInputLayoutAttrs = {
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.karumi.dexter.R.attr.boxBackgroundColor,
            com.karumi.dexter.R.attr.boxBackgroundMode,
            com.karumi.dexter.R.attr.boxCollapsedPaddingTop,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomStart,
            com.karumi.dexter.R.attr.boxCornerRadiusTopEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusTopStart,
            com.karumi.dexter.R.attr.boxStrokeColor,
            R.attr.boxStrokeErrorColor,
            com.karumi.dexter.R.attr.boxStrokeWidth,
            R.attr.boxStrokeWidthFocused,
            com.karumi.dexter.R.attr.counterEnabled,
            com.karumi.dexter.R.attr.counterMaxLength,
            com.karumi.dexter.R.attr.counterOverflowTextAppearance,
            R.attr.counterOverflowTextColor,
            com.karumi.dexter.R.attr.counterTextAppearance,
            R.attr.counterTextColor,
            R.attr.endIconCheckable,
            R.attr.endIconContentDescription,
            R.attr.endIconDrawable,
            R.attr.endIconMinSize,
            R.attr.endIconMode,
            R.attr.endIconScaleType,
            R.attr.endIconTint,
            R.attr.endIconTintMode,
            R.attr.errorAccessibilityLiveRegion,
            R.attr.errorContentDescription,
            com.karumi.dexter.R.attr.errorEnabled,
            R.attr.errorIconDrawable,
            R.attr.errorIconTint,
            R.attr.errorIconTintMode,
            com.karumi.dexter.R.attr.errorTextAppearance,
            R.attr.errorTextColor,
            R.attr.expandedHintEnabled,
            com.karumi.dexter.R.attr.helperText,
            com.karumi.dexter.R.attr.helperTextEnabled,
            com.karumi.dexter.R.attr.helperTextTextAppearance,
            R.attr.helperTextTextColor,
            com.karumi.dexter.R.attr.hintAnimationEnabled,
            com.karumi.dexter.R.attr.hintEnabled,
            com.karumi.dexter.R.attr.hintTextAppearance,
            R.attr.hintTextColor,
            com.karumi.dexter.R.attr.passwordToggleContentDescription,
            com.karumi.dexter.R.attr.passwordToggleDrawable,
            com.karumi.dexter.R.attr.passwordToggleEnabled,
            com.karumi.dexter.R.attr.passwordToggleTint,
            com.karumi.dexter.R.attr.passwordToggleTintMode,
            R.attr.placeholderText,
            R.attr.placeholderTextAppearance,
            R.attr.placeholderTextColor,
            R.attr.prefixText,
            R.attr.prefixTextAppearance,
            R.attr.prefixTextColor,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.startIconCheckable,
            R.attr.startIconContentDescription,
            R.attr.startIconDrawable,
            R.attr.startIconMinSize,
            R.attr.startIconScaleType,
            R.attr.startIconTint,
            R.attr.startIconTintMode,
            R.attr.suffixText,
            R.attr.suffixTextAppearance,
            R.attr.suffixTextColor,
    };

    /**
     * textAppearance is 0, enforceMaterialTheme 1 and enforceTextAppearance 2.
     */
    public static final int[] themeEnforcementAttrs = {
            android.R.attr.textAppearance,
            com.karumi.dexter.R.attr.enforceMaterialTheme,
            com.karumi.dexter.R.attr.enforceTextAppearance,
    };

}
