// Stand-in for kotlin.ranges.IntRange (R8 name d_2).
package z9;

public class d_2 extends c_2 {
    public static final d_2 d = new d_2(1, 0, 1);

    public d_2(int first, int last, int step) {
        super(first, last, step);
    }
}
