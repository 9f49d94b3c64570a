// Stand-in for a Firebase/ads completion listener interface (renamed).
package listener;

import android.os.Bundle;

public interface CompletionListener {
    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onShown(Bundle bundle);
}
