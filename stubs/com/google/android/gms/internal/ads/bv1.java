// Stand-in for the Play Billing query timeout task, R8-merged into ads (R8 name bv1).
package com.google.android.gms.internal.ads;

import app.listeners.BillingResultListener;
import billing.BillingConnection;

public class bv1 {
    public bv1(int kind, BillingConnection client, BillingResultListener callback) {
    }
}
