/*
 * Runs submitted Runnables one at a time, in submission order, on a TaskExecutor. execute wraps
 * and queues each task under the lock, and starts it right away only when nothing is active.
 * runNext takes the next queued task, records it as active and hands it on, or clears active when
 * the queue is empty.
 */
package app.startup2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.RunnableTask;
import app.executors.TaskExecutor;

public final class SerialExecutor implements Executor {
    public Runnable active;

    public final TaskExecutor executor;

    public final Object lock;

    public final ArrayDeque tasks;

    public SerialExecutor(TaskExecutor executor) {
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.executor = executor;
    }

    public final void runNext() {
        synchronized (lock) {
            Runnable runnable = (Runnable) tasks.poll();
            active = runnable;
            if (runnable != null) {
                executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            tasks.add(new RunnableTask( 3, this, runnable));
            // While a task is active, new tasks only queue, and they start through a later runNext
            // call.
            if (active == null) {
                runNext();
            }
        }
    }

}
