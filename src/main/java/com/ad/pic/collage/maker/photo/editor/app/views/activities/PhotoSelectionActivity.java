/*
 * Image-selection screen: onCreate inflates the layout through data binding, attaches a
 * MultiClickListener to the back button and an OpenImagePickerListener to the fontUtil view.
 * Picker results arrive in ImagesResultHandler, which appends each image's URI path to
 * selectedImagePaths and publishes that list as AppState.selectedPaths. An empty result shows a
 * toast and finishes the activity.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import com.kabbodev.imagepicker.ui.image_picker.ImagePickerLauncher;
import com.kabbodev.imagepicker.ui.image_picker.ImagePickerLauncherKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.FontToolbarBinding;
import app.collage.AppState;
import app.collage.MultiClickListener;
import app.collage.tasks.OpenImagePickerListener;

import com.kabbodev.imagepicker.model.Image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class PhotoSelectionActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;
    public static final int requestCode = 0;
    public static final int sharedState = 0;

    public FontToolbarBinding binding;

    /**
     * Paths are appended on each non-empty result and not cleared here, so picks of 2 and then 3
     * images leave 5 entries.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Created during field initialization, before onCreate runs, and wired to ImagesResultHandler
     * for results.
     */
    public final ImagePickerLauncher imagePicker = ImagePickerLauncherKt.registerImagePicker(this, new ImagesResultHandler());

    public final class ImagesResultHandler extends Lambda implements Function1 {

        public ImagesResultHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            ArrayList<Image> arrayList = (ArrayList) obj;
            Intrinsics.checkNotNullParameter(arrayList, "images");
            // An empty list means no image came back from the picker.
            if (!arrayList.isEmpty()) {
                for (Image image : arrayList) {
                    // getPath() keeps only the path part of the URI and drops the scheme and
                    // authority.
                    PhotoSelectionActivity.this.selectedImagePaths.add(image.getUri().getPath());
                }
                // Reading the marker makes sure AppState is initialized
                int marker = AppState.INIT_MARKER;
                // AppState gets a reference to this same list rather than a copy, so paths
                // appended later here also appear through AppState.
                AppState.selectedPaths = PhotoSelectionActivity.this.selectedImagePaths;
            } else {
                // With nothing selected, the user is warned and the screen closes instead of
                // staying without images.
                Toast.makeText(PhotoSelectionActivity.this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                PhotoSelectionActivity.this.finish();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Reading the marker makes sure the binding class is initialized
        int marker = FontToolbarBinding.DEFAULT_ID;
        // Inflated with no parent and not attached; setContentView then installs the binding's
        // root view.
        FontToolbarBinding fontToolbarBinding = (FontToolbarBinding) DataBindingUtil.inflate(layoutInflater,
                com.ad.pic.collage.maker.photo.editor.app.R.layout.activity_photo_selection, null, false);
        this.binding = fontToolbarBinding;
        // Fails fast if inflation produced no binding, before any of its views are used.
        Intrinsics.checkNotNull(fontToolbarBinding);
        setContentView(fontToolbarBinding.getRoot());
        int listenerId = 1;
        fontToolbarBinding.backButton.setOnClickListener(new MultiClickListener(listenerId, this));
        fontToolbarBinding.fontUtil.setOnClickListener(new OpenImagePickerListener(this));
    }
}
