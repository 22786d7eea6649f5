/*
 * Click listener whose kind picks one of two actions. Kind 0 inserts a new media store image row
 * and writes AppState.currentBitmap into it as JPEG. It then attaches the row's URI to a SEND
 * intent and opens a chooser. If there is no bitmap, it shows a toast and posts a
 * PreviewSavedMediaRunnable after 300 ms instead. Any other kind treats target as
 * MyCreationsFragment and dismisses its preview dialog.
 */
package app.collage.tasks;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.collage.AppState;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

import java.io.OutputStream;

/**
 * Click listener that either shares the current image or dismisses the
 * creations preview dialog, chosen by {@code kind}.
 */
public final class ShareOrDismissClickListener implements View.OnClickListener {

    public final int kind;

    /** Captured delegate; cast back to its original type by the case. */
    public final Object target;

    /**
     * target must match kind: a PreviewSavedMediaActivity for 0 and a MyCreationsFragment
     * otherwise. A mismatch makes the cast in onClick throw ClassCastException.
     */
    public ShareOrDismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // write the image to the media store and share it
            case 0:
                PreviewSavedMediaActivity previewSavedMediaActivity = (PreviewSavedMediaActivity) this.target;
                int requestCode = PreviewSavedMediaActivity.requestCode;
                Bitmap bitmap = AppState.currentBitmap;
                if (bitmap != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", "Image");
                    // The share text is the promo sentence followed by playStoreUrl and then the
                    // package name, joined with no separator.
                    intent.putExtra("android.intent.extra.TEXT", "Try this Photo editor app and make yourself stunning!" + AppState.playStoreUrl + previewSavedMediaActivity.getPackageName());
                    intent.setType("image/jpeg");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("title", "title");
                    contentValues.put("mime_type", "image/jpeg");
                    // A new row is inserted on every share, so repeated shares add more media
                    // store entries.
                    Uri uriInsert = previewSavedMediaActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        ContentResolver contentResolver = previewSavedMediaActivity.getContentResolver();
                        // If insert returns null, checkNotNull throws inside the try. The
                        // exception is printed, and the share continues with that null URI.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(uriInsert);
                        OutputStream outputStream = contentResolver.openOutputStream(uriInsert);
                        // 100 is the highest JPEG quality setting. The whole bitmap is written
                        // before the stream is closed.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(outputStream);
                        outputStream.close();
                    } catch (Exception e) {
                        System.err.println(e.toString());
                    }
                    // The stream extra is attached whether or not the write succeeded, so the
                    // chooser opens whenever a bitmap exists.
                    intent.putExtra("android.intent.extra.STREAM", uriInsert);
                    previewSavedMediaActivity.startActivity(Intent.createChooser(intent, "Share Image"));
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(previewSavedMediaActivity, "Something Went Wrong! Please Try again Later.", 0).show();
                // The runnable is posted to the main looper and runs 300 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new PreviewSavedMediaRunnable(previewSavedMediaActivity), 300L);
                return;
            // close the preview dialog
            default:
                MyCreationsFragment myCreationsFragment = (MyCreationsFragment) this.target;
                int initialIndex = MyCreationsFragment.initialIndex;
                Dialog dialog = myCreationsFragment.previewDialog;
                // checkNotNull throws if previewDialog was never set, so this kind works only
                // while the fragment holds a dialog.
                kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
        }
    }
}
