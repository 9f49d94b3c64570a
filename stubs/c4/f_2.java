// Stand-in for Google Mobile Ads AdRequest (R8 name f_2).
package c4;

public class f_2 {
    public f_2(e_2 builder) {
    }
}
