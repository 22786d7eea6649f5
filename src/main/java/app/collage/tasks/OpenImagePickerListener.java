/*
 * On each click, builds a fresh ImagePickerConfig and hands it to the activity's imagePicker
 * launcher. The static requestCode that is read does not go into the config.
 */
package app.collage.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoSelectionActivity;
import com.kabbodev.imagepicker.model.GridCount;
import com.kabbodev.imagepicker.model.ImagePickerConfig;

/**
 * Opens the image picker with the photo selection configuration.
 */
public final class OpenImagePickerListener implements View.OnClickListener {

    public final PhotoSelectionActivity activity;

    public OpenImagePickerListener(PhotoSelectionActivity photoSelectionActivity) {
        this.activity = photoSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoSelectionActivity photoSelectionActivity = this.activity;
        int requestCode = PhotoSelectionActivity.requestCode;
        // The arguments are positional, so their order must match the ImagePickerConfig
        // constructor exactly. The visible title is "Photos", and two GridCount values are passed:
        // (2, 4) and (3, 5).
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig("#FF7518", false, null, null, null, null, null, null, false, true, true, false, false, 12, new GridCount(2, 4), new GridCount(3, 5), null, null, null, null, null, "Photos", false, null, 14621180, null);
        // A new config object is built on every click, so nothing from an earlier launch is
        // reused.
        photoSelectionActivity.imagePicker.launch(imagePickerConfig);
    }
}
