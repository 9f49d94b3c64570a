// Stand-in for androidx.concurrent-futures completion value (renamed).
package common;

public class FutureCompletion {
}
