/*
 * Thin static wrappers around Android 13 (API 33) platform calls, plus two PopupListView methods.
 * The locale and back-dispatcher helpers take the platform object as Object and cast it, so
 * callers can hold it without naming the class, and passing any other type throws
 * ClassCastException. InitTask calls the locale helpers only inside its API 33 check.
 */
package app.startup2;

import android.app.LocaleManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import app.widget.PopupListView;

public abstract class PlatformCompat {

    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Toolbar toolbar) {
        return toolbar.findOnBackInvokedDispatcher();
    }

    public static LocaleList getApplicationLocales(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    /**
     * Replaces the app's whole locale list; InitTask passes the LocaleManager it gets from the
     * "locale" system service.
     */
    public static void setApplicationLocales(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }

    /**
     * PRIORITY_OVERLAY lets this callback receive back events ahead of callbacks registered at
     * default priority.
     */
    public static void registerOnBackInvokedCallback(Object obj, BackInvokedCallback backInvokedCallback) {
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backInvokedCallback);
    }

    public static void unregisterOnBackInvokedCallback(Object obj, BackInvokedCallback backInvokedCallback) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(backInvokedCallback);
    }


    /**
     * Typed Bundle lookup that returns null when the key is absent or its value is not of cls.
     */
    public static Object getParcelable(Bundle bundle, String str, Class cls) {
        return bundle.getParcelable(str, cls);
    }


    public static boolean isSelectedChildViewEnabled(PopupListView popupList) {
        return popupList.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(PopupListView popupList, boolean selected) {
        popupList.setSelectedChildViewEnabled(selected);
    }



    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }


    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

}
