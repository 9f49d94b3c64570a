// Stand-in for Firebase Auth: anonymous sign-in (b()) completes at once; f is the signed-in user.
package com.google.firebase.auth;

import auth.SignInResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

/**
 * getInstance needs no Firebase app here; the real FirebaseAuth throws without an initialised
 * default app.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public volatile Object f;
    public RecaptchaHelper j;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<SignInResult> b() {
        SignInResult result = new SignInResult();
        f = result;
        return Tasks.forResult(result);
    }

    public static final class RecaptchaHelper {
        public final Object lock = new Object();
        public Object config;

        public Task<Object> requestToken(String email, boolean forceRefresh, RecaptchaAction action) {
            return Tasks.forResult(null);
        }
    }
}
