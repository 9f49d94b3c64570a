// Stand-in for an androidx.profileinstaller internal executor action (renamed).
package app.actions;

public final class ModeAction {
    public ModeAction(int mode) {
    }
}
