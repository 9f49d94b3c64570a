// Stand-in for a Play services remote service client (renamed).
package service;

import client.ServiceClient;

public class RemoteServiceClient extends ServiceClient {
}
