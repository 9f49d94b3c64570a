// Stand-in for androidx.versionedparcelable VersionedParcel (renamed).
package app.parcel;

import q.e_2;

public abstract class ParcelWriter {
    public final e_2 typeMap;
    public final e_2 nameToKey;
    public final e_2 keyToName;

    public ParcelWriter(e_2 typeMap, e_2 nameToKey, e_2 keyToName) {
        this.typeMap = typeMap;
        this.nameToKey = nameToKey;
        this.keyToName = keyToName;
    }

    public abstract void beginBlock(int key);

    public abstract ParcelWriter createNested();

    public abstract boolean skipToKey(int key);
}
