// Stand-in for androidx.appcompat AppCompatTextHelper (renamed).
package text;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
