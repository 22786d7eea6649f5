package app.services;

import app.ads.AppOpenAdManager;

import if_.Function0;

import jf.Lambda;

/**
 * Holds no state, so one shared INSTANCE is enough. Every d() call builds a new AppOpenAdManager.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        return new AppOpenAdManager();
    }
}
