// Stand-in for reCAPTCHA Enterprise RecaptchaAction.
package com.google.android.recaptcha;

public final class RecaptchaAction {
}
