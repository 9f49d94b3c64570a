// Stand-in for androidx.preference PreferenceInflater (renamed).
package prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.InflateException;

import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.PreferenceManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public final class PreferenceXmlInflater {
    public final Context context;
    public final PreferenceManager prefsUtil;

    public PreferenceXmlInflater(Context context, PreferenceManager prefsUtil) {
        this.context = context;
        this.prefsUtil = prefsUtil;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        ArrayList<Preference> stack = new ArrayList<>();
        PreferenceGroup root = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                    Preference preference = null;
                    if (stack.isEmpty() || parent instanceof PreferenceGroup) {
                        preference = create(parser);
                        if (parent == null) {
                            if (!(preference instanceof PreferenceGroup)) {
                                throw new InflateException("Root of preferences must be a PreferenceScreen");
                            }
                            root = (PreferenceGroup) preference;
                        } else {
                            ((PreferenceGroup) parent).addPreference(preference);
                        }
                    }
                    stack.add(preference);
                } else if (type == XmlPullParser.END_TAG && !stack.isEmpty()) {
                    stack.remove(stack.size() - 1);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
        return root;
    }

    /**
     * Picks the class by the tag's last dotted segment from a few known names and makes any other
     * tag a plain Preference, whereas the library creates the named class by reflection, so custom
     * subclasses become plain rows here.
     */
    private Preference create(XmlResourceParser parser) {
        String name = parser.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        Preference preference;
        if (name.equals("PreferenceScreen")) {
            preference = new PreferenceScreen(context);
        } else if (name.endsWith("Category")) {
            preference = new PreferenceGroup(context);
        } else if (name.equals("DropDownPreference") || name.equals("ListPreference")) {
            preference = new DropDownPreference(context);
        } else if (name.equals("SeekBarPreference")) {
            preference = new SeekBarPreference(context);
        } else {
            preference = new Preference(context);
        }
        // Reads only key, title, summary and isPreferenceVisible, whereas the library passes the
        // whole attribute set to each preference's constructor.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            switch (parser.getAttributeName(i)) {
                case "key":
                    preference.key = String.valueOf(text(parser, i));
                    break;
                case "title":
                    preference.D = text(parser, i);
                    break;
                case "summary":
                    preference.summary = text(parser, i);
                    break;
                case "isPreferenceVisible":
                    preference.S = parser.getAttributeBooleanValue(i, true);
                    break;
                default:
            }
        }
        return preference;
    }

    private CharSequence text(XmlResourceParser parser, int index) {
        int resId = parser.getAttributeResourceValue(index, 0);
        return resId != 0 ? context.getText(resId) : parser.getAttributeValue(index);
    }
}
