// Stand-in for an offset kotlin.time TimeMark (renamed).
package timing;

public class OffsetMark extends Mark {
    public OffsetMark(int offset, Mark mark) {
    }
}
