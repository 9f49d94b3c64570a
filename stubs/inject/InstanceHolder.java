// Stand-in for a Firebase components instance holder (renamed).
package inject;

public class InstanceHolder {
    public Object instance;
}
