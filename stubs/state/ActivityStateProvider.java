// Stand-in for AppCompatActivity's SavedStateProvider lambda (renamed).
package state;

import android.os.Bundle;

public final class ActivityStateProvider {
    public final Object activity;

    public ActivityStateProvider(Object activity) {
        this.activity = activity;
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
