/*
 * Reads image paths and album names from the MediaStore images table for the picker. result and
 * loadJob are fields for publishing a load and tracking it while it runs; queryImages itself only
 * builds and returns a list.
 */
package app.picker.viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import com.kabbodev.imagepicker.model.Image;
import com.kabbodev.imagepicker.model.PickerResult;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the device's images for the picker and publishes them in result.
 */
public class ImagePickerViewModel extends AppViewModel {
    /** The latest result. */
    public final MutableLiveData<PickerResult> result = new MutableLiveData<>();
    /** The running load, cleared when it ends. */
    public Object loadJob;

    public ImagePickerViewModel(Application application) {
        super(application);
    }

    /** The device's images, newest first. */
    public ArrayList<Image> queryImages() {
        ArrayList<Image> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Asks only for the file path and the album name, sorted by DATE_ADDED descending.
        // try-with-resources closes the cursor even if a row fails.
        try (Cursor cursor = getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once, giving an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is null or does not point to an existing file are skipped, so
                // only readable files reach the picker.
                if (path != null && new File(path).isFile()) {
                    // Column indexes follow the projection: 0 is the path and 1 is the album name.
                    // The file name comes from the path.
                    images.add(new Image(path, new File(path).getName(), cursor.getString(1)));
                }
            }
        }
        return images;
    }
}
