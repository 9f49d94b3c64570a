// Stand-in for kotlinx.coroutines CoroutineDispatcher (renamed).
package dispatchers;

import coroutines.CoroutineContextElement;

public class CoroutineDispatcherImpl extends CoroutineContextElement {
}
