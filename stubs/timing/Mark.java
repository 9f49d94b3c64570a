// Stand-in for kotlin.time TimeMark (renamed).
package timing;

public class Mark {
}
