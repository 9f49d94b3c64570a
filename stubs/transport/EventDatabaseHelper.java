// Stand-in for the datatransport event database helper (renamed).
package transport;

import android.content.Context;

public class EventDatabaseHelper {
    public static String SCHEMA_VERSION = "0";

    public EventDatabaseHelper(int schemaVersion, Context context, String name) {
    }
}
