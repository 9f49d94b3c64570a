/*
 * Mutable set of request settings with field defaults; the copy constructor copies each field, so
 * both objects share the same callback reference.
 */
package app.ads;

import c4.t_2;

public final class RequestOptions {
    public boolean enabled = false;
    public int mode = -1;
    public int index = 0;
    public boolean verbose = false;
    public int count = 1;
    public t_2 callback;
    public boolean active = false;

    public RequestOptions(RequestOptions options) {
        this.enabled = options.enabled;
        this.mode = options.mode;
        this.index = options.index;
        this.verbose = options.verbose;
        this.count = options.count;
        this.callback = options.callback;
        this.active = options.active;
    }

    public RequestOptions() {
        super();
    }
}
