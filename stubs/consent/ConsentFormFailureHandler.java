// Stand-in for the UMP consent form load failure listener.
package consent;

import android.util.Log;

import androidx.emoji2.text.s_2;

public final class ConsentFormFailureHandler {
    public void onFailure(Object formError) {
        Log.w("UMP", "Consent form load failed: " + ((s_2) formError).b);
    }
}
