// Stand-in for kotlin.ranges.IntProgression (R8 name c_2).
package z9;

public class c_2 {
    public final int a;
    public final int b;
    public final int c;

    public c_2(int first, int last, int step) {
        a = first;
        b = last;
        c = step;
    }
}
