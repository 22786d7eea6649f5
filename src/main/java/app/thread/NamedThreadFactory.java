package app.thread;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that gives every thread it creates the same name and daemon flag.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final boolean daemon;


    public NamedThreadFactory(final String namePrefix, final boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // Every thread gets exactly namePrefix with no counter, so all threads from one factory
        // share a name.
        final Thread thread = new Thread(runnable, namePrefix);
        thread.setDaemon(daemon);
        return thread;
    }
}
