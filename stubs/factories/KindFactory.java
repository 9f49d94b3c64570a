// Stand-in for the datatransport creation-context factory (renamed).
package factories;

import android.content.Context;

import clocks.WallTime;
import timers.Uptime;

public class KindFactory {
    public KindFactory(int kind, Context context, WallTime wallClock, Uptime monotonicClock) {
    }
}
