/*
 * Continuation used by SuspendHelper.execute: invokeSuspend stores the incoming result, sets the
 * label's high bit and calls execute again with null and this continuation.
 */
package coroutine;

import continuations.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public SuspendHelper helper;
    public Object result;
    public int label;
    public final SuspendHelper owner;

    public SuspendContinuation(SuspendHelper owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Старший бит метки отмечает возобновление вызова
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
