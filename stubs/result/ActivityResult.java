// Stand-in for androidx.activity.result.ActivityResult (renamed).
package result;

import android.content.Intent;

public class ActivityResult {
    public int resultCode;
    public Intent data;
}
