/*
 * Click handler that shares one saved creation. It turns the file path into a content URI through
 * FileProvider and builds a SEND intent carrying that URI, a subject, and promotional text with a
 * store link ending in the app's package name. It then starts that intent inside a chooser.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

public final class ShareImageListener implements View.OnClickListener {
    public final MyCreationsFragment fragment;
    public final String imagePath;

    @Override
    public final void onClick(View view) {
        MyCreationsFragment fragment = this.fragment;
        String imagePath = this.imagePath;
        int initialIndex = MyCreationsFragment.initialIndex;
        Intent intent = new Intent("android.intent.action.SEND");
        // getUriForFile throws IllegalArgumentException when the authority has no matching
        // provider or the file lies outside the provider's configured paths.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(fragment.requireContext(), "com.abl.smarty.men.formal.photo.editor.app.provider.Provider", new java.io.File(imagePath));
        String type = "image/jpeg";
        // The MIME type is fixed to JPEG, whatever the file's actual format.
        intent.setType(type);
        String key = "android.intent.extra.SUBJECT";
        String value = "Smarty Jackets App";
        intent.putExtra(key, value);
        StringBuilder stringBuilder = new StringBuilder("Try this Photo editor app and make yourself stunning!");
        stringBuilder = stringBuilder.append("https://play.google.com/store/apps/details?id=");
        String packageName = fragment.requireActivity().getPackageName();
        String shareText = stringBuilder.append(packageName).toString();
        String textKey = "android.intent.extra.TEXT";
        intent.putExtra(textKey, shareText);
        String key2 = "android.intent.extra.STREAM";
        intent.putExtra(key2, uri);
        // The chooser lets the user pick the target app each time; it is started through the
        // fragment's context.
        Intent chooser = Intent.createChooser(intent, "Share image");
        Context context = fragment.requireContext();
        // requireContext and requireActivity throw IllegalStateException if the fragment is no
        // longer attached when the button is tapped.
        context.startActivity(chooser);
    }

    public ShareImageListener(MyCreationsFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }
}
