// Stand-in for Play services common ApiException (R8 name c_2).
package com.google.android.gms.common.api;

public class c_2 extends Exception {
    public int getStatusCode() {
        // Always 0 here; the real ApiException returns its status code.
        return 0;
    }
}
