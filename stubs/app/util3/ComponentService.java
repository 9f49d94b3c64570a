// Stand-in for the Firebase Functions instance built by its component (renamed app.util3.ComponentService).
package app.util3;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentService {
    public ComponentService(Context context, String projectId, ComponentDependency contextProvider, Executor executor,
            Executor uiExecutor) {
    }
}
