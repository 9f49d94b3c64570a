// Stand-in for a Play services remote service proxy (renamed).
package remote;

import binder.BaseBinderProxy;

public class RemoteServiceProxy extends BaseBinderProxy {
}
