/*
 * Packs many unrelated callback roles into one class: the integer kind and a single target object
 * decide what each instance does. Only then and get branch on kind. Every other method casts
 * target to the one type it needs, so an instance can serve only the roles its constructor
 * arguments fit; any other call fails with a ClassCastException or NullPointerException. The
 * constructors and the of factory are the only places that set kind and target, and both stay
 * fixed afterwards.
 */
package app.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView

import billing.BillingOutcome
import billing.PurchaseRecord

import clocks.WallTime

import app.callbacks.ColorPickerHost

import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.internal.ads.b80
import com.google.android.gms.internal.ads.d91
import com.google.android.gms.internal.firebase_auth_api.q_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture

import com.dravera.sudoku.TheAppl

import app.dialogs.ColorPickerDialog

import factories.KindFactory

import fallback.FallbackClient

import functions.Invocable

import app.util3.ValueHolder

import inject.InstanceHolder

import java.io.IOException
import java.util.LinkedHashMap

import logging.AdLog

import markers.Markers

import nativeads.MediaViewHolder

import prefs.PreferenceAction
import androidx.preference.PreferenceManager

import providers.ObjectProvider

import provision.ValueProvider

import recycler.BoundsCallback
import recycler.ItemParams
import recycler.LayoutManagerBase

import request.ServiceRequest

import services.Parcels
import services.ServiceApi
import services.ServiceClient
import services.ServiceInterface
import services.StatusCallback

import state.StateCell

import store.StoreAction
import store.StoreData
import store.StoreFinal
import store.StoreReadError
import store.StoreScope
import store.StoreState
import store.Uninitialized

import supply.ValueSupplier

import text.Strings

import timers.Uptime

import trace.Tracer

import app.listeners.BillingViewModel
import app.listeners.SettingsFragment

import v4.BannerLoader

import wrap.Wrapper

