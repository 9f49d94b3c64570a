// Stand-in for an infinite kotlin.time TimeMark (renamed).
package timing;

public class InfiniteMark extends Mark {
}
