// Stand-in for a Play services service request (renamed).
package request;

public class ServiceRequest {
}
