// Stand-in for Play In-App Review error codes (renamed app.reviewerror.ReviewErrors).
package app.reviewerror;

import java.util.HashMap;

public final class ReviewErrors {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> anchors = new HashMap<>();

    static {
        // Only code -1 is mapped, so any other code gives null from both maps; the Play library
        // also defines codes such as -2 and -100.
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        anchors.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
