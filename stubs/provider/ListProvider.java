// Stand-in for the Firebase components lazy set provider (renamed).
package provider;

import java.util.Set;

import inject.ProviderResult;

public class ListProvider {
    public Set<ProviderResult> pending;
    public Set<Object> values;
}
