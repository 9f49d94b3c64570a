// Stand-in for a kotlin.time clock (renamed).
package timing;

public class Clock {
    public int elapsed() {
        return 0;
    }
}
