package app.listeners;

/**
 * A listener handed to an adapter that reports nothing back by itself.
 */
public interface EmptyCallback {
}
