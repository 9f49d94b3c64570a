// Stand-in for AndroidX ViewModelProvider.
package androidx.lifecycle;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    /**
     * This uses no factory, whereas AndroidX creates a missing model through one.
     */
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        return (T) owner.getViewModelStore().get(modelClass);
    }
}
