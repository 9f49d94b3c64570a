// Stand-in for androidx.versionedparcelable VersionedParcel (renamed).
package app.parcel;

import android.util.ArrayMap;

public abstract class ParcelWriter {
    public ArrayMap typeMap;
    public ArrayMap nameToKey;
    public ArrayMap keyToName;

    /**
     * Ignores all three maps, so the fields stay null; VersionedParcel keeps them as its method
     * and class caches.
     */
    public ParcelWriter(ArrayMap typeMap, ArrayMap nameToKey, ArrayMap keyToName) {
    }

    public abstract void beginBlock(int key);

    public abstract ParcelWriter createNested();

    public abstract boolean skipToKey(int key);
}
