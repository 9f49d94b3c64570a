package app.dispatch;

import kotlin.jvm.functions.Function1;

/**
 * Two ints and a Function1, each set once in the constructor.
 */
public final class IntMappedValue {
    public final int first;

    public final int second;

    public final Function1<Object, Object> mapper;

    public IntMappedValue(int first, int second, Function1<Object, Object> mapper){
        this.first = first;
        this.second = second;
        this.mapper = mapper;
    }
}
