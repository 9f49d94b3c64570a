// Stand-in for Play Core ReviewException (R8 name k_2).
package com.google.android.gms.common.api;

public class k_2 extends ApiException {
    public k_2(Status status) {
        super(status);
    }
}
