// Stand-in for a Play services remote request parcelable (renamed).
package requests;

public class RemoteRequest {
}
