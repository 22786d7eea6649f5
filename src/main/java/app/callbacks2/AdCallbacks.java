package app.callbacks2;

/**
 * Listener shapes the photo editor hands to its ad and prompt helpers.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    /** Held by helpers that act on the photo editor. */
    public interface EditorPromptListener {
    }
}
