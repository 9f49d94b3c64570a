// Stand-in for AndroidX AppCompatActivity (renamed app.startup2.CompatActivity).
package app.startup2;

import androidx.fragment.app.y_2;

public class CompatActivity extends y_2 {
}
