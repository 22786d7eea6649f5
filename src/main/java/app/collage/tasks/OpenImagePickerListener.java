package app.collage.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoSelectionActivity;
import com.kabbodev.imagepicker.model.GridCount;
import com.kabbodev.imagepicker.model.ImagePickerConfig;
import com.kabbodev.imagepicker.ui.image_picker.ImagePickerActivity;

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoSelectionActivity, "this$0");
        // The constructor is positional, so an argument's place decides which option it fills.
        // Adding or reordering one shifts every option after it.
        ImagePickerConfig imagePickerConfig = new ImagePickerConfig("#FF7518", false, null, null, null, null, null, null, false, true, true, false, false, 12, new GridCount(2, 4), new GridCount(3, 5), null, null, null, null, null, "Photos", false, null, 14621180, null);
        ce.i_2 launcher = photoSelectionActivity.viewModel;
        launcher.getClass();
        Context context = launcher.a.d();
        // Both branches build the same intent. Camera-only and gallery modes therefore open the
        // picker identically, and the mode travels only inside the config extra.
        if (imagePickerConfig.isCameraOnly()) {
            Intent intent = new Intent(context, ImagePickerActivity.class);
            intent.putExtra("ImagePickerConfig", imagePickerConfig);
            launcher.b.a(intent);
        } else {
            Intent intent2 = new Intent(context, ImagePickerActivity.class);
            intent2.putExtra("ImagePickerConfig", imagePickerConfig);
            launcher.b.a(intent2);
        }
    }
}
