// Stand-in for AndroidX ViewModelProvider (renamed app.viewmodel.ViewModelStoreHelper).
package app.viewmodel;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.v0_2;

public class ViewModelStoreHelper {
    private final v0_2 owner;

    public ViewModelStoreHelper(v0_2 owner) {
        this.owner = owner;
    }

    public p0_2 get(Class<?> cls) {
        return owner.getViewModelStore().get(cls);
    }
}
