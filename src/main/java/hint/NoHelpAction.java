package hint;

/**
 * Kind 10: the action of a plain tutorial hint bubble, which does nothing when tapped.
 */
public final class NoHelpAction implements HelpAction {
    public NoHelpAction(int kind) {
    }

    @Override
    public void perform() {
    }
}
