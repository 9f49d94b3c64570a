// Stand-in for the UMP privacy options requirement status parser (renamed app.consent.ConsentStatusHelper).
package app.consent;

public final class ConsentStatusHelper {
    public static int parseRequirementStatus(String status) {
        switch (status) {
            case "NOT_REQUIRED":
                return 1;
            case "REQUIRED":
                return 2;
            default:
                return 0;
        }
    }
}
