// Stand-in for a UMP consent debug task (renamed app.tasks.ConsentTask).
package app.tasks;

import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;

public final class ConsentTask {
    public ConsentTask(Context context, ConsentDebugSettings info) {
    }

    public void execute(Void[] params) {
    }
}
