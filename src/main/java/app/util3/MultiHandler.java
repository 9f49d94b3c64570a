/*
 * Routes many unrelated callbacks through one object: target holds the thing each callback acts
 * on, and kind picks a branch in the methods that have more than one. Each method casts target to
 * the type it needs, so an instance suits only the callbacks that match what it was built with,
 * and a mismatch fails with ClassCastException. The RecyclerView methods keep attached and cached
 * holder positions in step with adapter changes and then request layout. The bound methods report
 * the vertical edges of a layout and its children. The remaining methods send binder requests, log
 * profile install results, load a consent form or banner ad, open a game screen and forward ad
 * results to a listener under its lock.
 */
package app.util3;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import adload.AdLoadResult;
import api.ApiOptions;
import auth.FirebaseAuthImpl;
import binder.BaseBinderProxy;
import client.ServiceClient;
import consent.ConsentFormFailureHandler;
import consent.ConsentUpdateSuccessListener;
import events.EventCallback;
import forms.FormLoaderFactory;
import inject.ValueProvider;
import app.listeners.SettingsFragment;
import listeners.SettingsListener;
import app.listeners.ToastResultListener;
import nativead.NativeViewWrapper;
import params.RequestParams;
import profile.InstallResultCallback;
import providers.ContextProvider;
import recycler.BoundsCallback;
import recycler.ItemHolder;
import recycler.ItemLayoutParams;
import recycler.LayoutController;
import recycler.UpdateOperation;
import remote.RemoteClient;
import remote.RemoteParcels;
import remote.RemoteServiceProxy;
import remote.RemoteTaskCallback;
import requests.RemoteRequest;
import service.RemoteServiceClient;
import service.ServiceParcels;
import service.ServiceProxy;
import app.statistics.StatisticsFragment;
import support.ConsentFormLoadHandler;
import support.DelegateLog;
import tasks.TaskResultCallback;
import transport.EventDatabaseHelper;
import ui.ClickCallback;
import app.util.AppUtils;
import app.view.MultiAdapter;
import app.view2.GameHistoryItemView;
import app.view2.ButtonObjListener;
import widget.ChildViewTracker;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.SettingsActivity;
import com.google.android.gms.internal.ads.ho;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.mb1;
import com.google.android.gms.internal.ads.nn1;
import com.google.android.gms.internal.ads.nw1;
import com.google.android.gms.internal.ads.p91;
import com.google.android.gms.internal.ads.yx0;
import com.google.android.gms.internal.consent_sdk.b0_2;
import com.google.android.gms.internal.consent_sdk.c7;
import com.google.android.gms.internal.consent_sdk.g0_2;
import com.google.android.gms.internal.consent_sdk.o1_2;
import com.google.android.gms.internal.consent_sdk.ConsentFormManager;
import com.google.android.gms.internal.consent_sdk.q_2;
import com.google.android.gms.internal.consent_sdk.t_2;
import com.google.android.gms.internal.consent_sdk.z5_2;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;
import com.google.android.gms.internal.consent_sdk.ConsentForm;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiHandler implements ValueProvider, ConsentUpdateSuccessListener, p91, com.google.android.gms.common.api.internal.k_2, BoundsCallback, EventCallback, InstallResultCallback, ClickCallback, SettingsListener {
  /**
   * Chooses the branch in the one-argument constructor, in accept (5 versus any other) and in get
   * (0 versus any other); no other method reads it.
   */
  public final int kind;
  
  /**
   * Only the constructors assign it here; it stays null when the instance is built with kind 10
   * alone.
   */
  public Object target;
  
  /**
   * Kind 10 leaves target null; every other kind starts it as an AtomicInteger at zero.
   */
  public MultiHandler(int kind) {
    this.kind = kind;
    switch (kind) {
      case 10:
        return;
      default:
        this.target = new AtomicInteger(0);
        return;
    }
  }
  
  public MultiHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  /**
   * Only the options are stored; the API instance argument is not kept.
   */
  public MultiHandler(com.google.android.gms.common.api.f_2 apiInstance, ApiOptions options, int kind) {
    this.kind = kind;
    this.target = options;
  }
  
  @Override
  public final int getChildStart(View view) {
    // Top edge counted outward: view top minus decoration inset minus top margin, so top 100,
    // inset 4 and margin 8 give 88.
    ItemLayoutParams params = (ItemLayoutParams)view.getLayoutParams();
    return view.getTop() - ((ItemLayoutParams)view.getLayoutParams()).decorInsets.top - params.topMargin;
  }
  
  @Override
  public final void accept(Object apiClient, Object taskSource) {
    // Any Throwable, including a RemoteException from the binder call, leaves through sneakyThrow
    // unchanged instead of being wrapped.
    try {
      switch (this.kind) {
        // Kind 5 makes a blocking two-way call with transaction code 1 and waits for the reply.
        case 5:
          {
            RequestParams requestParams = (RequestParams)this.target;
            ServiceClient serviceClient = (RemoteServiceClient)apiClient;
            TaskCompletionSource source = (TaskCompletionSource)taskSource;
            TaskResultCallback callback = new TaskResultCallback(0, source);
            ServiceProxy proxy = (ServiceProxy)serviceClient.getServiceInterface();
            // The request is written as interface token, then callback binder, then a 1 marking a
            // present parcelable, then its fields; the receiving side reads them in that order.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            int parcelFlag = ServiceParcels.flag;
            data.writeStrongBinder(callback);
            data.writeInt(1);
            requestParams.writeToParcel(data, 0);
            Parcel reply = Parcel.obtain();
            // The finally block recycles both parcels whether transact and readException succeed
            // or throw.
            try {
              proxy.remote.transact(1, data, reply, 0);
              // Rethrows any exception the remote side wrote into the reply parcel.
              reply.readException();
            } finally {
              data.recycle();
              reply.recycle();
            }
            return;
          }
        // Any other kind sends a one-way call with code 3, and no reply parcel is read.
        default:
          {
            RemoteRequest request = (RemoteRequest)this.target;
            ServiceClient serviceClient = (RemoteClient)apiClient;
            TaskCompletionSource source = (TaskCompletionSource)taskSource;
            RemoteTaskCallback callback = new RemoteTaskCallback(2, source);
            BaseBinderProxy proxy = (RemoteServiceProxy)serviceClient.getServiceInterface();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            int parcelFlag = RemoteParcels.flag;
            data.writeStrongBinder(callback);
            RemoteParcels.writeParcelable(data, request);
            proxy.transactOneway(data, 3);
            return;
          }
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; its RuntimeException return type only lets this line compile as
      // a throw statement.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final void onProfileCompressed() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }
  
  @Override
  public final void onResultReceived(int resultCode, Object data) {
    String message;
    switch (resultCode) {
      case 1:
        message = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        message = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        message = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        message = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        message = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        message = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
      default:
        message = "";
        break;
    } 
    if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
      Log.e("ProfileInstaller", message, (Throwable)data);
    } else {
      Log.d("ProfileInstaller", message);
    } 
    ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
  }
  
  @Override
  public final void onGameOpenRequested(int first, int second) {
    GameHistoryItemView itemView = (GameHistoryItemView)this.target;
    Integer gameId = itemView.gameId;
    Integer gameRegim = itemView.gameRegim;
    ButtonObjListener listener = itemView.buttonListener;
    if (listener != null) {
      MainActivity activity = ((StatisticsFragment)listener).mainActivity;
      if (activity != null && gameId != null)
        activity.openScreen(1, "GAME_OPEN", gameId, gameRegim, true); 
    } 
  }
  
  @Override
  public final int getParentStart() {
    return ((LayoutController)this.target).getPaddingTop();
  }
  
  @Override
  public final void onConsentInfoUpdateSuccess() {
    MainActivity mainActivity = (MainActivity)this.target;
    Log.d("UMP", "Consent info update success. Status: " + mainActivity.consentInfo.getConsentStatus());
    if (mainActivity.consentInfo.formManager.pendingForm.get() != null) {
      Log.d("UMP", "Consent form is available");
      ConsentFormLoadHandler loadHandler = new ConsentFormLoadHandler(mainActivity);
      ConsentFormFailureHandler failureHandler = new ConsentFormFailureHandler();
      // The next line appends the current millisecond timestamp to a queue reached through this
      // component.
      ConsentComponent consentComponent = ConsentComponent.get(mainActivity);
      ((Queue)((b0_2)consentComponent.g.zzb()).g.get()).add(System.currentTimeMillis());
      ConsentFormManager formManager = (ConsentFormManager)consentComponent.formManager.zzb();
      g0_2.a();
      // The pending form is read again from the injected manager and can be null here. In that
      // case the failure handler gets an error with code 3 and nothing loads.
      q_2 availableForm = (q_2)formManager.pendingForm.get();
      if (availableForm == null) {
        failureHandler.onFailure(new o1_2(3, "No available form can be built.").a());
        return;
      } 
      com.google.android.gms.internal.consent_sdk.c_2 formFactory = (com.google.android.gms.internal.consent_sdk.c_2)formManager.a.zzb();
      ConsentComponent component = formFactory.a;
      z5_2 contextModule = component.b;
      c7 wrappedContext = c7.a(new z5_2(contextModule, 3));
      z5_2 formSource = new z5_2(availableForm, 7);
      // Created empty and filled with the loader provider below; the FirebaseAuthImpl built next
      // receives this same slot before it is filled.
      z5_2 formSlot = new z5_2(6);
      z5_2 loaderContext = component.b;
      c7 authDependency = component.f;
      com.google.android.gms.internal.consent_sdk.g_2 formConfig = component.i;
      c7 sharedDependency = (c7)component.mainExecutor;
      FirebaseAuthImpl authImpl = new FirebaseAuthImpl(loaderContext, wrappedContext, authDependency, formConfig, formSlot, sharedDependency);
      t_2 formTask = new t_2(wrappedContext, authImpl);
      c7 loaderDependency = component.d;
      c7 timestampTracker = component.g;
      c7 loaderProvider = c7.a(new FormLoaderFactory(loaderContext, loaderDependency, wrappedContext, sharedDependency, formSource, formTask, timestampTracker));
      // The provider is set only while the slot is still empty. Otherwise the clash is reported
      // and no form loads.
      if (formSlot.b == null) {
        formSlot.b = loaderProvider;
        ConsentForm formLoader = (ConsentForm)formSlot.zzb();
        formLoader.load(loadHandler, failureHandler);
        return;
      } 
      app.util.FailureLog.reportProviderAlreadySet();
      return;
    } 
    // Banner ads are loaded here only on the path with no form.
    Log.w("UMP", "Consent form is NOT available");
    mainActivity.loadBannerAd();
  }
  
  @Override
  public final void g(Throwable throwable) {
    nn1 listener = (k90)this.target;
    String message = throwable.getMessage();
    synchronized (listener) {
      listener.v1(new mb1(7, message));
      return;
    } 
  }
  
  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        {
          ComponentFactory factory = (ComponentFactory)((MultiAdapter)this.target).target;
          return new ComponentFactoryHolder(factory);
        }
      default:
        {
          Context context = (Context)((ContextProvider)this.target).get();
          int schemaVersion = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
          return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
        }
    }
  }
  
  @Override
  public final int getParentEnd() {
    // The content area ends above the bottom padding, so height 800 with padding 16 gives 784.
    LayoutController layoutController = (LayoutController)this.target;
    return layoutController.height - layoutController.getPaddingBottom();
  }
  
  @Override
  public final void onPreferenceSelected(Preference preference) {
    SettingsActivity settingsActivity = ((SettingsFragment)this.target).activity;
    if (settingsActivity != null)
      AppUtils.showPrivacyOptionsForm(settingsActivity, new ToastResultListener(settingsActivity, 1)); 
  }
  
  @Override
  public final View getChildAt(int index) {
    return ((LayoutController)this.target).getChildAt(index);
  }
  
  @Override
  public final int getChildEnd(View view) {
    ItemLayoutParams params = (ItemLayoutParams)view.getLayoutParams();
    return view.getBottom() + ((ItemLayoutParams)view.getLayoutParams()).decorInsets.bottom + params.bottomMargin;
  }
  
  public final void dispatchUpdate(UpdateOperation operation) {
    // Sends the update to the layout manager by command, judged by the callback each one calls: 1
    // added, 2 removed, 4 updated, 8 moved. Any other command is dropped, and start and count pass
    // through unchanged.
    RecyclerView recyclerView = (RecyclerView)this.target;
    int command = operation.command;
    if (command != 1) {
      if (command != 2) {
        if (command != 4) {
          if (command != 8)
            return; 
          recyclerView.mLayout.onItemsMoved(operation.positionStart, operation.itemCount);
        } else {
          recyclerView.mLayout.onItemsUpdated(operation.positionStart, operation.itemCount);
        } 
      } else {
        recyclerView.mLayout.onItemsRemoved(operation.positionStart, operation.itemCount);
      } 
    } else {
      recyclerView.mLayout.onItemsAdded(operation.positionStart, operation.itemCount);
    } 
  }
  
  public final ItemHolder findViewHolder(int position) {
    // Scans every attached child, hidden ones included, for a valid holder at the position and
    // returns the first match that is not hidden. When every match is hidden, the result is null.
    boolean hidden;
    RecyclerView recyclerView = (RecyclerView)this.target;
    int count = recyclerView.mChildHelper.getUnfilteredChildCount();
    ItemHolder found = null;
    for (int index = 0; index < count; index++) {
      ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
      // Invalid holders are skipped even when their stored position matches.
      if (holder != null && !holder.isInvalid() && holder.position == position) {
        found = holder;
        if (!((ArrayList)recyclerView.mChildHelper.hiddenViews).contains(holder.itemView))
          return holder; 
      } 
    } 
    if (found != null) {
      View view = found.itemView;
      ChildViewTracker childHelper = recyclerView.mChildHelper;
      ArrayList hiddenViews = (ArrayList)childHelper.hiddenViews;
      hidden = hiddenViews.contains(view);
    } else {
      hidden = false;
    } 
    if (hidden)
      found = null; 
    return found;
  }
  
  public final void markViewHoldersUpdated(Object payload, int positionStart, int itemCount) {
    // Flags attached and cached holders from positionStart up to, but not including, positionStart
    // plus itemCount; start 3 with count 2 covers positions 3 and 4.
    RecyclerView recyclerView = (RecyclerView)this.target;
    int count = recyclerView.mChildHelper.getUnfilteredChildCount();
    int positionEnd = itemCount + positionStart;
    for (int index = 0; index < count; index++) {
      View view = recyclerView.mChildHelper.getUnfilteredChildAt(index);
      ItemHolder holder = RecyclerView.getChildViewHolderInt(view);
      if (holder != null && !holder.shouldIgnore()) {
        int holderPosition = holder.position;
        if (holderPosition >= positionStart && holderPosition < positionEnd) {
          // Flag 2 marks the holder updated. A null payload sets flag 1024, and once that flag is
          // set later payloads are no longer collected, since 0x400 equals 1024. Either way the
          // view's decoration insets are marked stale so they are measured again.
          holder.addFlags(2);
          if (payload == null) {
            holder.addFlags(1024);
          } else if ((0x400 & holder.flags) == 0) {
            if (holder.payloads == null)
              holder.unmodifiedPayloads = Collections.unmodifiableList(holder.payloads = new ArrayList<>()); 
            holder.payloads.add(payload);
          } 
          ((ItemLayoutParams)view.getLayoutParams()).insetsDirty = true;
        } 
      } 
    } 
    nw1 viewRecycler = recyclerView.mRecycler;
    ArrayList cachedViews = (ArrayList)viewRecycler.e;
    // Cached holders in range are flagged and passed by index to f. The walk runs from the end, so
    // a removal at that index would not shift entries still to visit.
    for (int index = cachedViews.size() - 1; index >= 0; index--) {
      ItemHolder holder = (ItemHolder)cachedViews.get(index);
      if (holder != null) {
        int holderPosition = holder.position;
        if (holderPosition >= positionStart && holderPosition < positionEnd) {
          holder.addFlags(2);
          viewRecycler.f(index);
        } 
      } 
    } 
    recyclerView.mItemsChanged = true;
  }
  
  public final void offsetPositionsForAdd(int positionStart, int itemCount) {
    // Shifts every attached and cached holder at or after positionStart forward by itemCount.
    // Inserting 2 at position 5 moves holder 5 to 7 and leaves holder 4 alone. Only attached
    // holders set mStructureChanged, and layout is requested once at the end.
    RecyclerView recyclerView = (RecyclerView)this.target;
    int count = recyclerView.mChildHelper.getUnfilteredChildCount();
    for (int index = 0; index < count; index++) {
      ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
      if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
        holder.offsetPosition(itemCount, false);
        recyclerView.mState.mStructureChanged = true;
      } 
    } 
    ArrayList cachedViews = (ArrayList)recyclerView.mRecycler.e;
    int size = cachedViews.size();
    for (int index = 0; index < size; index++) {
      ItemHolder holder = (ItemHolder)cachedViews.get(index);
      if (holder != null && holder.position >= positionStart)
        holder.offsetPosition(itemCount, false); 
    } 
    recyclerView.requestLayout();
    recyclerView.mItemsAddedOrRemoved = true;
  }
  
  public final void offsetPositionsForMove(int from, int to) {
    // Moves the holder at from to to and shifts the holders between them one step toward the gap.
    // Moving from 2 to 5 turns 2 into 5 and turns 3, 4, 5 into 2, 3, 4. Moving from 5 to 2 turns 5
    // into 2 and turns 2, 3, 4 into 3, 4, 5. When from equals to, the holder is offset by zero.
    RecyclerView recyclerView = (RecyclerView)this.target;
    int count = recyclerView.mChildHelper.getUnfilteredChildCount();
    // Cached holders use the same shift as attached ones: -1 when moving forward, set to 1 below
    // when moving back.
    int cachedOffset = -1;
    int start;
    int end;
    int inBetweenOffset;
    if (from < to) {
      start = from;
      end = to;
      inBetweenOffset = -1;
    } else {
      end = from;
      start = to;
      inBetweenOffset = 1;
    } 
    for (int index = 0; index < count; index++) {
      ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
      if (holder != null) {
        int holderPosition = holder.position;
        if (holderPosition >= start && holderPosition <= end) {
          if (holderPosition == from) {
            holder.offsetPosition(to - from, false);
          } else {
            holder.offsetPosition(inBetweenOffset, false);
          } 
          recyclerView.mState.mStructureChanged = true;
        } 
      } 
    } 
    ArrayList cachedViews = (ArrayList)recyclerView.mRecycler.e;
    int cachedStart;
    int cachedEnd;
    if (from < to) {
      cachedStart = from;
      cachedEnd = to;
    } else {
      cachedEnd = from;
      cachedStart = to;
      cachedOffset = 1;
    } 
    int size = cachedViews.size();
    for (int index = 0; index < size; index++) {
      ItemHolder holder = (ItemHolder)cachedViews.get(index);
      if (holder != null) {
        int holderPosition = holder.position;
        if (holderPosition >= cachedStart && holderPosition <= cachedEnd) {
          if (holderPosition == from) {
            holder.offsetPosition(to - from, false);
          } else {
            holder.offsetPosition(cachedOffset, false);
          } 
        } 
      } 
    } 
    recyclerView.requestLayout();
    recyclerView.mItemsAddedOrRemoved = true;
  }
  
  public final void clearMediaContent() {
    // Does nothing without a delegate. Otherwise it calls C2 with null and logs a RemoteException
    // instead of rethrowing it.
    ho delegate = ((NativeViewWrapper)this.target).delegate;
    if (delegate == null)
      return; 
    try {
      delegate.C2(null);
      return;
    } catch (RemoteException remoteException) {
      DelegateLog.error("Unable to call setMediaContent on delegate", remoteException);
      return;
    } 
  }
  
  @Override
  public final void zzb_2(Object value) {
    nn1 listener = (k90)this.target;
    AdLoadResult result = (AdLoadResult)value;
    synchronized (listener) {
      listener.v1(new yx0(result, 18));
      return;
    } 
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) thrown;
  }
}
