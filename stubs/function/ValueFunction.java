// Stand-in for kotlin Function1 (renamed).
package function;

public interface ValueFunction {
    Object invoke(Object value);
}
