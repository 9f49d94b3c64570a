// Stand-in for an ads/appcompat listener interface (renamed).
package widget;

import android.os.Bundle;

public interface Dismissable {
    void onDismissed(Bundle bundle);
}
