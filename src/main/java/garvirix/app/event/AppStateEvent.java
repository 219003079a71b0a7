/*
 * A plain holder for one boolean: the poster builds it with the state, and subscribers read
 * inBackground directly.
 */
package garvirix.app.event;

/**
 * Bus event telling whether the app has gone to the background (true) or come back (false).
 */
public class AppStateEvent {
    public boolean inBackground;

    public AppStateEvent(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
