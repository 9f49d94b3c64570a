/*
 * One LiveData observer whose behaviour is picked by kind: kind 0 turns ads on or off from a
 * premium flag, kind 1 launches a billing flow from posted flow parameters, kind 2 copies a
 * PremiumStatus into the app's shared CellStyle and toggles ads, and any other kind sets a
 * DialogFragment's view as its dialog's content once a lifecycle owner arrives. The target must
 * match the kind (MainActivity for 0 to 2, DialogFragment otherwise) or the cast throws. Null
 * values are ignored in every branch.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import billing.BillingConnector;
import billing.FlowParams;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;

import app.db.CellStyle;

import app.util.FailureLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MultiStepResultObserver implements Observer {

    public final int kind;
    public final Object target;

    public MultiStepResultObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object result) {
        switch (kind) {
            case 0: {
                final Boolean premium = (Boolean)result; // true=premium / false=user
                final MainActivity activity = (MainActivity)target;
                // With premium false, ads are enabled only when
                // CellStyle.isDistributionAgreePackage returns true; otherwise the ad state is
                // left alone.
                if (premium != null) {
                    final TheAppl theAppl = (TheAppl)activity.getApplication();
                    if (premium) {
                        MainActivity.disableAds(activity);
                    } else {
                        if (theAppl.cellStyle.isDistributionAgreePackage()) {
                            MainActivity.enableAds(activity);
                        }
                    }
                }
                break;
            }
            case 1: {
                final FlowParams purchaseResult = (FlowParams)result;
                final MainActivity activity = (MainActivity)target;
                if (purchaseResult != null) {
                    final BillingConnector purchaseListener = activity.billingViewModel.billingClient;
                    if (purchaseListener != null) {
                        purchaseListener.launchBillingFlow(activity, purchaseResult);
                    }
                    // launchFlow is reset to null even when billingClient is null, so the next
                    // call sees null and does nothing; each posted FlowParams is acted on once.
                    activity.billingViewModel.launchFlow.setValue(null);
                }
                break;
            }
            case 2: {
                final PremiumStatus premiumStatus = (PremiumStatus)result;
                final MainActivity activity = (MainActivity)target;
                if (premiumStatus != null) {
                    final boolean premium = premiumStatus.premium;
                    final TheAppl theAppl = (TheAppl)activity.getApplication();
                    final CellStyle style = theAppl.cellStyle;
                    final Context context = activity.getApplication().getApplicationContext();
                    final String orderId = premiumStatus.orderId;
                    final Long expiryTime = premiumStatus.expiryTime;
                    final boolean autoRenewing = premiumStatus.autoRenewing;
                    // SettingsFragment reads label, hintText, errorText and titleText into its
                    // subscription rows and uses visible to show or hide them.
                    style.visible = premium;
                    style.label = context.getString(premium ? R.string.sub_premium_on : R.string.sub_premium_off);
                    // A null expiryTime gives the sub_expire_before text, a space and an em dash;
                    // otherwise the time is formatted as day.month.year hour:minute in the default
                    // locale and time zone.
                    style.hintText = context.getString(R.string.sub_expire_before) + " " + (expiryTime == null ? "—" : new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date(expiryTime)));
                    style.errorText = context.getString(autoRenewing ? R.string.sub_renew_on : R.string.sub_renew_off);
                    if (orderId != null)
                        style.titleText = context.getString(R.string.sub_order) + " " + orderId;
                    else style.titleText = "";
                    // Unlike kind 0, a non-premium status here enables ads without checking
                    // isDistributionAgreePackage.
                    if (premium) {
                        MainActivity.disableAds(activity);
                    } else {
                        MainActivity.enableAds(activity);
                    }
                }
                break;
            }
            default: {
                final LifecycleOwner stateLiveData = (LifecycleOwner)result;
                final DialogFragment dialog = (DialogFragment)target;
                // The view is set only when the fragment shows as a dialog; a view that already
                // has a parent is reported as an illegal state, and a missing mDialog means
                // nothing is set.
                if (stateLiveData != null && dialog.mShowsDialog) {
                    final View view = dialog.requireView();
                    if (view.getParent() == null) {
                        if (dialog.mDialog != null) {
                            if (FragmentManager.isLoggingEnabled(3))
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialog.mDialog);
                            dialog.mDialog.setContentView(view);
                        }
                    } else
                        FailureLog.reportIllegalState("DialogFragment can not be attached to a container view");
                }
                break;
            }
        }
    }

}
