// Stand-in for Google Analytics for Firebase (measurement) app wrapper (renamed).
package analytics;

import base.Holder;

public class AppWrapper extends Holder {
}
