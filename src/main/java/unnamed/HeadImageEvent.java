/*
 * Carries the new head image URL through the EventBus.
 */
package unnamed;

/**
 * EventBus event: the user's head image changed to url.
 */
public final class HeadImageEvent {
    public String url;

    public HeadImageEvent(String url) {
        this.url = url;
    }
}
