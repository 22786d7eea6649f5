package app.services;

import app.ads.AppOpenAdManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so one shared INSTANCE is enough. Every invoke() call builds a new AppOpenAdManager.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AppOpenAdManager();
    }
}
