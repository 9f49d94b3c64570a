/*
 * Adds nothing of its own; LocaleUtils' inherited members are reachable under this name.
 */
package app.res;

import app.locale.LocaleUtils;

public final class LocalizedResources extends LocaleUtils {
}
