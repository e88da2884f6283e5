/*
 * Runs scheduled tasks on a virtual clock that moves only when a caller advances it. Workers put
 * TimedRunnable entries into one shared priority queue and return a disposable that removes the
 * entry. Entries are ordered by due time, then by a sequence number. advanceTimeBy, advanceTimeTo
 * and triggerActions drain every entry due by the target time in that order. The clock is set to
 * each entry's time as it runs and finally to the target. Entries of disposed workers are dropped
 * from the queue without running.
 */
package scheduler.core;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import annotations.NonNull;

import disposables.Disposable;
import disposables.Disposables;

import disposal.EmptyDisposable;

import helpers.ObjectHelper;

import reactive.Scheduler;

public final class TestScheduler extends Scheduler {
    // Storing time in nanoseconds internally.
    public final Queue<TimedRunnable> runQueue = new PriorityBlockingQueue<TimedRunnable>(11);

    /**
     * Counter handed to each new entry, so tasks with the same due time run in the order they were
     * scheduled.
     */
    public long sequence;

    /**
     * Current virtual time in nanoseconds; it starts at 0 unless the two-argument constructor sets
     * it.
     */
    public volatile long timeNanos;

    public TestScheduler() {

    }

    public TestScheduler(long time, TimeUnit unit) {
        timeNanos = unit.toNanos(time);
    }

    @Override
    @NonNull
    public Scheduler.Worker createWorker() {
        return new TestWorker();
    }

    @Override
    public long now(@NonNull TimeUnit unit) {
        // The conversion truncates, e.g. 1,500,000 ns reads as 1 ms.
        return unit.convert(timeNanos, TimeUnit.NANOSECONDS);
    }

    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        // Relative move: from 1,000 ns, advancing by 2 microseconds targets 3,000 ns.
        advanceTimeTo(timeNanos + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }

    /**
     * Absolute move; a target earlier than the current time runs nothing due later and still sets
     * the clock back to that target.
     */
    public void advanceTimeTo(long delayTime, TimeUnit unit) {
        long targetTimeNanos = unit.toNanos(delayTime);
        triggerActionsUntil(targetTimeNanos);
    }

    public void triggerActions() {
        // Runs tasks that are already due, immediate ones included, without moving the clock.
        triggerActionsUntil(timeNanos);
    }

    public final void triggerActionsUntil(long targetTimeNanos) {
        while (true) {
            // The head is peeked afresh on each pass, so a task that schedules another due task
            // sees it run in the same call.
            TimedRunnable current = runQueue.peek();
            if (current == null) {
                break;
            }
            // The head has the earliest due time, so the first entry past the target ends the
            // loop.
            if (current.time > targetTimeNanos) {
                break;
            }
            // if scheduled time is 0 (immediate) use current virtual time
            timeNanos = current.time == 0 ? timeNanos : current.time;
            runQueue.remove(current);

            // Only run if the worker has not been disposed
            if (!current.worker.disposed) {
                current.runnable.run();
            }
        }
        // After draining, the clock lands exactly on the target even if no task had that time.
        timeNanos = targetTimeNanos;
    }

    public final class TestWorker extends Scheduler.Worker {
        /**
         * Checked only when scheduling and when an entry reaches the head; disposing leaves queued
         * entries in place until then.
         */
        public volatile boolean disposed;

        public TestWorker() {
        }

        @Override
        public long now(@NonNull TimeUnit unit) {
            return TestScheduler.this.now(unit);
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable run) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // Due time 0 sorts ahead of every positive due time and leaves the clock unchanged
            // when it runs.
            TimedRunnable timedAction = new TimedRunnable(this, 0, run, sequence++);
            runQueue.add(timedAction);

            return Disposables.fromRunnable(new RemoveTask(timedAction));
        }

        @Override
        @NonNull
        public Disposable scheduleDelayed(@NonNull Runnable run, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // The due time is absolute: at a clock of 5 s, a 2 s delay gives 7,000,000,000 ns.
            TimedRunnable timedAction = new TimedRunnable(this, timeNanos + unit.toNanos(delayTime), run, sequence++);
            runQueue.add(timedAction);

            return Disposables.fromRunnable(new RemoveTask(timedAction));
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class RemoveTask implements Runnable {
            public final TimedRunnable timedAction;

            public RemoveTask(TimedRunnable timedAction) {
                this.timedAction = timedAction;
            }

            @Override
            public void run() {
                // Removes this exact entry; if it already ran or was removed, nothing changes.
                runQueue.remove(timedAction);
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final long count; // for differentiating tasks at same time
        public final long time;
        public final Runnable runnable;
        public final TestWorker worker;

        public TimedRunnable(TestWorker worker, long time, Runnable action, long count) {
            this.time = time;
            this.runnable = action;
            this.worker = worker;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            // Orders by due time and breaks ties by sequence count, so equal times run in the
            // order they were scheduled.
            if (time == o.time) {
                return ObjectHelper.compare(count, o.count);
            }
            return ObjectHelper.compare(time, o.time);
        }

        @Override
        public String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", time, runnable.toString());
        }
    }
}
