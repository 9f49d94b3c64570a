/*
 * Short Android UI helpers: a short toast, a boolean turned into a visibility value, and an
 * ACTION_VIEW launch for a URL.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {}

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int toVisibility(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes up no layout space.
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int visibility(boolean visible) {
        return toVisibility(visible);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs the new-task flag. When no app
        // handles the URL, startActivity throws ActivityNotFoundException to the caller.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
