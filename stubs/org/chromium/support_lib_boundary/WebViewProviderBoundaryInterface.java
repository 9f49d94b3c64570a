// Stand-in for the chromium WebView support-library boundary interface.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderBoundaryInterface {
    void addWebMessageListener(String name, String[] allowedOrigins, InvocationHandler listener);

    void removeWebMessageListener(String name);
}
