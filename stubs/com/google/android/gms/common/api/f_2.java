// Stand-in for Play services common GoogleApi (R8 name f_2).
package com.google.android.gms.common.api;

public class f_2 {
}
