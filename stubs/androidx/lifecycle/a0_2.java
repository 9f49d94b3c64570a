// Stand-in for AndroidX Observer (R8 name a0_2).
package androidx.lifecycle;

public interface a0_2 {
    void a(Object value);
}
