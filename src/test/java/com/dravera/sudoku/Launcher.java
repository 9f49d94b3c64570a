package com.dravera.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The README's start command: runs the real app in Robolectric and performs the steps given on the
 * command line, printing the visible texts after each one and writing a PNG of the screen at the end.
 * Not a test: it asserts nothing and surefire leaves it out of the normal run.
 *
 * -Dactivity=MainActivity|SettingsActivity  -Daction=...  -Dtext=...  -Dextras=k=v,k=v (int/bool/string)
 * -Dsteps="tap:ID;cell:ID=col,row;tapat:ID=x,y;type:ID=text;seek:ID=n;select:ID=pos;item:N;
 *          dialog:pos|neg|neu;back;wait:MS;recreate;restart;shot:NAME"   -Dshot=target/screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h720dp-mdpi"));
        launch();
        print("start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            print(++n + " " + step);
        }
        shot(System.getProperty("shot", "target/screen.png"));
    }

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                name.contains(".") ? name : "com.dravera.sudoku." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (System.getProperty("action") != null) intent.setAction(System.getProperty("action"));
        if (System.getProperty("text") != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, System.getProperty("text").replace("\\n", "\n"));
        }
        String extras = System.getProperty("extras", "");
        for (String kv : extras.split(",")) {
            if (!kv.contains("=")) continue;
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
        settle();
    }

    private void perform(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "tap": view(id).performClick(); break;
            case "cell": {
                View v = view(id);
                String[] p = value.split(",");
                float left = num(v, "boardLeft", 0), top = num(v, "boardTop", 0);
                float cw = num(v, "cellWidth", v.getWidth() / 9f), ch = num(v, "cellHeight", v.getHeight() / 9f);
                touch(v, left + cw * (Integer.parseInt(p[0]) + 0.5f), top + ch * (Integer.parseInt(p[1]) + 0.5f));
                break;
            }
            case "tapat": {
                String[] p = value.split(",");
                touch(view(id), Float.parseFloat(p[0]), Float.parseFloat(p[1]));
                break;
            }
            case "type": ((EditText) view(id)).setText(value.replace("\\n", "\n")); break;
            case "seek": {
                Method m = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal",
                        int.class, boolean.class, boolean.class);
                m.setAccessible(true);
                m.invoke((AbsSeekBar) view(id), Integer.parseInt(value), true, false);
                break;
            }
            case "select": ((Spinner) view(id)).setSelection(Integer.parseInt(value)); break;
            case "item": {
                ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
                int pos = Integer.parseInt(arg);
                list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
                break;
            }
            case "dialog": {
                Dialog d = dialog();
                int which = arg.startsWith("pos") ? android.app.AlertDialog.BUTTON_POSITIVE
                        : arg.startsWith("neg") ? android.app.AlertDialog.BUTTON_NEGATIVE
                        : android.app.AlertDialog.BUTTON_NEUTRAL;
                ((android.app.AlertDialog) d).getButton(which).performClick();
                break;
            }
            case "back": activity.onBackPressed(); break;
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg))); break;
            case "recreate": controller.recreate(); activity = controller.get(); break;
            case "restart": {
                controller.pause().stop().destroy();
                launch();
                return;
            }
            case "shot": shot("target/" + arg + ".png"); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** Lets the main looper and the app's background executor finish what the step started. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("settle.ms", 300)));
        shadowOf(Looper.getMainLooper()).idle();
        draw(activity.getWindow().getDecorView());
    }

    private void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static float num(View v, String field, float fallback) {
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

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new IllegalStateException("no dialog is showing");
        return d;
    }

    private View view(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on the screen");
        return v;
    }

    private static <T extends View> T find(View root, Class<T> type) {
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

    private void print(String title) {
        System.out.println("== " + title + "  [" + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? ", finishing, result " + shadowOf(activity).getResultCode() : "") + "]");
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            out.append("  -- dialog --\n");
            texts(d.getWindow().getDecorView(), out, "  ");
        }
        System.out.print(out);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        ShadowToast.reset();
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started + " " + started.getExtras());
        }
    }

    private void texts(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
                ? v.getResources().getResourceEntryName(v.getId()) : null;
        String line = null;
        if (v instanceof CompoundButton) {
            line = ((CompoundButton) v).getText() + (((CompoundButton) v).isChecked() ? " [on]" : " [off]");
        } else if (v instanceof TextView) {
            line = ((TextView) v).getText().toString();
            if (v instanceof EditText && line.isEmpty()) line = "(empty field)";
        } else if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) {
            line = "< " + ((Spinner) v).getSelectedItem() + " >";
        } else if (v instanceof AbsSeekBar) {
            line = "seek " + ((AbsSeekBar) v).getProgress() + "/" + ((AbsSeekBar) v).getMax();
        } else if (v instanceof ImageView && id != null && v.isClickable()) {
            line = "(button)";
        }
        if (line != null && !line.isEmpty()) {
            out.append(indent).append(id != null ? id + ": " : "").append(line.replace("\n", " / "))
                    .append(v.isEnabled() ? "" : " [disabled]").append('\n');
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out, indent);
        }
    }

    private static Bitmap draw(View decor) {
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        return bmp;
    }

    private void shot(String path) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        File out = new File(path);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen written to " + out.getPath());
    }
}
