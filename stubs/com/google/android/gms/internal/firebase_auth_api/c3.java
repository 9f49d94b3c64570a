// Stand-in for Play Billing ProductDetailsParams.Builder (R8 name firebase_auth_api.c3).
package com.google.android.gms.internal.firebase_auth_api;

import billing.ProductDetails;

public final class c3 {
    public ProductDetails b;
    public String c;

    public c3(int kind) {
    }
}
