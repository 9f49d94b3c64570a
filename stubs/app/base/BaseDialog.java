// Stand-in for a Material TextInputLayout dropdown end-icon delegate (renamed).
package app.base;

public class BaseDialog {
    public long lastTapTime;
    public boolean tapPending;

    public void handleTap() {
    }
}
