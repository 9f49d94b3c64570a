// Stand-in for Google Mobile Ads IAppEventListener.
package j4;

import android.os.IInterface;

public interface IAppEventListener extends IInterface {
}