class MultiAdapter private constructor(val kind: Int, @JvmField val target: Any?) :
    ValueSupplier, ValueProvider, d91, Continuation<Any?, Any?>, BoundsCallback, StoreAction, PreferenceAction,
    k_2<Any?, Any?> {
    /**
     * With only an int, kind 7 gets a StateCell seeded with Uninitialized so getState and
     * updateState can run; any other kind gets an empty LinkedHashMap whose true third argument
     * orders entries by access rather than insertion.
     */
    constructor(i: Int) : this(
        i, when (i) {
            7 -> StateCell(Uninitialized.instance)
            else -> LinkedHashMap<Any, Any>(0, 0.75f, true)
        }
    )

    /**
     * The api argument is not kept; the request becomes the target under kind 15 and is what
     * accept later writes into the parcel.
     */
    constructor(api: ServiceApi, request: ServiceRequest) : this(15, request)

    /**
     * Takes the target first and the kind second, the reverse order of the private primary
     * constructor.
     */
    constructor(o: Any?, i: Int) : this(i, o)

    companion object {
        @JvmStatic
        fun of(obj: Any?): MultiAdapter? = obj?.let { MultiAdapter(it, 4) } ?: run {
            Tracer.nullError("instance cannot be null")
            null
        }
    }

    /**
     * Measures the start edge outward: view.left minus the ItemParams left inset and left margin,
     * e.g. left 100, inset 8, margin 4 gives 88.
     */
    override fun getDecoratedStart(view: View?) =
        view!!.left - (view.layoutParams as ItemParams).insets.left - (view.layoutParams as ItemParams).leftMargin

    /**
     * Loads a banner with the loader's own config and an empty Bundle and casts zzb() of the
     * result to a future; a NullPointerException on the way is passed to b80.v, whose return value
     * becomes the result.
     */
    override fun zza_3(): ListenableFuture<*> = try {
        val loader = (target as BannerLoader)
        loader.load(
            loader.config, null, "BANNER", null, null, Bundle()
        ).result.zzb() as ListenableFuture<*>
    } catch (e: NullPointerException) {
        b80.v(e)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> {
                // Kind 6 reads a Bundle from the task, with getResult rethrowing an IOException
                // failure; registration_id is checked before unregistered, and whichever is
                // present is returned directly.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result != null) {
                    result.getString("registration_id")?.let { return it }
                    result.getString("unregistered")?.let { return it }
                    val error = result.getString("error")
                    // An error of RST is reported as INSTANCE_ID_RESET, and any other non-null
                    // error is reported as it stands.
                    if ("RST" != error) {
                        if (error != null) {
                            app.util.FailureLog.reportIOException(error)
                        } else {
                            // A Bundle with none of the three keys is logged with a fresh
                            // Throwable for its stack trace; the builder capacity is the response
                            // length plus 21, the length of the prefix.
                            val response = result.toString()
                            Log.w(
                                "FirebaseInstanceId",
                                Strings.build(
                                    StringBuilder(response.length + 21),
                                    "Unexpected response: ",
                                    response
                                ),
                                Throwable()
                            )
                            app.util.FailureLog.reportIOException("SERVICE_NOT_AVAILABLE")
                        }
                    } else {
                        app.util.FailureLog.reportIOException("INSTANCE_ID_RESET")
                    }
                } else {
                    // A null Bundle is reported the same way as a response with no known key.
                    app.util.FailureLog.reportIOException("SERVICE_NOT_AVAILABLE")
                }
                // Reached only when neither string was returned.
                null
            }

            else -> {
                (target as q_2).run {
                    // Any other kind treats target as q_2 and only rewrites failed tasks; a
                    // successful or cancelled task is passed through unchanged.
                    if (!task.isSuccessful && !task.isCanceled) {
                        (task.exception as? com.google.android.gms.common.api.c_2)?.let {
                            // Four status codes switch to the FallbackClient held in b, two others
                            // become a new failed task with a fixed message, and any other code,
                            // or an exception of a different type, keeps the original task.
                            when (it.statusCode) {
                                43001, 43002, 43003, 17 -> (b as FallbackClient).fetch()
                                43000 -> Tasks.forException<Any?>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                                15 -> Tasks.forException<Any?>(Exception("The operation to get app set ID timed out. Please try again later."))
                                else -> task
                            }
                        } ?: task
                    } else {
                        task
                    }
                }
            }
        }
    }

    /**
     * Mirrors getDecoratedStart: right edge plus the right inset and right margin, e.g. right 300,
     * inset 8, margin 4 gives 312.
     */
    override fun getDecoratedEnd(view: View?) =
        view!!.right + (view.layoutParams as ItemParams).insets.right + (view.layoutParams as ItemParams).rightMargin

    // Writes the request into a parcel and passes it to the bound service
    override fun accept(client: Any?, source: Any?) {
        val request = target as ServiceRequest?
        val serviceClient = client as ServiceClient
        val taskCompletionSource = source as TaskCompletionSource<*>?
        val callback = StatusCallback(1, taskCompletionSource)
        val service = serviceClient.service() as ServiceInterface
        val parcel = Parcel.obtain()
        // Order matters: the interface token, then the callback binder, then the request; the
        // receiving side must read them back in this same order.
        parcel.writeInterfaceToken(service.descriptor)
        parcel.writeStrongBinder(callback)
        Parcels.writeParcelable(parcel, request)
        service.send(parcel, 1)
    }

    fun onPurchasesUpdated(result: BillingOutcome, list: List<*>?) {
        (target as BillingViewModel).run {
            val code = result.responseCode
            Log.d(
                "BillingViewModel",
                "PAY: 5. PurchasesUpdatedListener RESULT: " + " Response: " + when (code) {
                    0 -> "UNSPECIFIED_STATE"
                    1 -> "PURCHASED"
                    2 -> "PENDING"
                    else -> "UNKNOWN_PURCHASE_STATE"
                } + " (" + code + ")"
            )

            when {
                // Purchases are handled only for code 0 with a list; each record goes to
                // verifyPurchaseAfterAuth when isSudokuPurchase accepts it and its JSON
                // purchaseState, taken as 1 when absent, is not 4.
                code == 0 && list != null -> {
                    list.forEach {
                        val p = it as PurchaseRecord
                        if (p.json.optInt("purchaseState", 1) != 4 && BillingViewModel.isSudokuPurchase(p)) {
                            verifyPurchaseAfterAuth(p)
                        }
                    }
                }

                // Code 1 and every other outcome, including code 0 with a null list, set lastError
                // to false.
                code == 1 -> {
                    lastError.value = false
                }

                else -> {
                    lastError.value = false
                }
            }
        }
    }

    override fun invoke2(scope: StoreScope): Any? = (target as Invocable).invoke(scope)
    /**
     * Remaining space is the width minus the end padding, e.g. 1080 and 32 give 1048.
     */
    override fun getRemainingSpace(): Int = (target as LayoutManagerBase).run { width - endPadding() }
    override fun getChildView(i: Int): View? = (target as LayoutManagerBase).childAt(i)
    override fun getItemCount(): Int = (target as LayoutManagerBase).startPadding()

    fun removeItemAt(i: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        // When a child exists at i, it goes to RecyclerView.I and its animation is cleared first;
        // removeViewAt runs even when getChildAt returned null.
        if (childAt != null) {
            RecyclerView.I(childAt)
            childAt.clearAnimation()
        }

        recyclerView.removeViewAt(i)
    }

    override fun get(): Any? = when (kind) {
        // Kind 2 unwraps two levels: target is another MultiAdapter whose own target is a
        // ValueHolder, and that holder's value is returned.
        2 -> {
            (target as MultiAdapter).run {
                (target as ValueHolder).value
            }
        }

        4 -> target

        // Kind 1 builds a new KindFactory on every call, from the holder's instance as a Context
        // plus a WallTime and an Uptime.
        1 -> (target as InstanceHolder).instance.let {
            KindFactory(6, it as Context, WallTime(1), Uptime(1))
        }

        else -> ((target as ObjectProvider).get() as Context).packageName.also {
            if (it == null) {
                Tracer.nullError("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    fun getState(): StoreState? = (target as StateCell).current() as StoreState?

    // Stores the new state unless the cached one holds data of a newer version
    fun updateState(newState: StoreState) {
        val cell = target as StateCell
        var expected: Any?
        var updated: Any?
        do {
            // Retry loop: it rereads the cell, computes the replacement and repeats for as long as
            // cell.updateState rejects the swap from expected to updated.
            expected = cell.current()
            val current = expected as StoreState?
            updated = current
            // A read error or Uninitialized is always replaced; StoreData is replaced only by a
            // strictly higher version, e.g. cached 3 and new 4 swaps but new 3 keeps the old;
            // StoreFinal is kept; any other state throws.
            if (current !is StoreReadError && current != Uninitialized.instance) {
                if (current !is StoreData) {
                    if (current !is StoreFinal) {
                        throw androidx.fragment.app.s_2()
                    }
                } else if (newState.version > current.version) {
                    updated = newState
                }
            } else {
                updated = newState
            }
            // Nulls are turned into Markers.NULL before the swap, so the cell is asked to compare
            // against the marker instead of null.
            val nullMarker = Markers.NULL
            if (expected == null) {
                expected = nullMarker
            }
            if (updated == null) {
                updated = nullMarker
            }
        } while (!cell.updateState(expected, updated))
    }

    override fun showColorDialog(preference: Preference) {
        val fragment: androidx.fragment.app.Fragment = target as SettingsFragment
        val context: Context = fragment.activity
        // The line color comes from the activity's default preferences and falls back to black
        // when unset.
        val selectedColor = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getInt("COLOR_LINE_OUT", Color.BLACK)
        val host = ColorPickerHost()
        val activity: FragmentActivity = fragment.activity
        val appContext = TheAppl.context
        // The DEBUG flag is read from the application context's default preferences and is false
        // when unset; it decides whether the picker shows values.
        val debugMode = appContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), Context.MODE_PRIVATE)
            .getBoolean("DEBUG", false)
        ColorPickerDialog(activity).apply {
            owner = host
            initialColor = selectedColor
            showValues = debugMode
        }.show()
    }

    fun setScaleType(type: ImageView.ScaleType?) {
        val delegate = (target as MediaViewHolder).delegate
        // Does nothing without both a delegate and a type; the type is wrapped before J0 is
        // called, and a RemoteException is logged through AdLog rather than thrown.
        if (delegate != null && type != null) {
            try {
                delegate.J0(Wrapper(type))
            } catch (e: RemoteException) {
                AdLog.report("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

}
