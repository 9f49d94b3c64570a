/*
 * Stores a 0-based index and shows it plus one, so index 0 reads "1". kind is not stored.
 */
package app.helpers;

/**
 * One entry of the editor's solution spinner, shown as its 1-based number.
 */
public final class SolutionItem {
    public final int index;

    public SolutionItem(int index, int kind) {
        this.index = index;
    }

    @Override
    public String toString() {
        return String.valueOf(index + 1);
    }
}
