// Stand-in for the Play Core service binder (renamed app.playservice.ServiceBinder).
package app.playservice;

import android.os.Handler;

public final class ServiceBinder {
    public Handler getHandler() {
        return null;
    }
}
