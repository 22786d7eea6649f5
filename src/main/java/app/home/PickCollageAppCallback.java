/*
 * Adapts a Kotlin Function1 to PickCollageApp.InitCallback, passing each boolean result to the
 * function and dropping its Unit return.
 */
package app.home;

import kotlin.Unit;

import application.PickCollageApp;

import kotlin.jvm.functions.Function1;

public final class PickCollageAppCallback implements PickCollageApp.InitCallback {

    public final Function1<Boolean,Unit> callback;

    public PickCollageAppCallback(Function1<? super Boolean,Unit> function1) {

        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final void onResult(boolean z) {
        ((Function1) this.callback).invoke(z);
    }
}
