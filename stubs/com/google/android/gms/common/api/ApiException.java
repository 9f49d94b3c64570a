// Stand-in for Play services common ApiException.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.a + ": " + (status.b != null ? status.b : ""));
    }
}
