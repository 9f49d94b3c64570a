// Stand-in for AndroidX ViewModelStoreOwner (R8 name v0_2).
package androidx.lifecycle;

public interface v0_2 {
    ViewModelStore getViewModelStore();
}
