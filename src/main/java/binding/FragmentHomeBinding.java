/*
 * Holds twelve views of the home screen, set once by the constructor and never reassigned, since
 * every field is final. Callers must pass the views in exactly the constructor's parameter order.
 * Seven parameters are ConstraintLayout and three are ImageView, so swapping two of the same type
 * still compiles and quietly wires the wrong view.
 */
package binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_home that the home screen uses, in the order HomeFragment passes them.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout rootView;
    public final ImageView adsButton;
    public final FrameLayout adsParent;
    public final ConstraintLayout bodyShaperButton;
    public final Button buttonFirst;
    public final ConstraintLayout collageMakerButton;
    public final ImageView drawerBtn;
    public final ConstraintLayout imageToVideo;
    public final ConstraintLayout longImage;
    public final ImageView mainLogo;
    public final ConstraintLayout photoEditorButton;
    public final ConstraintLayout scrapBook;

    /**
     * Nothing is checked here; each argument is stored as given, including null.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, ImageView adsButton, FrameLayout adsParent,
            ConstraintLayout bodyShaperButton, Button buttonFirst, ConstraintLayout collageMakerButton,
            ImageView drawerBtn, ConstraintLayout imageToVideo, ConstraintLayout longImage, ImageView mainLogo,
            ConstraintLayout photoEditorButton, ConstraintLayout scrapBook) {
        this.rootView = rootView;
        this.adsButton = adsButton;
        this.adsParent = adsParent;
        this.bodyShaperButton = bodyShaperButton;
        this.buttonFirst = buttonFirst;
        this.collageMakerButton = collageMakerButton;
        this.drawerBtn = drawerBtn;
        this.imageToVideo = imageToVideo;
        this.longImage = longImage;
        this.mainLogo = mainLogo;
        this.photoEditorButton = photoEditorButton;
        this.scrapBook = scrapBook;
    }
}
