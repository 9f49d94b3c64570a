// Stand-in for a Play services fallback client (renamed).
package fallback;

import com.google.android.gms.tasks.Task;

public class FallbackClient {
    public Task fetch() {
        return null;
    }
}
