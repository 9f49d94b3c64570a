// Stand-in for the Play Billing purchases query task, R8-merged into ads (R8 name cf).
package com.google.android.gms.internal.ads;

import app.listeners.BillingResultListener;
import billing.BillingConnection;

public class cf {
    public cf(BillingConnection client, BillingResultListener callback) {
    }
}
