/*
 * Single-method interface, so a lambda can serve as a bubble's tap action.
 */
package hint;

/**
 * Action run when a tutorial hint bubble is tapped.
 */
public interface HelpAction {
    void perform();
}
