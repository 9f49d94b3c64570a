// Stand-in for androidx.core MathUtils (R8 name n3.a0_2).
package n3;

public final class a0_2 {
    public static int e(int value, int min, int max) {
        // When min exceeds max this always gives min (value 10, min 5, max 3 gives 5), whereas
        // androidx MathUtils.clamp tests value against min first and then max, giving 3.
        return Math.max(min, Math.min(max, value));
    }
}
