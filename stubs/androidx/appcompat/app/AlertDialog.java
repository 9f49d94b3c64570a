// Stand-in for androidx.appcompat AlertDialog and its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Extends the platform AlertDialog here, while the AndroidX AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public final AlertController alert = new AlertController();

    public AlertDialog(AlertController.AlertParams params, int themeResId) {
        super(params.context, themeResId);
        if (params.title != null) setTitle(params.title);
        if (params.message != null) setMessage(params.message);
        if (params.view != null) setView(params.view);
        if (params.items != null) {
            ListView list = new ListView(params.context);
            list.setAdapter(new ArrayAdapter<>(params.context, android.R.layout.simple_list_item_1, params.items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (params.onItemClickListener != null) params.onItemClickListener.onClick(this, position);
                dismiss();
            });
            setView(list);
        }
        if (params.positiveButtonText != null) {
            setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            setButton(BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert.positiveButton = getButton(BUTTON_POSITIVE);
    }

    /**
     * This builder has no setters such as setTitle, and create() copies only the params fields,
     * unlike AndroidX.
     */
    public static class Builder {
        public final AlertController.AlertParams params;
        public final int themeResId;

        public Builder(Context context, int themeResId) {
            this.params = new AlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        public AlertDialog create() {
            return new AlertDialog(params, themeResId);
        }
    }
}
