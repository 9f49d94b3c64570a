package app.dispatch;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$m_2;

    static {
        // ON_START, ON_STOP and ON_DESTROY map to 1, 2 and 3; all other events stay 0, and
        // constants missing at run time are skipped.
        int[] is = new int[androidx.lifecycle.m_2.values().length];
        try {
            is[androidx.lifecycle.m_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[androidx.lifecycle.m_2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[androidx.lifecycle.m_2.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$m_2 = is;
    }
}
