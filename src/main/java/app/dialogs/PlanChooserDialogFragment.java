/*
 * Builds the subscription plan chooser from the plan list held by the activity-scoped
 * BillingViewModel. When no list is set or it is empty, it shows only a message with an OK button;
 * otherwise each plan becomes an item, and a click is passed to OptionClickListener, which starts
 * billing for that plan.
 */
package app.dialogs;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.MutableLiveData;

import com.dravera.sudoku.R;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import app.listeners.BillingViewModel;
import app.listeners.PlanOption;
import androidx.appcompat.app.AlertController;
import androidx.lifecycle.ViewModelProvider;

public class PlanChooserDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) requireActivity();
        // Scoping the model to the activity gives this dialog the same instance the activity and
        // its other fragments get.
        BillingViewModel vm = new ViewModelProvider(owner).get(BillingViewModel.class);
        Object value = vm.plans.mData;
        // The sentinel marks live data that has never been set.
        List<PlanOption> plans = (List<PlanOption>) (value == MutableLiveData.NOT_SET ? null : value);
        if (plans == null || plans.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
            AlertController.AlertParams params = builder.params;
            params.message = params.context.getText(R.string.sub_plans_unavailable);
            params.positiveButtonText = params.context.getText(android.R.string.ok);
            // A null listener leaves the button to just dismiss the dialog.
            params.positiveButtonListener = null;
            return builder.create();
        }
        CharSequence[] items = new CharSequence[plans.size()];
        for (int i = 0; i < plans.size(); i++) {
            PlanOption plan = plans.get(i);
            // Item i shows plan i's title and offer id, keeping positions aligned with the list
            // handed to the listener.
            items[i] = getString(plan.titleRes) + " — " + plan.offerId;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
        AlertController.AlertParams params = builder.params;
        params.title = params.context.getText(R.string.sub_choose_plan);
        OptionClickListener listener = new OptionClickListener(0, vm, plans);
        params.items = items;
        params.onItemClickListener = listener;
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        params.negativeButtonListener = null;
        return builder.create();
    }
}
