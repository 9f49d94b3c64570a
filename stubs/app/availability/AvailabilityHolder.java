// Stand-in for the Play services availability singleton holder (renamed).
package app.availability;

public class AvailabilityHolder {
    public static AvailabilityChecker checker;
}
