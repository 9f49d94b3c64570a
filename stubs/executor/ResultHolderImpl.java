// Stand-in for androidx.concurrent-futures completer implementation (renamed).
package executor;

import futures.ResultHolder;

public class ResultHolderImpl extends ResultHolder {
}
