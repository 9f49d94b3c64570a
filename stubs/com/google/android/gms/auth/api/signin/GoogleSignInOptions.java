// Stand-in for Google Sign-In GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;

public class GoogleSignInOptions {
    public static void c(String json) throws JSONException {
    }
}
