// Stand-in for the Firebase RestrictedComponentContainer (renamed).
package app.scope;

import app.components.ComponentScope;
import app.components.QualifiedType;

import java.util.Set;

public class ScopedContainer {
    public ComponentScope container;
    public Set<QualifiedType> directSetTypes;
    public Set<QualifiedType> directTypes;
    public Set<QualifiedType> lazySetTypes;
    public Set<QualifiedType> lazyTypes;
    public Set<QualifiedType> queryTypes;
}
