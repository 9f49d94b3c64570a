// Stand-in for AppCompatActivity's SavedStateProvider lambda (renamed).
package state;

public final class ActivityStateProvider {
    public final Object activity;

    public ActivityStateProvider(Object activity) {
        this.activity = activity;
    }
}
