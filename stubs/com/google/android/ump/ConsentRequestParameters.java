// Stand-in for UMP ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
