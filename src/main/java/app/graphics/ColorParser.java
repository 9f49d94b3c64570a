/*
 * Adds nothing to ColorUtils; its members are reached through this name.
 */
package app.graphics;

import app.util.ColorUtils;

public final class ColorParser extends ColorUtils {
}
