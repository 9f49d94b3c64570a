/*
 * Holds one grid cell's row, column, label and note in final fields, and orders cells by row
 * first, then by column.
 */
package app.position;

public final class CellPosition implements Comparable {
    public final int row;
    public final int column;
    public final String label;
    public final String note;

    public CellPosition(String label, int row, int column, String note) {
        this.row = row;
        this.column = column;

        this.label = label;
        this.note = note;
    }

    @Override
    public final int compareTo(Object o) {
        CellPosition cp = (CellPosition) o;
        // Rows decide first and columns only break ties, so (2,5) against (2,3) gives 5 - 3 = 2
        // and sorts after it.
        int result = row - cp.row;
        return result == 0 ? column - cp.column : result;
    }
}
