// Stand-in for the Firebase ComponentFactory (renamed).
package app.components;

import app.scope.ScopedContainer;

public class InstanceFactory {
    public Object create(ScopedContainer container) {
        return null;
    }
}
