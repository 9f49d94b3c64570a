package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ii;

import j4.t0_2;
import j4.u0_2;
import j5.a_2;
import s5.e_2;

/**
 * Written fields are id 1 for enabled, id 2 for the listener's binder, and id 3 for
 * listenerBinder.
 */
final public class AppEventParcel extends a_2 {

    public static final Parcelable.Creator<AppEventParcel> CREATOR = new androidx.fragment.app.b_2(27);
    public final boolean enabled;
    public final u0_2 appEventListener;
    public final IBinder listenerBinder;

    public AppEventParcel(boolean enabled, IBinder appEventListenerJ, IBinder listenerBinderJ) {
        this.enabled = enabled;
        u0_2 listener;

        if (appEventListenerJ != null) {
            // Reading the field makes sure ii is initialised
            int ignored = ii.b;
            // A binder in the same process returns its local interface, which is used directly.
            // Any other binder is wrapped in t0_2.
            IInterface localInterface = appEventListenerJ.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            u0_2 resolved;
            if (localInterface instanceof u0_2)
                resolved = (u0_2) localInterface;
            else
                resolved = new t0_2(appEventListenerJ);

            listener = resolved;
        } else listener = null;

        this.appEventListener = listener;

        // Stored exactly as passed, with no interface lookup.
        this.listenerBinder = listenerBinderJ;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcel = e_2.o0(dest, 20293);
        e_2.W(dest, 1, this.enabled);
        IInterface listener = this.appEventListener;
        IBinder binder = null;

        if (listener != null)
            binder = listener.asBinder();
        e_2.b0(dest, 2, binder);
        IBinder callbackBinder = this.listenerBinder;
        e_2.b0(dest, 3, callbackBinder);
        e_2.r0(dest, parcel);
    }
}
