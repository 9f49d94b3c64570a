// Stand-in for androidx.transition Fade (renamed).
package app.transition;

public class Fade extends Transition {
    public Fade(int mode) {
    }
}
