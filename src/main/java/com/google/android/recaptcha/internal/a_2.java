package com.google.android.recaptcha.internal;

import hint.HelpAction;

/**
 * Kind 10: the action of a plain tutorial hint bubble, which does nothing when tapped.
 */
public final class a_2 implements HelpAction {
    public a_2(int kind) {
    }

    public static void j(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public void perform() {
    }
}
