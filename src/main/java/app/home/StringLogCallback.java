package app.home;

import com.yanzhenjie.album.Action;





import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state. onAction does nothing with the string after the null check.
 */
public final class StringLogCallback implements Action<String> {


    @Override
    public final void onAction(String obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
    }


}
