// Stand-in for Google Mobile Ads AdSize (R8 name g_2).
package c4;

public class g_2 {
    public static final g_2 k = new g_2(320, 50);
    public boolean d;

    public g_2(int width, int height) {
    }
}
