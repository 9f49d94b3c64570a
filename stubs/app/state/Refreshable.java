// Stand-in for a Firebase background-refreshed component (renamed).
package app.state;

public class Refreshable {
    public void refresh() {
    }
}
