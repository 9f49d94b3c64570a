// Stand-in for the Firebase LibraryVersion (renamed).
package app.versions;

public class VersionEntry {
    public VersionEntry(String name, String version) {
    }
}
