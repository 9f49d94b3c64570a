// Stand-in for androidx.transition ChangeBounds-like transition (renamed).
package app.transition;

public class Explode extends Transition {
}
