/*
 * Wraps an enabled flag and two binders so they can cross a parcel. The constructor turns the
 * first binder into an IAppEventListener: it uses the in-process object when the binder lives in
 * this process, and otherwise wraps the binder in a proxy. writeToParcel turns that listener back
 * into a binder and writes the flag, the listener binder and the raw second binder as fields 1, 2
 * and 3.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ii;

import j4.IAppEventListenerProxy;
import j4.IAppEventListener;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

final public class AppEventParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AppEventParcel> CREATOR = new androidx.fragment.app.b_2(27);
    public final boolean enabled;
    public final IAppEventListener appEventListener;
    public final IBinder listenerBinder;

    public AppEventParcel(boolean enabled, IBinder appEventListenerJ, IBinder listenerBinderJ) {
        this.enabled = enabled;
        IAppEventListener listener;

        // A null binder leaves appEventListener null, and writeToParcel then writes null for field
        // 2.
        if (appEventListenerJ != null) {
            // Reading the field makes sure ii is initialised
            int ignored = ii.b;
            // queryLocalInterface returns the local implementation only for an in-process binder
            // with this descriptor; any other binder is wrapped in IAppEventListenerProxy.
            IInterface localInterface = appEventListenerJ.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            IAppEventListener resolved;
            if (localInterface instanceof IAppEventListener)
                resolved = (IAppEventListener) localInterface;
            else
                resolved = new IAppEventListenerProxy(appEventListenerJ);

            listener = resolved;
        } else listener = null;

        this.appEventListener = listener;

        this.listenerBinder = listenerBinderJ;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcel = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBoolean(dest, 1, this.enabled);
        IInterface listener = this.appEventListener;
        IBinder binder = null;

        // asBinder recovers a binder from the listener so it can be parcelled; with no listener,
        // null is written instead.
        if (listener != null)
            binder = listener.asBinder();
        SafeParcelWriter.writeIBinder(dest, 2, binder);
        IBinder callbackBinder = this.listenerBinder;
        SafeParcelWriter.writeIBinder(dest, 3, callbackBinder);
        SafeParcelWriter.finishObjectHeader(dest, parcel);
    }
}
