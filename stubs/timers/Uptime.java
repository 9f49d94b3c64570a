// Stand-in for the datatransport uptime clock (renamed).
package timers;

public class Uptime {
    public Uptime(int kind) {
    }
}
