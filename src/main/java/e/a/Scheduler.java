package e.a;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /**
     * Clock drift tolerance in nanoseconds, read in minutes from the
     * {@code rx2.scheduler.drift-tolerance} system property (default 15).
     */
    static final long CLOCK_DRIFT_TOLERANCE_NANOS;
    static {
        // Example: with the property unset, the tolerance is 15 minutes, which is 900,000,000,000
        // ns.
        CLOCK_DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    /**
     * Returns the scheduler's notion of current absolute time in a particular
     * time unit.
     * @param unit the time unit
     * @return the current absolute time in the selected time unit
     */
    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Creates and returns a {@link Worker}, to be used for scheduling tasks.
     * @return the {@code Worker}
     */
    public abstract Worker createWorker();

    public e.a.a0.b_2 scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    public e.a.a0.b_2 scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // Each direct call gets its own Worker. Task a disposes it after the single run, so
        // workers do not pile up.
        final Worker w = createWorker();

        final Runnable decoratedRun = e.a.f0.a.u(run);

        a task = new a(decoratedRun, w);
        w.schedule(task, delay, unit);

        return task;
    }

    public e.a.a0.b_2 schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = e.a.f0.a.u(run);

        b_2 periodicTask = new b_2(decoratedRun, w);

        e.a.a0.b_2 d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);
        // When the worker returns e.a.c0.a.d_2.INSTANCE, that same object is returned instead of
        // periodicTask.
        if (d == e.a.c0.a.d_2.INSTANCE) {
            return d;
        }
        return periodicTask;
    }

    /**
     * Runs a task once and disposes its Worker afterwards.
     */
    static final class a implements e.a.a0.b_2, Runnable {

        final Runnable task;

        final Worker worker;

        Thread runner;

        a(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // runner is recorded so that dispose() can tell whether it is being called from inside
            // the running task.
            runner = Thread.currentThread();
            try {
                task.run();
            } finally {
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // Called from the running thread on an e.a.c0.g.f_2 worker, h() is used in place of
            // dispose().
            if (runner == Thread.currentThread() && worker instanceof e.a.c0.g.f_2) {
                ((e.a.c0.g.f_2)worker).h();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }


    /**
     * Holds a Runnable and a Worker, disposing the Worker when this gets disposed
     * or the Runnable throws.
     */
    static final class b_2 implements e.a.a0.b_2, Runnable {

        final Runnable delegate;

        final Worker worker;

        volatile boolean disposed;

        b_2(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Checked on every tick, so a dispose between ticks stops any further calls to
            // delegate.
            if (!disposed) {
                try {
                    delegate.run();
                } catch (Throwable t) {
                    // A throw disposes the worker before being rethrown through e.a.c0.j.j_2.c.
                    io.reactivex.exceptions.a.b(t);
                    worker.dispose();
                    throw e.a.c0.j.j_2.c(t);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Schedules tasks for execution, once or periodically.
     */
    public abstract static class Worker implements e.a.a0.b_2 {

        /**
         * Schedules a Runnable for execution without any time delay.
         * <p>
         * The default implementation schedules with a normal delay with 0 time.
         *
         * @param run the Runnable to schedule
         * @return a Disposable to be able to dispose the Runnable if it hasn't executed yet
         */
        public e.a.a0.b_2 schedule(Runnable run) {
            return schedule(run, 0, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules an Runnable for execution at some point in the future specified by a time delay
         * relative to the current time.
         *
         * @param run the Runnable to schedule
         * @param delay the delay time to wait before executing the Runnable
         * @param unit the time unit of the delay parameter
         * @return a Disposable to be able to dispose the Runnable if it hasn't executed yet
         */
        public abstract e.a.a0.b_2 schedule(Runnable run, long delay, TimeUnit unit);

        /**
         * Returns the scheduler's notion of current absolute time in a particular
         * time unit.
         * @param unit the time unit
         * @return the current absolute time in the selected time unit
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a periodic execution of the given task with the given initial delay and period.
         * @param run the Runnable to execute
         * @param initialDelay the time to wait before running the task for the first time
         * @param period the time to wait between executing the task
         * @param unit the time unit
         * @return the Disposable instance to cancel the periodic execution
         */
        public e.a.a0.b_2 schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

            // sd is what the caller receives and what each tick's next schedule is handed to
            // through sequential.a. first receives only the initial schedule.
            final e.a.c0.a.g_2 first = new e.a.c0.a.g_2();

            final e.a.c0.a.g_2 sd = new e.a.c0.a.g_2(first);

            final Runnable decoratedRun = e.a.f0.a.u(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // This is an absolute start. Normal ticks are computed from it rather than from when
            // the previous run ended, so a slow run does not push later ticks back.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds,
                    sd, periodInNanoseconds);

            e.a.a0.b_2 d = schedule(periodicTask, initialDelay, unit);
            if (d == e.a.c0.a.d_2.INSTANCE) {
                return d;
            }
            first.a(d);

            return sd;
        }

        final class PeriodicTask implements Runnable {
            final Runnable decorated;
            final e.a.c0.a.g_2 sequential;
            final long periodInNanos;
            long lastNowNanoseconds;
            long startInNanoseconds;
            long count;

            PeriodicTask(long firstStartInNanoseconds, Runnable decorated,
                         long firstNowNanoseconds, e.a.c0.a.g_2 sequential, long periodInNanoseconds) {
                this.decorated = decorated;
                this.sequential = sequential;
                this.periodInNanos = periodInNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                decorated.run();

                if (!sequential.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + CLOCK_DRIFT_TOLERANCE_NANOS < lastNowNanoseconds
                            || nowNanoseconds >= lastNowNanoseconds + periodInNanos + CLOCK_DRIFT_TOLERANCE_NANOS) {
                        // Example: period 10 s, last run at 100 s, and the clock now reads 2,000
                        // s, beyond 100 + 10 + 900. The next tick becomes 2,010 s, and with count
                        // now 4 the start becomes 1,970 s.
                        nextTick = nowNanoseconds + periodInNanos;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startInNanoseconds = nextTick - (periodInNanos * (++count));
                    } else {
                        // Example: start 100 s, period 10 s. After the third run count is 3, so
                        // the next tick is 130 s. If now is 121 s, the delay is 9 s.
                        nextTick = startInNanoseconds + (++count * periodInNanos);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    // This is negative when a run ends after its next slot has already passed.
                    long delay = nextTick - nowNanoseconds;
                    sequential.a(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }
}
