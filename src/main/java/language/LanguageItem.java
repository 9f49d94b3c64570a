/*
 * Immutable code-and-label pair; toString returns the label, so list adapters that show items
 * through toString display it.
 */
package language;

/**
 * An entry of the settings language list; a null code stands for the system language.
 */
public final class LanguageItem {
    public final String code;
    public final String label;

    public LanguageItem(String code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
