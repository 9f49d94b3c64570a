// Stand-in for the Play services base service client (renamed).
package client;

public class ServiceClient {
    public Object getServiceInterface() {
        return null;
    }
}
