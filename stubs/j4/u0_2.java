// Stand-in for Google Mobile Ads IAppEventListener (R8 name u0_2).
package j4;

import android.os.IInterface;

public interface u0_2 extends IInterface {
}
