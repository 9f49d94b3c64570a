/*
 * Its perform does nothing, for bubbles whose tap should have no effect.
 */
package hint;

/**
 * The action of a plain tutorial hint bubble, which does nothing when tapped.
 */
public final class NoHelpAction implements HelpAction {
    @Override
    public void perform() {
    }
}
