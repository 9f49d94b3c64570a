package app.dispatch;

import function.ValueFunction;

/**
 * Two ints and a ValueFunction, each set once in the constructor.
 */
public final class IntMappedValue {
    public final int first;

    public final int second;

    public final ValueFunction mapper;

    public IntMappedValue(int first, int second, ValueFunction mapper){
        this.first = first;
        this.second = second;
        this.mapper = mapper;
    }
}
