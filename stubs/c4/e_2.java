// Stand-in for Google Mobile Ads AdRequest.Builder (R8 name e_2).
package c4;

public class e_2 {
    public e_2(int kind) {
    }
}
