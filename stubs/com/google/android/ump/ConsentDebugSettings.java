// Stand-in for UMP consent debug settings.
package com.google.android.ump;

public final class ConsentDebugSettings {
    public ConsentDebugSettings(int kind) {
    }
}
