package scheduler.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import annotations.NonNull;
import annotations.Preview;

import impl.ComputationScheduler;
import impl.ExecutorScheduler;
import impl.IoScheduler;
import impl.NewThreadScheduler;
import impl.SchedulerPools;
import impl.SingleScheduler;
import impl.TrampolineScheduler;

import plugins.SchedulerHooks;

import reactive.Scheduler;

/**
 * Provides access to the standard schedulers.
 */
public final class Schedulers {

    @NonNull
    public static final Scheduler single;

    @NonNull
    public static final Scheduler computation;

    @NonNull
    public static final Scheduler io;

    @NonNull
    public static final Scheduler trampoline;

    @NonNull
    public static final Scheduler newThread;

    static {

        single = SchedulerHooks.initSingle(new SingleSupplier());

        computation = SchedulerHooks.initComputation(new ComputationSupplier());

        io = SchedulerHooks.initIo(new IoSupplier());



        trampoline = TrampolineScheduler.instance();

        newThread = SchedulerHooks.initNewThread(new NewThreadSupplier());

    }

    /**
     * Prevents instantiation.
     */
    public Schedulers() {
        throw new IllegalStateException("No instances!");
    }

    @NonNull
    public static Scheduler computation() {
        return SchedulerHooks.onComputation(computation);
    }

    /**
     * Wraps an {@link Executor} into a new scheduler
     * that uses {@code executor} for scheduling work.
     *
     * @param executor
     *            the executor to wrap
     * @return the new scheduler
     * @see #fromExecutorFlagged(Executor, boolean)
     */
    @NonNull
    public static Scheduler fromExecutor(@NonNull Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Wraps an {@link Executor} into a new scheduler
     * that uses {@code executor} for scheduling work.
     *
     * @param executor
     *            the executor to wrap
     * @param interruptibleWorker
     *            the worker flag handed to the executor scheduler
     * @return the new scheduler
     */
    @Preview
    @NonNull
    public static Scheduler fromExecutorFlagged(@NonNull Executor executor, boolean interruptibleWorker) {
        return new ExecutorScheduler(executor, interruptibleWorker);
    }

    @NonNull
    public static Scheduler io() {
        return SchedulerHooks.onIo(io);
    }

    @NonNull
    public static Scheduler newThread() {
        return SchedulerHooks.onNewThread(newThread);
    }

    /**
     * Starts the standard schedulers and the shared scheduler pools.
     */
    public static void start() {
        computation().start();

        io().start();

        newThread().start();

        single().start();

        trampoline().start();
        SchedulerPools.start();
    }

    @NonNull
    public static Scheduler single() {
        return SchedulerHooks.onSingle(single);
    }

    /**
     * Shuts down the standard schedulers and the shared scheduler pools.
     */
    public static void shutdown() {
        computation().shutdown();

        io().shutdown();

        newThread().shutdown();

        single().shutdown();

        trampoline().shutdown();
        SchedulerPools.shutdown();
    }

    @NonNull
    public static Scheduler trampoline() {
        return trampoline;
    }

    public static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

}
