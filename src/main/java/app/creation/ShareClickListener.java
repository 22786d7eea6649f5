/*
 * Shares a tapped creation's image through the system chooser. The file is exposed as a content
 * URI from a FileProvider with a fixed authority. A subject and a promo text ending in the app's
 * package name are added.
 */
package app.creation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener
{
    public final int position;
    public final CreationListAdapter adapter;

    public ShareClickListener(int position, CreationListAdapter adapter)
    {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        int pos;
        int position = this.position;
        CreationListAdapter adapter = this.adapter;
        // Positions above 4 are lowered by a quarter of themselves: 8 becomes 8 - 2 = 6 and 9
        // becomes 9 - 2 = 7, while 0 to 4 are used as they are.
        if (position > 4)
            pos = position - position / 4;
        else
            pos = position;
        String path = adapter.paths.get(pos);
        File file = new File(path);
        Context context = adapter.context;
        // getUriForFile throws IllegalArgumentException if no provider matches the authority or
        // the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, "com.abl.smarty.men.formal.photo.editor.app.provider.Provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpeg");
        intent.putExtra("android.intent.extra.SUBJECT", "Smarty Jackets App");
        StringBuilder text = new StringBuilder();
        context = adapter.context;
        intent.putExtra("android.intent.extra.TEXT", text.append("Try this Photo editor app and make yourself stunning!" +
                "https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString());
        intent.putExtra("android.intent.extra.STREAM", uri);
        context = adapter.context;
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
