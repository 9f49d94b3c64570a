// Stand-in for Play services common RemoteCall interface (R8 name k_2).
package com.google.android.gms.common.api.internal;

public interface k_2<A, B> {
    void accept(A client, B source);
}
