// Stand-in for a Play services service client (renamed).
package services;

public class ServiceClient {
    public Object service() {
        return null;
    }
}
