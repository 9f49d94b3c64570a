// Stand-in for a Google Mobile Ads public API class (R8 name t_2).
package c4;

public class t_2 {
}
