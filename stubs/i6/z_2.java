// Stand-in for UMP ConsentRequestParameters (R8 name i6.z_2).
package i6;

public final class z_2 {
    public z_2(int kind) {
    }
}
