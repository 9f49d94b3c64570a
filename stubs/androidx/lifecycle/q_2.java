// Stand-in for AndroidX LifecycleEventObserver (R8 name q_2).
package androidx.lifecycle;

public interface q_2 {
    void a(s_2 source, m_2 event);
}
