package app.services;

import android.app.Application;

import af.e_2;

import app.ads.AdManager;
import app.config.AdConfig;

import jf.Intrinsics;

/**
 * Simple application-scoped service locator for process-wide dependencies.
 */
public final class AppServices {
    public final e_2 storage;
    public final e_2 repository;
    public final e_2 sessionStore;

    /**
     * Each holder gets the factory whose product its getter casts to: storage yields AdManager and
     * repository yields AdConfig. Swapping a factory breaks that cast.
     */
    public AppServices(Application application) {
        Intrinsics.f(application, "application");
        this.storage = new e_2(new StorageFactory(application));
        this.repository = new e_2(new RepositoryFactory(application));
        this.sessionStore = new e_2(ServiceFactory.INSTANCE);
    }

    /**
     * App storage.
     */
    public final AdManager getStorage() {
        return (AdManager) this.storage.a();
    }

    /**
     * Repository.
     */
    public final AdConfig getRepository() {
        return (AdConfig) this.repository.a();
    }
}
