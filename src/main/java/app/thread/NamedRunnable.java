/*
 * Runs subclass work under a thread name that is formatted once at construction, put on whichever
 * thread calls run, and restored afterwards even if execute throws.
 */
package app.thread;

/**
 * Same idea than {@link NamedThreadFactory}, but for a {@code Runnable}.
 */
public abstract class NamedRunnable implements Runnable {

    public final String threadName;

    public NamedRunnable(final String namePattern, final Object... namePatternArguments) {
        // Locale.US keeps number formatting in the name the same whatever the device locale.
        threadName = String.format(java.util.Locale.US, namePattern, namePatternArguments);
    }

    @Override
    public final void run() {
        final String currentThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(currentThreadName);
        }
    }

    public abstract void execute();
}
