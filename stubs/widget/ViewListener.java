// Stand-in for an ads/appcompat listener interface (renamed).
package widget;

import android.os.Bundle;

public interface ViewListener {
    void onShown(Bundle bundle);

    void onError(Bundle bundle);
}
