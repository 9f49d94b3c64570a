// Stand-in for a UMP consent debug task (renamed app.tasks.ConsentTask).
package app.tasks;

import android.content.Context;

import app.consent.ConsentInfo;

public final class ConsentTask {
    public ConsentTask(Context context, ConsentInfo info) {
    }

    public void execute(Void[] params) {
    }
}
