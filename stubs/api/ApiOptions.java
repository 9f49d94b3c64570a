// Stand-in for Play services Api.ApiOptions (renamed).
package api;

public class ApiOptions {
}
