// Stand-in for a Play services overlay event sink (R8 name s_2).
package com.google.android.gms.common.api.internal;

import java.util.Map;

public class s_2 {
    public boolean a;
    public String b;
    public Object c;

    public void f(String event, Map<String, String> params) {
    }
}
