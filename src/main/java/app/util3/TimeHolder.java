/*
 * Holds one mutable long timeout, which starts at zero.
 */
package app.util3;

public final class TimeHolder {
    public long timeout;
}
