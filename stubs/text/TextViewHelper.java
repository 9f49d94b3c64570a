// Stand-in for androidx.appcompat AppCompatTextHelper (renamed).
package text;

import android.widget.TextView;

public class TextViewHelper {
    /**
     * The view is dropped here, while AppCompatTextHelper keeps it.
     */
    public TextViewHelper(TextView view) {
    }
}
