// Stand-in for the Google Mobile Ads adapter creator (R8 name xr).
package com.google.android.gms.internal.ads;

public class xr {
}
