// Stand-in for androidx.transition Fade (renamed).
package app.transition;

public class Fade extends Transition {
    public final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }
}
