// Stand-in for AndroidX ViewModel (R8 name p0_2).
package androidx.lifecycle;

public abstract class p0_2 {
    public void b() {
    }
}
