// Stand-in for a Play services API handle (renamed).
package services;

public class ServiceApi {
}
