// Stand-in for AndroidX DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    public Dialog mDialog;
    public boolean mShowsDialog = true;
    private boolean viewDestroyed;

    /**
     * Takes no saved state and builds a plain Dialog without a theme, while AndroidX's
     * onCreateDialog(Bundle) passes getTheme().
     */
    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    public void show(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.add(this, tag);
        transaction.commit();
    }

    @Override
    public void onStart() {
        mCalled = true;
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        mCalled = true;
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    void performCreateView(ViewGroup container) {
        viewDestroyed = false;
        if (mShowsDialog && mDialog == null) {
            mDialog = onCreateDialog();
            mDialog.setOwnerActivity(host);
            mDialog.setOnDismissListener(dialog -> {
                if (!viewDestroyed && mFragmentManager != null && added) {
                    BackStackRecord transaction = new BackStackRecord(mFragmentManager);
                    transaction.remove(this);
                    transaction.commit();
                }
            });
        }
        super.performCreateView(container);
        if (mDialog != null && mView != null && mView.getParent() == null) {
            mDialog.setContentView(mView);
        }
    }

    @Override
    void performDestroyView() {
        viewDestroyed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
        super.performDestroyView();
    }
}
