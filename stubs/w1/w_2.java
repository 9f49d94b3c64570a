// Stand-in for androidx.recyclerview RecyclerView.Adapter (R8 name w1.w_2).
package w1;

import android.view.ViewGroup;

public abstract class w_2 {
    public final AdapterDataObservable a = new AdapterDataObservable();

    public abstract int a();

    public abstract s0_2 e(ViewGroup parent, int viewType);

    public abstract void d(s0_2 holder, int position);
}
