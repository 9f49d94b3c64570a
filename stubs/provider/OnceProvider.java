// Stand-in for the Firebase components optional provider (renamed).
package provider;

import inject.ProviderListener;
import inject.ProviderResult;

public class OnceProvider {
    public static ProviderResult EMPTY;

    public ProviderListener listener;
    public ProviderResult result;
}
