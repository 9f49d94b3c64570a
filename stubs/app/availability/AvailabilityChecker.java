// Stand-in for Play services GoogleApiAvailability (renamed).
package app.availability;

public class AvailabilityChecker {
}
