package events;

/** Hands actions to listeners. */
public final class Dispatcher {
    private Dispatcher() {
    }

    public interface ActionListener {
        void accept(Object action);
    }
}
