// Stand-in for an androidx.appcompat / analytics merged Runnable (renamed).
package task;

import android.os.Bundle;

import app.relay.EventRelay;
import menu.DismissCallback;
import menu.Menu;
import menu.MenuEntry;

public final class EventTask implements Runnable {
    public EventTask(EventRelay relay, String origin, String name, Bundle params) {
    }

    public EventTask(EventRelay relay, MenuEntry entry, DismissCallback callback, Menu menu, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
