// Stand-in for the Google Mobile Ads client singleton and its flag reader (R8 name r_2).
package j4;

public class r_2 {
    public static final r_2 e = new r_2();
    public final r_2 c = this;

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
