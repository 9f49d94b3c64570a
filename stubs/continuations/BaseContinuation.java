// Stand-in for kotlin coroutines BaseContinuationImpl (renamed).
package continuations;

public abstract class BaseContinuation {
    public BaseContinuation(BaseContinuation completion) {
    }

    public abstract Object invokeSuspend(Object result);
}
