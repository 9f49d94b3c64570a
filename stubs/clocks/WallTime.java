// Stand-in for the datatransport wall-time clock (renamed).
package clocks;

public class WallTime {
    public WallTime(int kind) {
    }
}
