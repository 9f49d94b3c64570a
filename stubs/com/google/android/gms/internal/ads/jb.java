// Stand-in for a Google Mobile Ads internal class (R8 name jb).
package com.google.android.gms.internal.ads;

public interface jb {
    void a(kb value);
}
