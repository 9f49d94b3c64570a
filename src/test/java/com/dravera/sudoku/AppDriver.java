/*
 * Drives a Robolectric activity the way a user would. Tests and the Launcher share it. Each action
 * (click, type, seek, touch, back, dialog buttons or items, recreate) finishes by calling
 * settle(). settle() runs the main looper and BackgroundExecutor until both are quiet, advances
 * the clock, refreshes the activity reference and draws one frame. That frame matters because the
 * board computes its cell geometry while drawing, which cell() then reads by reflection. View
 * lookups resolve id names against the dialog on screen first, then the activity.
 */
package com.dravera.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.db.BackgroundExecutor;

/** Drives the app as a person would: used by the launcher and by the tests. */
public class AppDriver {

    /**
     * Kept so recreate() and the Launcher's restart step can drive the activity lifecycle;
     * activity is refreshed from it after every settle.
     */
    public ActivityController<? extends Activity> controller;
    public Activity activity;

    public static AppDriver start(Class<? extends Activity> cls, Intent intent) {
        AppDriver d = new AppDriver();
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        d.controller = Robolectric.buildActivity(cls, intent).setup();
        d.activity = d.controller.get();
        d.settle();
        return d;
    }

    public static AppDriver start() {
        return start(MainActivity.class, null);
    }

    /** Lets the main looper and the app's background executor finish what the last step started. */
    public AppDriver settle() {
        // Needs three consecutive passes that leave the main looper idle, because background work
        // can post new main-thread messages after one pass. The loop gives up after 10 seconds
        // rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            drainExecutor();
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        // Advances the clock by the settle.ms system property (300 ms when unset) so delayed posts
        // such as animations and timers also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("settle.ms", 300)));
        shadowOf(Looper.getMainLooper()).idle();
        // Re-read because recreate or a lifecycle change may have replaced the activity instance.
        activity = controller.get();
        draw(activity.getWindow());
        return this;
    }

    private static void drainExecutor() {
        CountDownLatch done = new CountDownLatch(1);
        // Queues a marker task behind whatever was already submitted, then waits up to 5 seconds
        // for it to run; a timeout or an interrupt becomes IllegalStateException.
        BackgroundExecutor.execute(done::countDown);
        try {
            if (!done.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("background executor did not settle");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppDriver waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return settle();
    }

    /** Clicks a view as a person would: only one that is on screen and enabled. */
    public AppDriver click(String id) {
        View v = view(id);
        // Hidden or disabled views are refused with IllegalStateException, matching what a finger
        // could reach. The Launcher catches this and reports the step as not done.
        if (!v.isShown() || !v.isEnabled()) throw new IllegalStateException(id + " cannot be tapped now");
        v.performClick();
        return settle();
    }

    public AppDriver type(String id, String text) {
        ((EditText) view(id)).setText(text);
        return settle();
    }

    /** Moves a seek bar as a person's drag would (fromUser = true). */
    public AppDriver seek(String id, int progress) {
        try {
            // Calls ProgressBar's private setProgressInternal(progress, fromUser, animate) with
            // fromUser true and no animation, so change listeners react as they would to a drag;
            // setProgress would report fromUser false.
            Method m = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            m.setAccessible(true);
            m.invoke((AbsSeekBar) view(id), progress, true, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Touches the middle of board cell (col, row) of a board view. */
    public AppDriver cell(String id, int col, int row) {
        View v = view(id);
        // Board offsets and cell sizes are read from the view's fields when present; otherwise the
        // view is taken as a plain 9 x 9 grid. For example, a 360-pixel-wide view without the
        // fields gives cw = 40, and column 2 is touched at x = 100.
        float left = num(v, "boardLeft", 0), top = num(v, "boardTop", 0);
        float cw = num(v, "cellWidth", v.getWidth() / 9f), ch = num(v, "cellHeight", v.getHeight() / 9f);
        return touch(v, left + cw * (col + 0.5f), top + ch * (row + 0.5f));
    }

    public AppDriver touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the view treats it as a tap rather than a
        // drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    public AppDriver back() {
        activity.onBackPressed();
        return settle();
    }

    public AppDriver dialogButton(int which) {
        View button = ((AlertDialog) dialog()).getButton(which);
        if (!button.isShown() || !button.isEnabled()) throw new IllegalStateException("that dialog button cannot be tapped now");
        button.performClick();
        return settle();
    }

    public AppDriver dialogItem(int pos) {
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return settle();
    }

    public AppDriver recreate() {
        controller.recreate();
        activity = controller.get();
        return settle();
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing, so one already dismissed is
        // ignored.
        return d != null && d.isShowing() ? d : null;
    }

    /** The view with that id name, in the dialog on screen first, then in the activity; null if absent. */
    public <T extends View> T find(String name) {
        // Unknown names resolve to id 0, and the lookup then returns null.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog d = dialog();
        View v = d != null ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = activity.getWindow().getDecorView().findViewById(id);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    public <T extends View> T view(String name) {
        T v = find(name);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on the screen");
        return v;
    }

    public String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    public boolean shown(String name) {
        View v = find(name);
        return v != null && v.isShown();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search, which returns the first view of the type in child order, including
        // root itself.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static float num(View v, String field, float fallback) {
        // Walks the class chain up to but excluding View, so a field declared in a subclass or
        // intermediate class is found. The first match wins, and the fallback is used only when no
        // class declares it.
        for (Class<?> c = v.getClass(); c != View.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return ((Number) f.get(v)).floatValue();
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return fallback;
    }

    /**
     * Draws the window once, as a frame would: the board computes its geometry while drawing. With
     * native graphics (the launcher) the frame is rendered as on a device, each view on its own canvas.
     */
    public static Bitmap draw(Window window) {
        View root = window.getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a window not yet laid out gets a 1 x 1
        // bitmap.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        if (ShadowView.useRealGraphics()) {
            // The copy callback is ignored; idling the main looper lets the request complete
            // before the bitmap is returned.
            PixelCopy.request(window, bmp, result -> { }, new Handler(Looper.getMainLooper()));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            root.draw(new Canvas(bmp));
        }
        return bmp;
    }
}
