package events;

/**
 * An action posted on the event bus for the home screen to carry out, such as "long_image".
 */
public final class ImageSavedEvent {
    public final String action;

    public ImageSavedEvent(String action) {
        this.action = action;
    }
}
