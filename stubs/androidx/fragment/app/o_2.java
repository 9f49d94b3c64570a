// Stand-in for AndroidX DialogFragment (R8 name o_2).
package androidx.fragment.app;

import android.app.Dialog;
import android.view.ViewGroup;

public class o_2 extends Fragment {
    public Dialog D0;
    public boolean z0 = true;
    private boolean viewDestroyed;

    public Dialog c0() {
        return new Dialog(U());
    }

    public void d0(l0_2 manager, String tag) {
        a_2 transaction = new a_2(manager);
        transaction.add(this, tag);
        transaction.commit();
    }

    @Override
    public void N() {
        Z = true;
        if (D0 != null) {
            D0.show();
        }
    }

    @Override
    public void O() {
        Z = true;
        if (D0 != null) {
            D0.hide();
        }
    }

    @Override
    void performCreateView(ViewGroup container) {
        viewDestroyed = false;
        if (z0 && D0 == null) {
            D0 = c0();
            D0.setOwnerActivity(host);
            D0.setOnDismissListener(dialog -> {
                if (!viewDestroyed && O != null && added) {
                    a_2 transaction = new a_2(O);
                    transaction.remove(this);
                    transaction.commit();
                }
            });
        }
        super.performCreateView(container);
        if (D0 != null && b0 != null && b0.getParent() == null) {
            D0.setContentView(b0);
        }
    }

    @Override
    void performDestroyView() {
        viewDestroyed = true;
        if (D0 != null) {
            D0.setOnDismissListener(null);
            D0.dismiss();
            D0 = null;
        }
        super.performDestroyView();
    }
}
