package app.services;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ads.AdManager;
import app.config.AdConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple application-scoped service locator for process-wide dependencies.
 */
public final class AppServices {
    public final Lazy storage;
    public final Lazy repository;
    public final Lazy sessionStore;

    /**
     * Each holder gets the factory whose product its getter casts to: storage yields AdManager and
     * repository yields AdConfig. Swapping a factory breaks that cast.
     */
    public AppServices(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.storage = LazyKt.lazy(new StorageFactory(application));
        this.repository = LazyKt.lazy(new RepositoryFactory(application));
        this.sessionStore = LazyKt.lazy(ServiceFactory.INSTANCE);
    }

    /**
     * App storage.
     */
    public final AdManager getStorage() {
        return (AdManager) this.storage.getValue();
    }

    /**
     * Repository.
     */
    public final AdConfig getRepository() {
        return (AdConfig) this.repository.getValue();
    }

    /**
     * The ad manager, under the name its callers use.
     */
    public final AdManager getAdManager() {
        return getStorage();
    }

    /**
     * The preferences that hold the launch count, the first-start flag and the ads-removed flag.
     */
    public final AdConfig getAdConfig() {
        return getRepository();
    }
}
