// Stand-in for protobuf ByteString (R8 name androidx.datastore.preferences.protobuf.f_2).
package androidx.datastore.preferences.protobuf;

public class f_2 {
    public int size() {
        return 0;
    }

    public byte a(int index) {
        return 0;
    }
}
