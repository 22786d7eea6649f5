/*
 * Function0 used by AppServices with LazyKt.lazy to build an AdConfig from the application context
 * the first time its value is read.
 */
package app.services;

import android.app.Application;
import android.content.Context;

import app.config.AdConfig;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepositoryFactory extends Lambda implements Function0 {
    public final Application application;

    public RepositoryFactory(Application application) {
        // super(0) gives the lambda an arity of zero, matching invoke taking no arguments.
        super(0);
        this.application = application;
    }

    @Override 
    public final Object invoke() {
        // The application context outlives any single activity, so the AdConfig does not keep a
        // destroyed screen alive.
        Context applicationContext = this.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return new AdConfig(applicationContext);
    }
}
