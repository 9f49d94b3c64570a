// Stand-in for a Play services remote service client (renamed).
package remote;

import client.ServiceClient;

public class RemoteClient extends ServiceClient {
}
