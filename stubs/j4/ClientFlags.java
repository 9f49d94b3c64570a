// Stand-in for the Google Mobile Ads client singleton and its flag reader.
package j4;

public class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();
    public final ClientFlags reader = this;

    public Object getFlag(Object flag) {
        return Boolean.FALSE;
    }
}
