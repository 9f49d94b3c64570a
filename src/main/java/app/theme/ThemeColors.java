/*
 * Adds nothing of its own; ColorUtils' constants and helpers are reachable through this name.
 */
package app.theme;

import app.util.ColorUtils;

public final class ThemeColors extends ColorUtils {
}
