// Stand-in for AndroidX DialogFragment under its real name.
package androidx.fragment.app;

public class DialogFragment extends o_2 {
}
