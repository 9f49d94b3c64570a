/*
 * Holds one cell's state: two indices (repeated as x/cellX and y/cellY), a user value and a given
 * value with kind choosing between them, display flags, and pencil notes. The notes are kept as a
 * string where position d-1 is '1' when digit d is noted.
 */
package app.listeners;

public final class CellState {
    public String notes;
    public final int cellIndex;
    public final int boardIndex;
    public final int x;
    public final int y;
    public final int cellX;
    public final int cellY;
    public int userValue;
    public int givenValue;
    public int kind;
    public boolean isFixed;
    public boolean isError;
    public boolean isSelected;
    public boolean isHinted;
    public boolean isCompleted;
    public String note;
    public boolean isDirty;

    public CellState(int cellIndex, int boardIndex, int userValue, int kind) {
        this(cellIndex, boardIndex, userValue, kind, 0, "");
    }

    public CellState(int cellIndex, int boardIndex, int userValue, int kind, int givenValue, String notes) {
        this.kind = 0;
        this.notes = "";
        this.isFixed = false;
        this.isError = false;
        this.isSelected = false;
        this.isHinted = false;
        this.note = "";
        this.isCompleted = false;
        this.isDirty = false;
        this.cellIndex = cellIndex;
        this.boardIndex = boardIndex;
        this.x = this.cellX = cellIndex;
        this.y = this.cellY = boardIndex;
        this.userValue = userValue;
        this.kind = kind;
        this.givenValue = givenValue;
        this.notes = notes;
    }

    /**
     * Copies indices, values, kind and notes; the flags and note are not taken from the source and
     * start at their defaults.
     */
    public CellState(CellState copy) {
        this.kind = 0;
        this.notes = "";
        this.isFixed = false;
        this.isError = false;
        this.isSelected = false;
        this.isHinted = false;
        this.note = "";
        this.isCompleted = false;
        this.isDirty = false;
        this.cellIndex = copy.cellIndex;
        this.boardIndex = copy.boardIndex;
        this.x = this.cellX = copy.cellIndex;
        this.y = this.cellY = copy.boardIndex;
        this.userValue = copy.userValue;
        this.kind = copy.kind;
        this.givenValue = copy.givenValue;
        this.notes = copy.notes;
    }

    public int getValue() {
        // Kind 1 reads userValue and any other kind reads givenValue. isUserEntered and isOpen
        // test the same kind, and acceptsNotes is their negation.
        return this.kind == 1 ? this.userValue : this.givenValue;
    }

    public boolean isUserEntered() {
        return this.kind == 1;
    }

    public boolean isOpen() {
        return this.kind == 1;
    }

    public boolean acceptsNotes() {
        return this.kind != 1;
    }

    public boolean hasNote(int digit) {
        // Digits outside 1..9 or past the end of notes count as unset; for example, hasNote(5) on
        // "0010" is false.
        if (digit < 1 || digit > 9 || digit > this.notes.length()) {
            return false;
        }
        return '1' == this.notes.charAt(digit - 1);
    }

    /**
     * Rebuilds a nine-character string, copying existing characters, padding with '0' and writing
     * isIncrement's decimal text at the digit's slot. For example, setNote(3, 1) on "" gives
     * "001000000", and digits outside 1..9 change nothing.
     */
    public void setNote(int digit, int isIncrement) {
        if (digit < 1 || digit > 9) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            if (digit == i) {
                sb.append(isIncrement);
            } else if (i <= this.notes.length()) {
                sb.append(this.notes.charAt(i - 1));
            } else {
                sb.append('0');
            }
        }
        this.notes = sb.toString();
    }

    public boolean hasNotes() {
        return hasAnyNote();
    }

    public boolean hasAnyNote() {
        int n = Math.min(9, this.notes.length());
        for (int i = 0; i < n; i++) {
            if (this.notes.charAt(i) == '1') return true;
        }
        return false;
    }
}
