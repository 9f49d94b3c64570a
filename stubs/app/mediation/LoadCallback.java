// Stand-in for a Google Mobile Ads mediation load callback (renamed).
package app.mediation;

import app.loaderror.LoadError;

public interface LoadCallback {
    void s(LoadError error);
}
