package app.services;

import android.app.Application;
import android.content.Context;

import app.ads.AdManager;

import if_.Function0;

import jf.Intrinsics;
import jf.Lambda;

public final class StorageFactory extends Lambda implements Function0 {
    public final Application application;

    public StorageFactory(Application application) {
        super(0);
        this.application = application;
    }

    /**
     * Builds a new AdManager on each call from the application context, so the manager never holds
     * an Activity context.
     */
    @Override 
    public final Object d() {
        Context applicationContext = this.application.getApplicationContext();
        Intrinsics.e(applicationContext, "application.applicationContext");
        return new AdManager(applicationContext);
    }
}
