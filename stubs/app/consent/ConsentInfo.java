// Stand-in for UMP consent debug settings (renamed app.consent.ConsentInfo).
package app.consent;

public final class ConsentInfo {
    public ConsentInfo(int kind) {
    }
}
