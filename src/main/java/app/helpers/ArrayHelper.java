/*
 * For example, values(3) gives {1, 2, 3}; a count of 0 gives an empty array.
 */
package app.helpers;

public final class ArrayHelper {
    private ArrayHelper() {}

    /**
     * The mode numbers 1 to count.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
