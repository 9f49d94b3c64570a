/*
 * Runs the app in Robolectric with native graphics as a scripted session driven entirely by system
 * properties. The properties set the screen qualifiers, the activity, its intent action, text and
 * extras, and a semicolon-separated list of steps. Each step is parsed into a verb, an id and a
 * value and dispatched to AppDriver. The visible view texts, any dialog, the latest toast and any
 * started activities are then printed. A failed step is reported but does not stop the run, and
 * the final screen, or a dialog if one is open, is written as a PNG.
 */
package com.dravera.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the real app in Robolectric and performs the steps given on the
 * command line, printing the visible texts after each one and writing a PNG of the screen at the end.
 * Not a test: it asserts nothing and surefire leaves it out of the normal run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private AppDriver app;

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h720dp-mdpi"));
        launch();
        print("start");
        int n = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // Unknown view ids and untappable views surface as these two exception types; catching
            // them lets the remaining steps run. Other exceptions still end the run.
            try {
                perform(step);
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println("  (step not done: " + e.getMessage() + ")");
            }
            print(++n + " " + step);
        }
        shot(System.getProperty("shot", "target/screen.png"));
    }

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A bare name is resolved in com.dravera.sudoku, while a name containing a dot is taken as
        // fully qualified.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                name.contains(".") ? name : "com.dravera.sudoku." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (System.getProperty("action") != null) intent.setAction(System.getProperty("action"));
        if (System.getProperty("text") != null) {
            intent.setType("text/plain");
            // The property can only carry a literal backslash-n, which is turned into a real
            // newline here.
            intent.putExtra(Intent.EXTRA_TEXT, System.getProperty("text").replace("\\n", "\n"));
        }
        // Extras come as comma-separated key=value pairs typed by the value's form. For example,
        // "debugGameId=5,debugCreateMode=true,name=x" gives int 5, boolean true and the string
        // "x". Pairs without '=' are skipped.
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (!kv.contains("=")) continue;
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        app = AppDriver.start(cls, intent);
    }

    private void perform(String step) throws Exception {
        // Step syntax is verb:id=value. For example, "cell:imagePictureView=2,1" yields verb cell,
        // id imagePictureView and p = {"2", "1"}. item, dialog, wait and shot use the whole arg
        // instead of id and value.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        String[] p = value.split(",");
        switch (verb) {
            case "tap": app.click(id); break;
            case "cell": app.cell(id, Integer.parseInt(p[0]), Integer.parseInt(p[1])); break;
            case "tapat": app.touch(app.view(id), Float.parseFloat(p[0]), Float.parseFloat(p[1])); break;
            case "type": app.type(id, value.replace("\\n", "\n")); break;
            case "seek": app.seek(id, Integer.parseInt(value)); break;
            // A selection set in code does not settle by itself, so settle is called explicitly to
            // let the listeners' work finish.
            case "select": ((Spinner) app.view(id)).setSelection(Integer.parseInt(value)); app.settle(); break;
            case "item": app.dialogItem(Integer.parseInt(arg)); break;
            case "dialog": app.dialogButton(arg.startsWith("pos") ? AlertDialog.BUTTON_POSITIVE
                    : arg.startsWith("neg") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL); break;
            case "back": app.back(); break;
            case "wait": app.waitMs(Long.parseLong(arg)); break;
            case "recreate": app.recreate(); break;
            // The old activity is taken through its lifecycle before launch() starts a new one
            // from the same properties, so state must survive through storage.
            case "restart": app.controller.pause().stop().destroy(); launch(); break;
            case "shot": shot(arg.contains("/") ? arg : "target/" + arg + ".png"); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void print(String title) {
        Activity activity = app.activity;
        System.out.println("== " + title + "  [" + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? ", finishing, result " + shadowOf(activity).getResultCode() : "") + "]");
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        Dialog d = AppDriver.dialog();
        if (d != null) {
            out.append("  -- dialog --\n");
            texts(d.getWindow().getDecorView(), out);
        }
        System.out.print(out);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        // Cleared after printing so the next step reports only toasts it caused itself.
        ShadowToast.reset();
        Intent started;
        // Consumes every started intent, so each one is printed once, by the step that started it.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started + " " + started.getExtras());
        }
    }

    private static void texts(View v, StringBuilder out) {
        // Returning here also skips every child of a view that is not visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app package's resources in Android's id scheme, are
        // named; framework and generated ids print without a name.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
                ? v.getResources().getResourceEntryName(v.getId()) : null;
        String line = null;
        // CompoundButton extends TextView, so it must be tested first to get its on/off state.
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
        } else if (v instanceof GameView && ((GameView) v).currentGameRegion != null) {
            // The board keeps its line breaks, while every other multi-line text is joined with "
            // / " below.
            line = "board\n" + board((GameView) v);
        }
        if (line != null && !line.isEmpty()) {
            out.append("  ").append(id != null ? id + ": " : "")
                    .append(v instanceof GameView ? line : line.replace("\n", " / "))
                    .append(v.isEnabled() ? "" : " [disabled]").append('\n');
        }
        // AdapterView children are not walked, since their rows come from an adapter rather than
        // the layout.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** The board's digits, row by row ('.' for an empty cell). */
    private static String board(GameView v) {
        int[][] b = v.currentGameRegion.getBoard();
        StringBuilder s = new StringBuilder();
        for (int[] row : b) {
            s.append("    ");
            // Each row prints as indented digits separated by spaces; for example, 5, 0, 3 becomes
            // "5 . 3 ". The final newline is removed so the caller's newline ends the block.
            for (int x : row) s.append(x == 0 ? '.' : (char) ('0' + x)).append(' ');
            s.append('\n');
        }
        return s.toString().replaceAll("\n$", "");
    }

    private void shot(String path) throws Exception {
        Dialog d = AppDriver.dialog();
        File out = new File(path);
        // Parent folders are created so a bare name such as "target/x.png" works on a clean
        // checkout.
        out.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bmp = AppDriver.draw(d != null ? d.getWindow() : app.activity.getWindow());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen written to " + out.getPath());
    }
}
