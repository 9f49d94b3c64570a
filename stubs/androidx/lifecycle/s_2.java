// Stand-in for AndroidX LifecycleOwner (R8 name s_2).
package androidx.lifecycle;

public interface s_2 {
    u_2 getLifecycle();
}
