// Stand-in for AndroidX ViewModelProvider (R8 name y5.e_2).
package y5;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.v0_2;

public class e_2 {
    private final v0_2 owner;

    public e_2(v0_2 owner) {
        this.owner = owner;
    }

    public p0_2 f(Class<?> cls) {
        return owner.getViewModelStore().get(cls);
    }
}
