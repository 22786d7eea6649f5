/*
 * Callback contract with a nullable Boolean result and a reset hook.
 */
package app.listeners;

public interface ResultCallback {
    void onResult(Boolean isReady);
    void reset();
}
