// Stand-in for the Firebase Functions multi-resource holder (renamed app.util3.ComponentFactoryHolder).
package app.util3;

public final class ComponentFactoryHolder {
    public ComponentFactoryHolder(ComponentFactory factory) {
    }
}
