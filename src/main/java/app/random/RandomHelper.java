/*
 * Adds nothing; the inherited static methods are reached through this name.
 */
package app.random;

public final class RandomHelper extends RandomUtils {
}
