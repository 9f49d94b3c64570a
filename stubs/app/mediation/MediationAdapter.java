// Stand-in for a Google Mobile Ads mediation adapter (renamed).
package app.mediation;

public class MediationAdapter {
}
