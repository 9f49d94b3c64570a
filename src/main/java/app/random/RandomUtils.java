/*
 * Shares one Random among all three methods; the last two just call randomInt.
 */
package app.random;

import java.util.Random;

/**
 * Random whole numbers from min to max, both included.
 */
public class RandomUtils {
    private static final Random random = new Random();

    public static int randomInt(int min, int max) {
        // For example, min 3 and max 5 give nextInt(3), so results run 3 to 5. If max is below
        // min, the bound is 0 or less and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static int randomBetween(int min, int max) {
        return randomInt(min, max);
    }

    public static int between(int min, int max) {
        return randomInt(min, max);
    }
}
