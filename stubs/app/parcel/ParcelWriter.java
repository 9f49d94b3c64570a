// Stand-in for androidx.versionedparcelable VersionedParcel (renamed).
package app.parcel;

import q.e_2;

public abstract class ParcelWriter {
    public e_2 typeMap;
    public e_2 nameToKey;
    public e_2 keyToName;

    public ParcelWriter(e_2 typeMap, e_2 nameToKey, e_2 keyToName) {
    }

    public abstract void beginBlock(int key);

    public abstract ParcelWriter createNested();

    public abstract boolean skipToKey(int key);
}
