/*
 * Single-method callback receiving a boxed Boolean, which may be null.
 */
package app.listeners;

public interface ValueCallback {
    void onChanged(Boolean hasSelection);
}
