// Stand-in for androidx.profileinstaller ProfileInstaller.DiagnosticsCallback (renamed).
package profile;

public interface InstallResultCallback {
    void onProfileCompressed();

    void onResultReceived(int resultCode, Object data);
}
