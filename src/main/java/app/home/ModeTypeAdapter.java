package app.home;

import com.ad.pic.collage.maker.photo.editor.app.views.NavigateUpFallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionAdapter;
import androidx.navigation.ui.AppBarConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class ModeTypeAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    /**
     * equals and hashCode both key on NavigateUpFallback.NEVER, so adapters that compare equal
     * share a hash.
     */
    @Override 
    public final boolean equals(Object obj) {
        if ((obj instanceof AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(NavigateUpFallback.NEVER, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return NavigateUpFallback.NEVER.hashCode();
    }

    @Override 
    public final Function0 getFunctionDelegate() {
        return NavigateUpFallback.NEVER;
    }

    /**
     * A null or non-Boolean result from the fallback throws on the cast or when unboxing.
     */
    @Override
    public final boolean onNavigateUp() {
        return (Boolean)NavigateUpFallback.NEVER.invoke();
    }
}
