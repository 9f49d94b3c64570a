// Stand-in for androidx.appcompat AlertDialog (renamed).
package app.startup2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class PuzzleImportHost extends AlertDialog {
    public final Controller alert = new Controller();

    public static final class Controller {
        public Button positiveButton;
    }

    public PuzzleImportHost(AlertParams params, int themeResId) {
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
}
