// Stand-in for androidx.preference PreferenceFragmentCompat (renamed): shows the screen's preferences as a clickable list.
package prefs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceManager;

public abstract class BasePreferenceFragment extends Fragment {
    public PreferenceManager prefsUtil;
    public boolean havePreferences;
    public boolean initDone;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) bindPreferences();
        return true;
    });
    private LinearLayout list;
    private PreferenceListAdapter adapter;

    public abstract void loadPreferenceScreen(String rootKey);

    public Preference findPreference(CharSequence key) {
        PreferenceScreen screen = prefsUtil == null ? null : prefsUtil.preferenceScreen;
        return screen == null ? null : screen.x(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefsUtil = new PreferenceManager(requireContext());
        Bundle args = mArguments;
        loadPreferenceScreen(args == null ? null
                : args.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (havePreferences) bindPreferences();
        initDone = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(1);
        list = null;
    }

    /**
     * Removes and rebuilds every row on each call, whereas the library's RecyclerView adapter
     * rebinds items in place.
     */
    public void bindPreferences() {
        if (list == null || prefsUtil == null || prefsUtil.preferenceScreen == null) return;
        if (adapter == null) adapter = new PreferenceListAdapter(this);
        list.removeAllViews();
        addRows(prefsUtil.preferenceScreen);
    }

    private void addRows(PreferenceGroup group) {
        for (Preference preference : group.children) {
            preference.c0 = adapter;
            if (!preference.S) continue;
            if (preference instanceof PreferenceGroup) {
                if (preference.D != null) list.addView(text(preference.D, 14, true));
                addRows((PreferenceGroup) preference);
                continue;
            }
            // Each row shows only the title and summary and sends clicks to performClick, whereas
            // the library inflates each preference's own layout, so switches and seek bars do not
            // appear here.
            LinearLayout row = new LinearLayout(list.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(16);
            row.setPadding(pad, dp(12), pad, dp(12));
            if (preference.D != null) row.addView(text(preference.D, 18, false));
            if (preference.summary != null) row.addView(text(preference.summary, 14, false));
            row.setOnClickListener(v -> preference.performClick());
            list.addView(row);
        }
    }

    private TextView text(CharSequence value, int sizeSp, boolean header) {
        TextView view = new TextView(list.getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (header) view.setPadding(dp(16), dp(16), dp(16), dp(4));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * list.getResources().getDisplayMetrics().density);
    }
}
