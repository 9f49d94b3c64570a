// Stand-in for androidx.profileinstaller ProfileInstaller (renamed).
package app.writer;

import android.content.Context;

import app.actions.ModeAction;

public final class DataWriter {
    public static Object defaultCallback;

    /**
     * Writes nothing, unlike ProfileInstaller, which writes the app's baseline profile.
     */
    public static void write(Context context, ModeAction action, Object callback, boolean force) {
    }
}
