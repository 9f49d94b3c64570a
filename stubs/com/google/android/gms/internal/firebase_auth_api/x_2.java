// Stand-in for a Firebase Auth API response (R8 name firebase_auth_api.x_2).
package com.google.android.gms.internal.firebase_auth_api;

public class x_2 {
}
