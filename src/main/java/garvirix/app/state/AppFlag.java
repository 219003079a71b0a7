/*
 * Mutable holder for one boolean flag, set when constructed.
 */
package garvirix.app.state;

public class AppFlag {
    public boolean enabled;

    public AppFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
