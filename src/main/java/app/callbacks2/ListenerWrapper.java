/*
 * EffectCallback implementation that only stores the given EffectHost and declares no methods of
 * its own.
 */
package app.callbacks2;

public final class ListenerWrapper implements EffectFragment.EffectCallback {
    public final EffectHost listener;
    public ListenerWrapper(EffectHost listener) {
        this.listener = listener;
    }
}
