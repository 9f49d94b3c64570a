// Stand-in for Play Billing BillingClient.Builder (R8 name androidx.emoji2.text.g_2).
package androidx.emoji2.text;

import android.content.Context;

public final class g_2 {
    public Object a;
    public Object c;

    public g_2(Context context) {
    }

    public boolean a() {
        return false;
    }
}
