// Stand-in for an androidx lifecycle "is active" observer target (renamed).
package state;

public final class ActiveStateTracker {
    public boolean isActive;
}
